/*
 * Opens the accounts screen or returns to the launcher from any activity. It also converts an
 * intent into a fragment's argument Bundle and back again. The action and data travel under
 * ARG_ACTION and ARG_URI beside the extras, so fragmentArgumentsToIntent restores what
 * intentToFragmentArguments stored.
 */
package com.quaratec.pois.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.quaratec.pois.AuthPreferenceActivity;
import com.quaratec.pois.PoiListIconsActivity;

/**
 * Navigation shared by the activities, and the passing of an intent to a fragment as its
 * arguments.
 */
public abstract class UiUtils {

	private static final String ARG_ACTION = "_action";
	private static final String ARG_URI = "_uri";

	public static void goAuthSelectActivity(Activity activity) {
		activity.startActivity(new Intent(activity, AuthPreferenceActivity.class));
	}

	/**
	 * Back to the launcher, closing the activities above it.
	 */
	public static void goStartActivity(Activity activity) {
		Intent intent = new Intent(activity, PoiListIconsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	/**
	 * The intent's extras, with its action and data under their own keys.
	 */
	public static Bundle intentToFragmentArguments(Intent intent) {
		Bundle arguments = new Bundle();
		// A null intent gives an empty Bundle rather than null, so callers can always read
		// arguments from the result.
		if (intent == null) {
			return arguments;
		}
		if (intent.getExtras() != null) {
			arguments.putAll(intent.getExtras());
		}
		// The action is stored even when it is null. An extra already named "_action" in the
		// intent is overwritten here.
		arguments.putString(ARG_ACTION, intent.getAction());
		if (intent.getData() != null) {
			arguments.putParcelable(ARG_URI, intent.getData());
		}
		return arguments;
	}

	public static Intent fragmentArgumentsToIntent(Bundle arguments) {
		Intent intent = new Intent();
		if (arguments == null) {
			return intent;
		}
		// Works on a copy so that removing the two keys below leaves the caller's arguments
		// untouched.
		Bundle extras = new Bundle(arguments);
		intent.setAction(extras.getString(ARG_ACTION));
		Uri data = extras.getParcelable(ARG_URI);
		intent.setData(data);
		// Removing the keys keeps the action and data from reappearing as plain extras of the
		// rebuilt intent.
		extras.remove(ARG_ACTION);
		extras.remove(ARG_URI);
		intent.putExtras(extras);
		return intent;
	}
}
