// Stand-in for the Google Maps add-on (com.google.android.maps), which no registry serves.
package com.google.android.maps;

import android.app.Activity;

/**
 * Base activity of a screen that holds a MapView.
 */
public abstract class MapActivity extends Activity {

	/**
	 * Whether the screen shows a route.
	 */
	protected abstract boolean isRouteDisplayed();
}
