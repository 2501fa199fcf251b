// Stand-in for the Google Mobile Ads SDK's interstitial: a load always fills, with no network
// call, and showing puts up a plain dialog with the word "Ad" where the ad would appear.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
		// The callback runs before load returns, so an ad is always ready at once; the SDK calls
		// back later and may report a failure instead.
		callback.onAdLoaded(new InterstitialAd());
	}

	public void show(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("Ad").setMessage("Ad").setPositiveButton("Close", null).show();
	}
}
