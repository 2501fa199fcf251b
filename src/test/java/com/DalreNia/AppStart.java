/*
 * Resolves the launcher activity from the package manager's launch intent, builds it through
 * Robolectric and walks its list adapter, printing each row's text numbered from 1. It asserts
 * nothing, so it fails only on an exception.
 */
package com.DalreNia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone does: the manifest's launcher activity, through Robolectric. Prints
 * the screen's title and each row it lists. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Class.forName loads the component's class by name; asSubclass throws ClassCastException
		// if it is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println(activity.getTitle());
		ListView list = activity.findViewById(R.id.listview1);
		ListAdapter rows = list.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			// A null convertView asks the adapter for a new row view each time rather than a
			// recycled one.
			TextView text = rows.getView(i, null, list).findViewById(R.id.textview1);
			System.out.println((i + 1) + ". " + text.getText());
		}
	}
}
