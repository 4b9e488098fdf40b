/*
 * Reads this application's own version name from the package manager. Any exception during the
 * lookup is swallowed and the empty string is returned instead.
 */
package com.quaratec.pois.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class PackageUtil {

	/**
	 * No instances.
	 */
	private PackageUtil() {
	}
	
	/**
	 * Gets the application version.
	 * 
	 * @return The application version
	 */
	public static String getAppVersion(Context context) {
		String version = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			if (pi != null) {
				version = pi.versionName;
			}
		} catch (Exception ignore) {
			
		}
		return version;
	}
}
