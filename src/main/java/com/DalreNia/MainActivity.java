/*
 * Shows a scrolling list of text entries read from the love.json asset, each drawn as a styled
 * card with share, copy and preview actions, inside a screen that also has a navigation drawer and
 * toolbar menu. onCreate inflates the layout, then setupViews binds the toolbar, drawer views and
 * dialog builders, and only after that does loadLoveItems parse the asset and attach a
 * LoveAdapter. Running them in the reverse order would touch listView and exitDialogBuilder while
 * they are still null. The parsed list is shared by the activity and the adapter, and a preview
 * tap sends the chosen entry's text to ViewActivity under the "love" extra.
 */
package com.DalreNia;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity {
	
	/**
	 * Collects the raw asset text; loadLoveItems appends each line read plus a newline.
	 */
	private String jsonText = "";
	/**
	 * Holds the text of the entry most recently shared from a card.
	 */
	private String shareText = "";
	
	/**
	 * Each map is one JSON object from the asset, and the adapter and preview taps read only its
	 * "love" key.
	 */
	private ArrayList<HashMap<String, Object>> loveItems = new ArrayList<>();
	
	/**
	 * Reused by every preview tap, and each tap overwrites its "love" extra and target class
	 * before starting it.
	 */
	private Intent detailIntent = new Intent();
	/**
	 * Shared by the toolbar rate item and the exit dialog's neutral button, and each sets the same
	 * action and data before starting it.
	 */
	private Intent rateIntent = new Intent();
	private Intent termsIntent = new Intent();
	private Intent spareIntent = new Intent();
	
	private DrawerLayout drawerLayout;
	private Toolbar toolbar;
	private ListView listView;
	private LinearLayout navLinear1;
	private ScrollView navScrollView;
	private ImageView navImageView5;
	private LinearLayout navLinear15;
	private LinearLayout navLinear2;
	private LinearLayout navLinear5;
	private LinearLayout navLinear3;
	private LinearLayout navLinear4;
	private LinearLayout navLinear6;
	private LinearLayout navLinear7;
	private LinearLayout navLinear12;
	private LinearLayout navLinear13;
	private LinearLayout navLinear14;
	private LinearLayout navLinear16;
	private LinearLayout navLinear17;
	private LinearLayout navLinear18;
	private LinearLayout navLinear19;
	private LinearLayout navLinear20;
	private LinearLayout navLinear24;
	private LinearLayout navLinear25;
	private LinearLayout navLinear21;
	private LinearLayout navLinear22;
	private LinearLayout navLinear23;
	private ImageView navImageView1;
	private TextView homeLabel;
	private ImageView navImageView2;
	private TextView aboutLabel;
	private ImageView navImageView4;
	private TextView policyLabel;
	
	/**
	 * Both builders are created in setupViews. exitDialogBuilder is reused on every back press, so
	 * the icon set once in loadLoveItems stays, and each press replaces the previous buttons.
	 */
	private AlertDialog.Builder aboutDialogBuilder;
	private AlertDialog.Builder exitDialogBuilder;
	
	private void setDrawerWidth(double widthDp) {
		// Sets the navigation drawer to the given width in dp.
		LinearLayout drawerNav = (LinearLayout) findViewById(R.id._nav_view);
		DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) drawerNav.getLayoutParams();
		// widthDp is truncated to an int and then scaled by the screen density, so 270 dp at a
		// density of 2.0 gives 540 px.
		params.width = (int) toPixels((int) widthDp);
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		drawerNav.setLayoutParams(params);
	}
	
	/**
	 * The colors go through Color.parseColor, which throws IllegalArgumentException on a malformed
	 * string. radius, stroke and elev are cast to int and used as raw pixels, not dp.
	 */
	private void applyCardStyle(String color1, String color2, View view1, double radius, double stroke, double elev) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor(color1)); // Solid Color
		gd.setCornerRadius((int)radius); // Rounded Corner Radius
		gd.setStroke((int)stroke, Color.parseColor(color2)); // Border Thickness & Color
		view1.setBackground(gd);
		view1.setElevation((int)elev); // Shadow effect
	}
	
	/**
	 * Needs setupViews to have run first, because it uses exitDialogBuilder and listView. It also
	 * fixes the drawer width before the list is filled.
	 */
	private void loadLoveItems() {
		exitDialogBuilder.setIcon(R.drawable.love);
		setDrawerWidth(270);
		try {
			// InputStreamReader uses the platform default charset, which is UTF-8 on Android.
			BufferedReader jsonReader = new BufferedReader(new InputStreamReader(getAssets().open("love.json")));
			String jsonLine;
			while ((jsonLine = jsonReader.readLine()) != null) {
				jsonText += jsonLine + "\n";
			}
			// The anonymous TypeToken subclass keeps the generic type, so Gson builds an ArrayList
			// of HashMaps. JSON numbers inside the Object values come back as Double.
			loveItems = new Gson().fromJson(
					jsonText,
					new TypeToken<ArrayList<HashMap<String, Object>>>() {
					}.getType());
			jsonReader.close();
		} catch (Exception e) {
			// Any read or parse failure only shows a toast. loveItems then keeps the value it had
			// before, so the list may come up empty.
			showToast(e.toString());
		}
		// The adapter keeps a reference to the current loveItems list, and the preview listeners
		// later read the same list by position.
		listView.setAdapter(new LoveAdapter(loveItems));
		((BaseAdapter)listView.getAdapter()).notifyDataSetChanged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// setupViews must run before loadLoveItems so the views and dialog builders exist.
		setupViews();
		loadLoveItems();
	}

	private void setupViews() {
		// The about listener below captures this same instance and calls its show method after the
		// about dialog is opened.
		AppInitializer initializer = new AppInitializer(MainActivity.this, "MainActivity");
		initializer.init();
		initializer.prepare();
		toolbar = (Toolbar) findViewById(R.id._toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.mygradient));
		toolbar.setNavigationOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View _param1) {
				onBackPressed();
			}
		});
		drawerLayout = findViewById(R.id._drawer);
		// The app_name string serves as both the open and close accessibility description.
		// syncState makes the toolbar icon match whether the drawer is currently open.
		final androidx.appcompat.app.ActionBarDrawerToggle drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(MainActivity.this, drawerLayout, toolbar, R.string.app_name, R.string.app_name );
		drawerLayout.addDrawerListener(drawerToggle);
		drawerToggle.syncState();
		// The lookups below search only inside the drawer container, so ids such as linear1
		// resolve to the drawer's views and not to views in the list rows.
		LinearLayout drawerNav = (LinearLayout) findViewById(R.id._nav_view);
		listView = (ListView) findViewById(R.id.listview1);
		navLinear1 = (LinearLayout) drawerNav.findViewById(R.id.linear1);
		navScrollView = (ScrollView) drawerNav.findViewById(R.id.vscroll1);
		navImageView5 = (ImageView) drawerNav.findViewById(R.id.imageview5);
		navLinear15 = (LinearLayout) drawerNav.findViewById(R.id.linear15);
		navLinear2 = (LinearLayout) drawerNav.findViewById(R.id.linear2);
		navLinear5 = (LinearLayout) drawerNav.findViewById(R.id.linear5);
		navLinear3 = (LinearLayout) drawerNav.findViewById(R.id.linear3);
		navLinear4 = (LinearLayout) drawerNav.findViewById(R.id.linear4);
		navLinear6 = (LinearLayout) drawerNav.findViewById(R.id.linear6);
		navLinear7 = (LinearLayout) drawerNav.findViewById(R.id.linear7);
		navLinear12 = (LinearLayout) drawerNav.findViewById(R.id.linear12);
		navLinear13 = (LinearLayout) drawerNav.findViewById(R.id.linear13);
		navLinear14 = (LinearLayout) drawerNav.findViewById(R.id.linear14);
		navLinear16 = (LinearLayout) drawerNav.findViewById(R.id.linear16);
		navLinear17 = (LinearLayout) drawerNav.findViewById(R.id.linear17);
		navLinear18 = (LinearLayout) drawerNav.findViewById(R.id.linear18);
		navLinear19 = (LinearLayout) drawerNav.findViewById(R.id.linear19);
		navLinear20 = (LinearLayout) drawerNav.findViewById(R.id.linear20);
		navLinear24 = (LinearLayout) drawerNav.findViewById(R.id.linear24);
		navLinear25 = (LinearLayout) drawerNav.findViewById(R.id.linear25);
		navLinear21 = (LinearLayout) drawerNav.findViewById(R.id.linear21);
		navLinear22 = (LinearLayout) drawerNav.findViewById(R.id.linear22);
		navLinear23 = (LinearLayout) drawerNav.findViewById(R.id.linear23);
		navImageView1 = (ImageView) drawerNav.findViewById(R.id.imageview1);
		homeLabel = (TextView) drawerNav.findViewById(R.id.home);
		navImageView2 = (ImageView) drawerNav.findViewById(R.id.imageview2);
		aboutLabel = (TextView) drawerNav.findViewById(R.id.about);
		navImageView4 = (ImageView) drawerNav.findViewById(R.id.imageview4);
		policyLabel = (TextView) drawerNav.findViewById(R.id.policy);
		aboutDialogBuilder = new AlertDialog.Builder(this);
		exitDialogBuilder = new AlertDialog.Builder(this);
		
		homeLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				drawerLayout.closeDrawer(GravityCompat.START);
			}
		});
		
		aboutLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Title, message and button are set again on every click because the builder is
				// kept between clicks.
				aboutDialogBuilder.setTitle("About Apps ");
				aboutDialogBuilder.setMessage("Apps Developed by : ExampleDev \n\nEmail: contact@exampledev.example\n\nNote: All the Sayari and status are sourced from various public domain and Social Medial.\nContact If you have any issue");
				aboutDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface _dialog, int _which) {
					}
				});
				aboutDialogBuilder.create().show();
				drawerLayout.closeDrawer(GravityCompat.START);
				// Runs after the dialog is shown and the drawer close has been requested.
				initializer.show();
			}
		});
		
		policyLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Opens the terms page in whatever app handles ACTION_VIEW for a web address.
				termsIntent.setAction(Intent.ACTION_VIEW);
				termsIntent.setData(Uri.parse("https://exampledev.example/p/terms-and-conditions.html"));
				startActivity(termsIntent);
				drawerLayout.closeDrawer(GravityCompat.START);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * When the start-edge drawer is open, only that drawer call is made and the activity
	 * stays. Otherwise the quit prompt is shown.
	 */
	@Override
	public void onBackPressed() {
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
		}
		else {
			exitDialogBuilder.setTitle("Do you want to Quit ? ");
			// Setting the buttons again replaces those from the last press on the reused builder.
			exitDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					// Ends only this activity.
					finish();
				}
			});
			exitDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
				}
			});
			// Opens the store page through the shared rateIntent.
			exitDialogBuilder.setNeutralButton("Rate this Apps", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface _dialog, int _which) {
					rateIntent.setAction(Intent.ACTION_VIEW);
					rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.DalreNia"));
					startActivity(rateIntent);
				}
			});
			exitDialogBuilder.create().show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0 and 1 are the ones onOptionsItemSelected switches on. SHOW_AS_ACTION_ALWAYS
		// keeps both items as toolbar icons instead of in the overflow menu.
		menu.add(0, 0, 0, "rate").setIcon(R.drawable.ic_star_outline_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add(1, 1, 1, "Share").setIcon(R.drawable.share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case 0:
				rateIntent.setAction(Intent.ACTION_VIEW);
				rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.DalreNia"));
				startActivity(rateIntent);
				break;
				
	        case 1:
	        	// Shares the store link as plain text through a chooser, with a subject for apps
	        	// that use one.
	        	Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=com.DalreNia");
				share.putExtra(Intent.EXTRA_SUBJECT, "Download Sayari");
				startActivity(Intent.createChooser(share, "Share to Your Friends"));
				break;
				
	        // android.R.id.home is the toolbar's up button.
	        case android.R.id.home:
	            showToast("Home Button Clicked");
	            break;
	    }
	    // Every item, handled or not, still goes to the superclass, and its result is returned.
	    return super.onOptionsItemSelected(item);
	}
	
	@Deprecated
	public float toPixels(int _valueDips) {
		// Multiplies the dp value by the display density, so 10 dp at a density of 3.0 gives 30.0
		// px.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _valueDips, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public void showToast(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Wraps the given list by reference and uses each row's position as its id.
	 */
	public class LoveAdapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		
		public LoveAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			// A recycled row view is reused as is. A new one is inflated with a null parent, so
			// layout_ attributes on the XML root are ignored.
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.liu, null);
			}
			
			// Child views are looked up again on every bind, whether the row is new or recycled.
			final LinearLayout cardLayout = _view.findViewById(R.id.linear1);
			final TextView loveText = _view.findViewById(R.id.textview1);
			final LinearLayout eventLayout = _view.findViewById(R.id.eventlinear);
			final ImageView copyIcon = _view.findViewById(R.id.copy);
			final TextView copyLabel = _view.findViewById(R.id.copy1);
			final LinearLayout shareLayout = _view.findViewById(R.id.linear3);
			final ImageView shareIcon = _view.findViewById(R.id.share);
			final TextView shareLabel = _view.findViewById(R.id.share1);
			final LinearLayout previewLayout = _view.findViewById(R.id.linear4);
			final ImageView previewIcon = _view.findViewById(R.id.preview1);
			final TextView previewLabel = _view.findViewById(R.id.preview);
			
			// A new 500 ms slide-in runs each time a row is bound, including rows recycled while
			// scrolling.
			Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), android.R.anim.slide_in_left);
			animation.setDuration(500);
			cardLayout.startAnimation(animation);
			applyCardStyle("#FFFFFF", "#F50057", cardLayout, 8, 2, 10);
			
			// Calls toString on the "love" value, so any JSON type can be shown.
			loveText.setText(_data.get(_position).get("love").toString());
			
			// Listeners are reattached on every bind, so the captured _position always matches the
			// row now shown. The icon and the label below share the same text.
			shareIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					shareText = _data.get(_position).get("love").toString();
					ToastHelper.show(getApplicationContext(), "साथी संग सेयर गर्नुहोस।");
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_TEXT,shareText);
					startActivity(Intent.createChooser(share, "Share using"));
				}
			});
			
			shareLabel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					ToastHelper.show(getApplicationContext(), "साथी संग सेयर गर्नुहोस।");
					shareText = _data.get(_position).get("love").toString();
					Intent share = new Intent(Intent.ACTION_SEND);
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_TEXT,shareText);
					startActivity(Intent.createChooser(share, "Share using"));
				}
			});
			
			// Puts the entry's text on the clipboard with the label "clipboard".
			copyIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					ToastHelper.show(getApplicationContext(), "कपी भयो।");
					((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", _data.get(_position).get("love").toString()));
				}
			});
			
			copyLabel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
				}
			});
			
			previewIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Reads loveItems, which is the same list passed to this adapter, so the
					// position picks the same entry shown in the row.
					detailIntent.putExtra("love", loveItems.get(_position).get("love").toString());
					detailIntent.setClass(getApplicationContext(), ViewActivity.class);
					startActivity(detailIntent);
				}
			});
			
			previewLabel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					detailIntent.putExtra("love", loveItems.get(_position).get("love").toString());
					detailIntent.setClass(getApplicationContext(), ViewActivity.class);
					startActivity(detailIntent);
				}
			});
			
			return _view;
		}
	}
}
