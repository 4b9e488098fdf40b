/*
 * Marks one searched location with a fixed pointer bitmap and a pop-up balloon. Each draw pass
 * places the bitmap so its bottom centre sits on the point, and stores a padded hit box and the
 * bitmap height. The first tap inside that box only sets the focussed flag; later taps open the
 * balloon above the marker and notify the listener of a marker tap. When a listener is set,
 * releasing a touch on the balloon's inner area hides the balloon and reports a balloon tap.
 * hideAllBalloons removes the balloon of each such overlay on a map.
 */
package com.quaratec.pois.overlays;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.quaratec.pois.R;

import java.util.List;

/**
 * Overlay for displays searched point.
 * 
 */
public class SearchOverlay extends Overlay {
	/**
	 * Set by the first tap inside the marker and never cleared, so after that every tap inside the
	 * marker opens the balloon.
	 */
	private boolean focussed = false;
	// overlay geo location
	private final GeoPoint geoPoint;
	private OnSearchOverlayListener listener;
	// popup balloon
	private FrameLayout balloonView;
	// overlay marker bound rectangle
	private RectF markerRegion;
	// overlay marker height
	private int markerHeight;
	// click region padding to each side
	private static final int MARKER_PADDING = 8;

	public SearchOverlay(GeoPoint geoPoint) {
		this.geoPoint = geoPoint;
	}

	public SearchOverlay(GeoPoint geoPoint, OnSearchOverlayListener listener) {
		this(geoPoint);
		this.listener = listener;
	}

	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow, long when) {
		super.draw(canvas, mapView, shadow, when);
		Point screenPoint = new Point();
		mapView.getProjection().toPixels(geoPoint, screenPoint);
		Resources resources = mapView.getContext().getResources();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decoding with options fills outWidth and outHeight, which size the marker box below.
		Bitmap bm = BitmapFactory.decodeResource(resources, R.drawable.pointer_search, options);
		if (bm != null) {
			markerHeight = options.outHeight;
			int left = screenPoint.x - options.outWidth / 2;
			int top = screenPoint.y - markerHeight;
			// The hit box is the drawn bitmap grown by 8 px on each side: a 24x32 bitmap at
			// (100,200) is drawn from 88,168 and the box spans 80,160 to 120,208.
			markerRegion = new RectF(left - MARKER_PADDING, top - MARKER_PADDING, left + options.outWidth
					+ MARKER_PADDING, top + markerHeight + MARKER_PADDING);
			canvas.drawBitmap(bm, left, top, null);
			bm.recycle();
		}
		return false;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		boolean result = false;
		if (markerRegion != null) {
			Point screenPoint = new Point();
			mapView.getProjection().toPixels(point, screenPoint);
			if (markerRegion.contains(screenPoint.x, screenPoint.y)) {
				if (focussed) {
					showBalloon(mapView);
					if (listener != null) {
						listener.onSearchMarkerTap(geoPoint);
					}
				} else {
					focussed = true;
				}
				// Any tap inside the box returns true, whether it only focused the marker or
				// opened the balloon.
				result = true;
			}
		}
		return result;
	}

	/**
	 * Static helper that walks the map's overlays and hides the balloon of each SearchOverlay
	 * among them.
	 */
	public static void hideAllBalloons(MapView mapView) {
		List<Overlay> overlays = mapView.getOverlays();
		for (Overlay overlay : overlays) {
			if (overlay instanceof SearchOverlay) {
				((SearchOverlay) overlay).hideBalloon(mapView);
			}
		}
	}

	private void hideBalloon(MapView mapView) {
		if (balloonView != null) {
			balloonView.setVisibility(View.GONE);
			mapView.removeView(balloonView);
		}
	}

	private void showBalloon(final MapView mapView) {
		// A balloon already shown is detached first, so repeated taps replace it rather than
		// stacking views on the map.
		if (balloonView != null) {
			mapView.removeView(balloonView);
		}

		// The marker height becomes the balloon's bottom padding, which lifts its content above
		// the marker bitmap.
		balloonView = new BalloonView(mapView.getContext(), markerHeight);

		// setup invocation on click
		final View clickRegion = balloonView.findViewById(R.id.balloon_inner_layout);
		clickRegion.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				View mainLayout = ((View) v.getParent()).findViewById(R.id.balloon_main_layout);
				Drawable bg = mainLayout.getBackground();
				boolean result = false;
				// Returning true on ACTION_DOWN keeps the touch stream coming, so ACTION_UP
				// reaches this listener; the pressed state gives visual feedback while the finger
				// is down.
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					if (bg.setState(new int[] { android.R.attr.state_pressed })) {
						bg.invalidateSelf();
					}
					result = true;
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					if (bg.setState(new int[] {})) {
						bg.invalidateSelf();
					}
					// Without a listener the balloon stays open and only its pressed state is
					// cleared.
					if (listener != null) {
						hideBalloon(mapView);
						listener.onSearchBalloonTap(geoPoint);
					}
					result = true;
				}
				return result;
			}
		});

		balloonView.setVisibility(View.GONE);

		// Anchored at the geo point by its bottom centre in map mode, so the balloon moves with
		// the map while panning.
		MapView.LayoutParams params = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
				MapView.LayoutParams.WRAP_CONTENT, geoPoint, MapView.LayoutParams.BOTTOM_CENTER);
		params.mode = MapView.LayoutParams.MODE_MAP;

		balloonView.setVisibility(View.VISIBLE);
		mapView.addView(balloonView, params);
	}

	/**
	 * Must be implemented for perform actions when tap pop-up balloon or map
	 * marker
	 * 
	 */
	public interface OnSearchOverlayListener {
		/**
		 * Called when tapped on pop-up balloon
		 * 
		 * @param geoPoint
		 *            searched location
		 */
		void onSearchBalloonTap(GeoPoint geoPoint);

		/**
		 * Called when tapped on map marker
		 * 
		 * @param geoPoint
		 *            searched location
		 */
		void onSearchMarkerTap(GeoPoint geoPoint);
	}

	/**
	 * Pop-up balloon representation.
	 * 
	 */
	public static class BalloonView extends FrameLayout {
		final LinearLayout layout;

		/**
		 * bottomOffset is the frame's bottom padding, so the inner layout sits that many pixels
		 * above the anchor.
		 */
		public BalloonView(Context context, int bottomOffset) {
			super(context);
			setPadding(10, 0, 10, bottomOffset);

			layout = new LinearLayout(context);
			layout.setVisibility(View.VISIBLE);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.balloon_overlay, layout);
			TextView title = (TextView) v.findViewById(R.id.balloon_item_title);
			TextView snippet = (TextView) v.findViewById(R.id.balloon_item_snippet);
			title.setText(R.string.map_message_search_point);
			snippet.setVisibility(View.GONE);
			ImageView close = (ImageView) v.findViewById(R.id.close_img_button);
			close.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The close button hides only the inner layout; the frame stays attached to
					// the map until hideBalloon or the next showBalloon removes it.
					layout.setVisibility(View.GONE);
				}
			});
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.NO_GRAVITY;
			addView(layout, params);
		}
	}
}
