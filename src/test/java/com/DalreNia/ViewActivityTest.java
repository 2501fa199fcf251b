/*
 * Builds ViewActivity with or without the "love" extra and checks the toolbar title, the text in
 * its card, the up button that finishes the activity, and the copy and share menu items, which act
 * on that same text. open leaves the extra out when given null, which gives the case with no text.
 */
package com.DalreNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewActivityTest {

	/**
	 * The same text MainActivityTest expects as row 0, which its preview passes in the love extra.
	 */
	static final String LOVE = "तिमी मेरो मुटुको धड्कन हौ।";

	private ViewActivity open(String love) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewActivity.class);
		if (love != null) {
			intent.putExtra("love", love);
		}
		// The intent is given to buildActivity, so the activity already holds the extra when setup
		// runs its create step.
		return Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
	}

	@Test
	public void showsTheEntryInTwoCardsAndGoesBack() {
		ViewActivity activity = open(LOVE);
		Toolbar toolbar = activity.findViewById(R.id._toolbar);
		assertEquals("नेपाली लव स्टाटस", toolbar.getTitle().toString());
		assertEquals(LOVE, ((TextView) activity.findViewById(R.id.textview1)).getText().toString());
		assertTrue(activity.findViewById(R.id.vscroll1).getBackground() instanceof GradientDrawable);
		assertTrue(activity.findViewById(R.id.linear1).getBackground() instanceof GradientDrawable);
		// The up button is found by type among the toolbar's children; clicking it is expected to
		// finish the activity.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		assertTrue(activity.isFinishing());
	}

	@Test
	public void withoutTheExtraShowsNoText() {
		ViewActivity activity = open(null);
		assertEquals("", ((TextView) activity.findViewById(R.id.textview1)).getText().toString());
	}

	@Test
	public void menuCopiesAndSharesTheEntry() {
		ViewActivity activity = open(LOVE);
		// Menu item 0 copies the text to the clipboard and item 1 opens a chooser with it as the
		// shared text.
		shadowOf(activity).clickMenuItem(0);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(LOVE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("कपी भयो।", ShadowToast.getTextOfLatestToast());

		shadowOf(activity).clickMenuItem(1);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		assertEquals(LOVE, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}
}
