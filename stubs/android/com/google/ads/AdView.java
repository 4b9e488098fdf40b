// Stand-in for the old AdMob SDK (com.google.ads), which no registry serves.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * A banner that shows nothing.
 */
public class AdView extends View {

	/**
	 * The size and unit id are ignored; the SDK requests its banner with them.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/**
	 * Takes no room: there is no banner to show.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	/**
	 * Loads nothing: the stand-in has no ad service.
	 */
	public void loadAd(AdRequest request) {
	}
}
