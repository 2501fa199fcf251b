// Stand-in for the Google Mobile Ads SDK, which no registry here serves: starting it sets up
// nothing and makes no network call. Only the members that the app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	public static void initialize(Context context) {
	}
}
