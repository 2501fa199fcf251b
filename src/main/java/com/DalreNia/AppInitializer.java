/*
 * Gates ads for one screen through AdFreeGate, keyed by the class name given at construction. init
 * starts the ads SDK. prepare loads an interstitial whose callback stores it in interstitialAd.
 * show displays that ad only once a load has completed and the gate still allows it, so nothing
 * appears unless prepare ran first.
 */
package com.DalreNia;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Starts the ads SDK and loads and shows an interstitial for a screen, asking AdFreeGate before
 * each step.
 */
public class AppInitializer {

	private static final String INTERSTITIAL_UNIT = "ca-app-pub-3940256099942544/1033173712";

	private Activity activity;
	private String className;
	private AdFreeGate adFreeGate;
	private InterstitialAd interstitialAd;

	public AppInitializer(Activity activity, String className) {
		this.activity = activity;
		this.className = className;
		this.adFreeGate = new AdFreeGate(activity);
	}

	public void init() {
		if (adFreeGate.shouldShowAds(className)) {
			MobileAds.initialize(activity);
		}
	}

	public void prepare() {
		if (!adFreeGate.shouldShowInterstitial(className)) {
			return;
		}
		InterstitialAd.load(activity, INTERSTITIAL_UNIT, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd ad) {
				// Until this callback runs, interstitialAd stays null and show does nothing; a
				// later load replaces the stored ad.
				interstitialAd = ad;
			}
		});
	}

	// An ad-free time may have begun since prepare, so the gate is asked again.
	public void show() {
		if (interstitialAd != null && adFreeGate.shouldShowInterstitial(className)) {
			interstitialAd.show(activity);
		}
	}
}
