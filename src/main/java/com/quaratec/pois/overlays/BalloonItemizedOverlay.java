/*
 * Adds a tap-to-open balloon to a map overlay. A marker tap calls onMarkerTap, then shows one
 * balloon with the item's title and snippet at the item's point. The balloon view is built on
 * first use and reused; balloonIndex tells its click listener which item it shows. Subclasses
 * override onBalloonTap to react to balloon taps. hideAllBalloons closes the balloons of every
 * such overlay in a map's overlay list.
 */
package com.quaratec.pois.overlays;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.OverlayItem;
import com.quaratec.pois.R;

import java.util.List;

/**
 * ItemizedOverlay that shows a pop-up balloon with title and snippet over
 * the tapped item.
 * 
 */
public abstract class BalloonItemizedOverlay<Item extends OverlayItem> extends ItemizedOverlay<Item> {
	/**
	 * The map that hosts the balloon as a child view.
	 */
	private final MapView mapView;
	// popup balloon, made on the first tap
	private FrameLayout balloonView;
	// index of the item the balloon shows
	private int balloonIndex;

	public BalloonItemizedOverlay(Drawable defaultMarker, MapView mapView) {
		super(defaultMarker);
		this.mapView = mapView;
	}

	/**
	 * Called when tapped on the balloon of item
	 */
	protected boolean onBalloonTap(int index, Item item) {
		// The default ignores the tap. The click listener discards the returned value.
		return false;
	}

	/**
	 * Called when tapped on item marker
	 */
	protected void onMarkerTap() {
	}

	@Override
	protected boolean onTap(int index) {
		onMarkerTap();
		showBalloon(index);
		// Returning true marks the tap as handled.
		return true;
	}

	/**
	 * Hides the balloons of every BalloonItemizedOverlay in the list.
	 */
	public static void hideAllBalloons(List<Overlay> overlays) {
		for (Overlay overlay : overlays) {
			// Other overlay types in the list are skipped.
			if (overlay instanceof BalloonItemizedOverlay) {
				((BalloonItemizedOverlay<?>) overlay).hideBalloon();
			}
		}
	}

	private void hideBalloon() {
		// Nothing to remove before the first tap has built the view.
		if (balloonView != null) {
			mapView.removeView(balloonView);
		}
	}

	private void showBalloon(int index) {
		if (balloonView == null) {
			balloonView = new FrameLayout(mapView.getContext());
			LayoutInflater.from(mapView.getContext()).inflate(R.layout.balloon_overlay, balloonView);
			// The listener reads balloonIndex when clicked, so the one reused view always reports
			// the item it currently shows.
			balloonView.findViewById(R.id.balloon_inner_layout).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBalloonTap(balloonIndex, getItem(balloonIndex));
				}
			});
			balloonView.findViewById(R.id.close_img_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideBalloon();
				}
			});
		}
		balloonIndex = index;
		Item item = getItem(index);
		((TextView) balloonView.findViewById(R.id.balloon_item_title)).setText(item.getTitle());
		TextView snippet = (TextView) balloonView.findViewById(R.id.balloon_item_snippet);
		snippet.setText(item.getSnippet());
		// An empty snippet is hidden, so the balloon shows only the title.
		snippet.setVisibility(TextUtils.isEmpty(item.getSnippet()) ? View.GONE : View.VISIBLE);
		// Bottom padding of the marker's upper part lifts the balloon above the marker.
		balloonView.setPadding(0, 0, 0, -item.getMarker(0).getBounds().top);

		// Removes the view first because it may still be attached from an earlier tap; adding a
		// view that already has a parent throws.
		hideBalloon();
		// BOTTOM_CENTER puts the balloon's bottom middle at the item's point. The padding set
		// above then lifts it clear of the marker, e.g. a marker whose bounds top is -30 gives 30
		// px.
		mapView.addView(balloonView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, item.getPoint(), MapView.LayoutParams.BOTTOM_CENTER));
	}
}
