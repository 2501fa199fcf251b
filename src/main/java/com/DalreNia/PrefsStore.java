/*
 * Looks up string values by key in the app's default SharedPreferences, fetched anew through the
 * stored context on every call.
 */
package com.DalreNia;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads values from the app's default SharedPreferences.
 */
public class PrefsStore {

	private Context context;

	public PrefsStore(Context context) {
		this.context = context;
	}

	// The stored string for the key, or "" when there is none
	public String get(String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}
}
