/*
 * Checks AdFreeGate against the "AdFreeEnd" string in default SharedPreferences. An end time in
 * the future turns off both ads and the interstitial, while a missing, past or non-numeric value
 * leaves them on. Class names other than MainActivity get neither. The preference is written with
 * commit, so it is on disk before the gate is asked.
 */
package com.DalreNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The rules by which ads are shown. Only these tests store "AdFreeEnd"; the app never does.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFreeGateTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private void storeAdFreeEnd(String value) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("AdFreeEnd", value).commit();
	}

	@Test
	public void aFutureEndTimeMeansNoAdsAndNoInterstitialAfterAbout() {
		// An end time one hour (3,600,000 ms) after now.
		storeAdFreeEnd(String.valueOf(System.currentTimeMillis() + 3_600_000L));
		AdFreeGate gate = new AdFreeGate(context);
		assertFalse(gate.shouldShowAds("MainActivity"));
		assertFalse(gate.shouldShowInterstitial("MainActivity"));

		// With ads off, clicking About must show exactly one dialog, the About one, since no
		// interstitial dialog is put over it.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.about).performClick();
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		assertEquals("About Apps ", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void aPastMissingOrGarbledEndTimeMeansAds() {
		AdFreeGate gate = new AdFreeGate(context);
		assertTrue(gate.shouldShowAds("MainActivity"));
		// One value a second in the past and one that is not a number, each checked on the same
		// gate after it is stored.
		for (String end : new String[] {String.valueOf(System.currentTimeMillis() - 1000), "soon"}) {
			storeAdFreeEnd(end);
			assertTrue(gate.shouldShowAds("MainActivity"));
			assertTrue(gate.shouldShowInterstitial("MainActivity"));
		}
	}

	@Test
	public void otherClassNamesGetNoAdsAndLeaveTheSharedFlag() {
		AdFreeGate gate = new AdFreeGate(context);
		// The static flag is set false first, so the last assertion shows that asking for another
		// class leaves it as it was.
		AdFreeGate.showAds = false;
		assertFalse(gate.shouldShowAds("ViewActivity"));
		assertFalse(gate.shouldShowInterstitial("ViewActivity"));
		assertFalse(AdFreeGate.showAds);
	}
}
