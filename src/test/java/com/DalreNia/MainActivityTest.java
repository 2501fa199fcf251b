/*
 * Drives MainActivity under Robolectric and checks what the user sees and starts: the four list
 * entries, the copy, share and preview actions on each row, the options menu, the navigation
 * drawer and the back-press quit dialog. Each test gets a fresh activity from start. The helpers
 * read rows from the adapter, take started intents from the shadow and run the main looper, so
 * drawer animations and dialog clicks finish before the assertions.
 */
package com.DalreNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The store page expected from the rate item, in the app-share text and from the quit dialog's
	 * neutral button.
	 */
	static final String STORE = "https://play.google.com/store/apps/details?id=com.DalreNia";

	private MainActivity activity;
	private ListView list;
	private DrawerLayout drawer;

	@Before
	public void start() {
		// setup takes the activity through create, start and resume, so the views and the adapter
		// exist before each test.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = activity.findViewById(R.id.listview1);
		drawer = activity.findViewById(R.id._drawer);
	}

	private View row(int position) {
		// Builds the row at this position with no recycled view. Clicks on its children run the
		// row's listeners without the row being on screen.
		return list.getAdapter().getView(position, null, list);
	}

	private Intent nextStarted() {
		// Returns an intent the activity started and removes it from the shadow's record, or null
		// if none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * Advances the main looper a second so the drawer's slide is scheduled, lets computeScroll
	 * apply the drawer's scroller, then idles again so the callbacks that follow run and
	 * isDrawerOpen gives the end state.
	 */
	private void settleDrawer() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		drawer.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Idles the looper after the click, so any work the button's handler posts to the main thread
	 * runs before the assertions.
	 */
	private void clickDialogButton(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsEveryEntryOfTheAssetInAStyledCardWithA270dpDrawer() {
		// Four rows, so index 3 is the last entry.
		assertEquals(4, list.getAdapter().getCount());
		View row = row(3);
		assertEquals("तिमी बिना यो मन अधुरो छ।", ((TextView) row.findViewById(R.id.textview1)).getText().toString());
		assertTrue(row.findViewById(R.id.linear1).getBackground() instanceof GradientDrawable);
		float density = activity.getResources().getDisplayMetrics().density;
		// The drawer width is 270dp turned into pixels and truncated, e.g. 270 at density 1.0, or
		// 742 at 2.75 (742.5 cut down).
		assertEquals((int) (270 * density), activity.findViewById(R.id._nav_view).getLayoutParams().width);
	}

	@Test
	public void copyIconCopiesTheEntry() {
		row(1).findViewById(R.id.copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("clipboard", clipboard.getPrimaryClip().getDescription().getLabel().toString());
		assertEquals("तिम्रो मुस्कानले मेरो दिन उज्यालो बनाउँछ।", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("कपी भयो।", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareIconAndLabelOpenAChooserWithTheEntry() {
		// The share icon and its text label are expected to act alike, so both are clicked on row
		// 2 in turn, each starting its own chooser.
		for (int id : new int[] {R.id.share, R.id.share1}) {
			row(2).findViewById(id).performClick();
			Intent chooser = nextStarted();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
			// The share intent itself is carried inside the chooser under EXTRA_INTENT.
			Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals("text/plain", share.getType());
			assertEquals("माया भनेको साथ हो, शब्द मात्र होइन।", share.getStringExtra(Intent.EXTRA_TEXT));
			assertEquals("साथी संग सेयर गर्नुहोस।", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void previewIconAndLabelOpenTheEntryScreen() {
		// preview1 and preview both open the entry screen; using rows 0 and 3 shows that the extra
		// is the clicked row's text.
		row(0).findViewById(R.id.preview1).performClick();
		Intent view = nextStarted();
		assertEquals(ViewActivity.class.getName(), view.getComponent().getClassName());
		assertEquals("तिमी मेरो मुटुको धड्कन हौ।", view.getStringExtra("love"));
		row(3).findViewById(R.id.preview).performClick();
		assertEquals("तिमी बिना यो मन अधुरो छ।", nextStarted().getStringExtra("love"));
	}

	@Test
	public void menuRatesSharesTheAppAndAnswersHome() {
		// Items 0 and 1 are the rate and share-app entries; android.R.id.home stands for the
		// toolbar's up button.
		shadowOf(activity).clickMenuItem(0);
		Intent rate = nextStarted();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(STORE, rate.getDataString());

		shadowOf(activity).clickMenuItem(1);
		Intent chooser = nextStarted();
		assertEquals("Share to Your Friends", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(STORE, share.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("Download Sayari", share.getStringExtra(Intent.EXTRA_SUBJECT));

		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals("Home Button Clicked", ShadowToast.getTextOfLatestToast());
	}

	private void openDrawerWithTheNavigationButton() {
		Toolbar toolbar = activity.findViewById(R.id._toolbar);
		// The navigation button is found by its type among the toolbar's children and clicked.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		settleDrawer();
		// 8388611 is Gravity.START, the side the drawer opens from.
		assertTrue(drawer.isDrawerOpen(8388611));
	}

	@Test
	public void drawerHomeAboutAndPolicy() {
		openDrawerWithTheNavigationButton();
		activity.findViewById(R.id.home).performClick();
		settleDrawer();
		assertFalse(drawer.isDrawerOpen(8388611));

		openDrawerWithTheNavigationButton();
		activity.findViewById(R.id.policy).performClick();
		settleDrawer();
		assertFalse(drawer.isDrawerOpen(8388611));
		Intent terms = nextStarted();
		assertEquals(Intent.ACTION_VIEW, terms.getAction());
		assertEquals("https://exampledev.example/p/terms-and-conditions.html", terms.getDataString());

		openDrawerWithTheNavigationButton();
		activity.findViewById(R.id.about).performClick();
		settleDrawer();
		assertFalse(drawer.isDrawerOpen(8388611));
		// getShownDialogs keeps dialogs in the order they were shown, so index 0 is About and the
		// latest is the ad's.
		assertEquals(2, ShadowAlertDialog.getShownDialogs().size());
		assertEquals("About Apps ", shadowOf((AlertDialog) ShadowAlertDialog.getShownDialogs().get(0)).getTitle().toString());
		// The interstitial ad shows over the About dialog.
		assertEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void backClosesTheDrawerThenAsksBeforeQuitting() {
		openDrawerWithTheNavigationButton();
		// With the drawer open, the first back press only closes it and shows no dialog.
		activity.onBackPressed();
		settleDrawer();
		assertFalse(drawer.isDrawerOpen(8388611));
		assertEquals(0, ShadowAlertDialog.getShownDialogs().size());

		// With the drawer shut, back shows the quit dialog: neutral opens the store page, negative
		// dismisses it, and only positive finishes the activity.
		activity.onBackPressed();
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Quit ? ", shadowOf(quit).getTitle().toString());
		clickDialogButton(quit, DialogInterface.BUTTON_NEUTRAL);
		assertEquals(STORE, nextStarted().getDataString());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		clickDialogButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		clickDialogButton(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
