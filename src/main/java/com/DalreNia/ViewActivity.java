/*
 * Shows one entry on its own screen: it reads the text passed in the "love" extra, places it in a
 * styled card, and offers copy and share buttons in the toolbar. onCreate sets the layout and
 * title, then setupViews binds the toolbar and views before bindContent fills them, because
 * bindContent uses loveText, scrollView and contentLayout. The copy and share actions both read
 * the same extra again when tapped.
 */
package com.DalreNia;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ViewActivity extends AppCompatActivity {
	
	/**
	 * Holds the text most recently shared from this screen.
	 */
	private String sharedText = "";
	
	private Toolbar toolbar;
	private LinearLayout headerLayout;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	private TextView loveText;
	
	/**
	 * Parses both color strings with Color.parseColor, which throws on a malformed value. Radius,
	 * stroke and elevation are cast to int and used as raw pixels.
	 */
	private void applyCardStyle(String color1, String color2, View view1, double radius, double stroke, double elev) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(Color.parseColor(color1)); // Solid Color
		gd.setCornerRadius((int)radius); // Rounded Corner Radius
		gd.setStroke((int)stroke, Color.parseColor(color2)); // Border Thickness & Color
		view1.setBackground(gd);
		view1.setElevation((int)elev); // Shadow effect
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view);
		setTitle("नेपाली लव स्टाटस");
		setupViews();
		bindContent();
	}
	
	private void setupViews() {
		// Built with the "MainActivity" label, and only init is called here.
		AppInitializer initializer = new AppInitializer(ViewActivity.this, "MainActivity");
		initializer.init();
		toolbar = (Toolbar) findViewById(R.id._toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.mygradient1));
		toolbar.setNavigationOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View _param1) {
				onBackPressed();
			}
		});
		headerLayout = findViewById(R.id.linear2);
		scrollView = findViewById(R.id.vscroll1);
		contentLayout = findViewById(R.id.linear1);
		loveText = findViewById(R.id.textview1);
	}
	
	private void bindContent() {
		// getStringExtra returns null when the extra is absent, and the TextView then shows empty
		// text.
		loveText.setText(getIntent().getStringExtra("love"));
		// The outer scroll view gets a thick light border and higher elevation. The inner content
		// layout gets a thin colored border.
		applyCardStyle("#FFFFFF", "#EEEEEE", scrollView, 8, 8, 20);
		applyCardStyle("#FFFFFF", "#E53935", contentLayout, 10, 2, 2);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Ids 0 and 1 are the cases matched in onOptionsItemSelected, and both items always show
		// as toolbar icons.
		menu.add(0, 0, 0, "Copy").setIcon(R.drawable.copy).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		menu.add(1, 1, 1, "Share").setIcon(R.drawable.share).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case 0:
				ToastHelper.show(getApplicationContext(), "कपी भयो।");
				((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", getIntent().getStringExtra("love")));
				break;
				
	        case 1:
	        	// Shares the same extra as plain text through a chooser.
	        	sharedText = getIntent().getStringExtra("love");
				ToastHelper.show(getApplicationContext(), "साथी संग सेयर गर्नुहोस।");
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT,sharedText);
				startActivity(Intent.createChooser(share, "Share using"));
				break;
				
	        case android.R.id.home:
	            showToast("Home Button Clicked");
	            break;
	    }
	    // Every item still goes to the superclass, whose result is returned.
	    return super.onOptionsItemSelected(item);
	}
	
	@Deprecated
	public void showToast(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
}
