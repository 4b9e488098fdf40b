/*
 * Static helpers that read identifiers and SDK levels from the device: a telephony-based id, a
 * settings-based id with a fixed prefix, the target SDK of a separately installed package, and the
 * running platform's SDK level.
 */
package com.quaratec.pois.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

public abstract class DeviceInfoUtils {

	public static String getDeviceId(Context context) {

		TelephonyManager telephonyManager = (TelephonyManager) context
				.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

		String imsi = telephonyManager.getSubscriberId();
		String imei = telephonyManager.getDeviceId();

		String deviceId = "";

		// Prefers the subscriber id, falls back to the device id, and returns an empty string when
		// both are null.
		if (imsi != null) {
			deviceId = imsi;
		} else {
			if (imei != null) {
				deviceId = imei;
			}
		}
		return deviceId;
	}

	public static String getUdId(Context context) {
		// If ANDROID_ID is null, string concatenation yields the prefix followed by "null".
		return "andriod-"
				+ Settings.System.getString(context.getContentResolver(),
						Settings.System.ANDROID_ID);
	}

	public static int getApplicationBuildSdkVersion(Context context) {
		int version = 0;
		PackageManager pm = context.getPackageManager();
		ApplicationInfo applicationInfo = null;

		try {
			// Looks up a different package by name. When it is not installed, the exception is
			// printed and 0 is returned.
			applicationInfo = pm.getApplicationInfo("com.android.phonetests", 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		
		if (applicationInfo != null){
			version = applicationInfo.targetSdkVersion;
			Log.i(Constants.TAG, "[DBG] version: " + version);
			
			switch (version) {
			case Build.VERSION_CODES.DONUT:
				Log.i(Constants.TAG,"[DBG] version: DONUT");
				break;
			case Build.VERSION_CODES.ECLAIR_MR1 :
				Log.i(Constants.TAG,"[DBG] version: ECLAIR");
				break;
			}
		}
		return version;
	}
	
	public static int getAndroidSdkVersion(){
		return android.os.Build.VERSION.SDK_INT;
	}

}
