/*
 * Checks connectivity: returns true only when an active network exists and reports both available
 * and connected. Otherwise it logs a verbose message and returns false.
 */
package com.quaratec.pois.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

public abstract class UtilsIo {

	public static boolean isInternetConnectionAvailable(Context context) {
		boolean retval = false; 
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (   cm.getActiveNetworkInfo() != null
			&& cm.getActiveNetworkInfo().isAvailable()
			&& cm.getActiveNetworkInfo().isConnected()) {
			retval = true;
		}
		else {
			Log.v(UtilsIo.class.getSimpleName(), "Internet Connection Not Present");
		}
		return retval;
	}
}
