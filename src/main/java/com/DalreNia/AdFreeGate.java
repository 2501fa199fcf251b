package com.DalreNia;

import android.content.Context;

/**
 * Decides ads by caller name: only "MainActivity" can get ads, and any other name always gets
 * false.
 */
public class AdFreeGate {

	// Result of the last check: true while ads are to be shown
	static boolean showAds = true;

	private Context context;

	public AdFreeGate(Context context) {
		this.context = context;
	}

	// True while the stored "AdFreeEnd" time in milliseconds has not passed yet
	private boolean isAdFreeActive() {
		try {
			// A missing or unparseable "AdFreeEnd" lands in the catch and counts as expired.
			double endTime = Double.parseDouble(new PrefsStore(context).get("AdFreeEnd"));
			double now = System.currentTimeMillis();
			// An end time equal to now still counts as active.
			return (endTime - now) >= 0;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Only the "MainActivity" branch updates the shared static showAds; other names leave it
	 * unchanged.
	 */
	boolean shouldShowAds(String className) {
		switch (className) {
			case "MainActivity":
				showAds = !isAdFreeActive();
				return showAds;
			default: return false;
		}
	}

	boolean shouldShowInterstitial(String className) {
		switch (className) {
			case "MainActivity":
				showAds = !isAdFreeActive();
				return showAds;
			default: return false;
		}
	}
}
