/*
 * Wraps Toast so a screen can show a short-duration text message in one static call.
 */
package com.DalreNia;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages for the screens.
 */
public class ToastHelper {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
