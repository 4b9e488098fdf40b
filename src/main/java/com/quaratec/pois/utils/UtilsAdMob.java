/*
 * Adds a freshly built ad banner to the activity's ad frame, if the layout has one. The banner
 * size is chosen from screen orientation, and the banner is loaded with a request that registers
 * test devices.
 */
package com.quaratec.pois.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.quaratec.pois.R;

public abstract class UtilsAdMob {

	public static void initAdView(Activity activity) {
		FrameLayout frame = (FrameLayout) activity
				.findViewById(R.id.fame_for_admob);

		if (frame != null) {

			AdView adView;
			int orientation = activity.getResources().getConfiguration().orientation;
			// Only portrait gets the standard banner. Landscape and any other orientation value
			// fall through to the larger IAB size.
			switch (orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				adView = new AdView(activity, AdSize.BANNER,
						activity.getString(R.string.admob_publisher_id));
				break;

			default:
				adView = new AdView(activity, AdSize.IAB_BANNER,
						activity.getString(R.string.admob_publisher_id));
				break;
			}

			if (adView != null) {
				AdRequest adRequest = new AdRequest();
				adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
				adRequest.addTestDevice("5CE9A4E1DA8E91A1C39A86C50EA1D3FC");
				// Call the LoadAd method to create a new banner
				adView.loadAd(adRequest);
			}
			// Each call adds another AdView to the frame.
			frame.addView(adView);
		}
	}
}
