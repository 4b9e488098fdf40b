// Stand-in for the Google Maps add-on (com.google.android.maps), which no registry serves.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A map without tiles: it keeps centre, zoom and overlays, projects linearly around the centre,
 * draws its overlays, pans on a drag and hands a tap to the overlays, the top one first.
 * Child views with LayoutParams stay on their GeoPoint.
 */
public class MapView extends ViewGroup {
	static final int MAX_ZOOM = 21;

	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoom = 1;
	private float lastX, lastY;
	private boolean panning;

	private final Projection projection = new Projection() {
		@Override
		public Point toPixels(GeoPoint in, Point out) {
			if (out == null) {
				out = new Point();
			}
			double s = scale(zoom);
			out.x = (int) Math.round(getWidth() / 2 + (in.getLongitudeE6() - (double) center.getLongitudeE6()) * s);
			// Latitude scales just like longitude here, whereas the add-on's Mercator projection
			// stretches it more the farther it lies from the equator.
			out.y = (int) Math.round(getHeight() / 2 - (in.getLatitudeE6() - (double) center.getLatitudeE6()) * s);
			return out;
		}

		@Override
		public GeoPoint fromPixels(int x, int y) {
			double s = scale(zoom);
			return new GeoPoint((int) Math.round(center.getLatitudeE6() - (y - getHeight() / 2) / s),
					(int) Math.round(center.getLongitudeE6() + (x - getWidth() / 2) / s));
		}
	};

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The key is ignored; the add-on's MapView needs it to load map tiles.
	 */
	public MapView(Context context, String apiKey) {
		super(context);
	}

	/**
	 * Pixels per microdegree: 256 pixels span the world at zoom 0, twice as many each level.
	 */
	static double scale(int zoom) {
		return 256.0 * (1 << zoom) / 360e6;
	}

	public MapController getController() {
		return controller;
	}

	public Projection getProjection() {
		return projection;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoom;
	}

	/**
	 * The stand-in draws no zoom controls.
	 */
	public void setBuiltInZoomControls(boolean on) {
	}

	void setCenter(GeoPoint point) {
		center = point;
		requestLayout();
		invalidate();
	}

	void setZoom(int zoomLevel) {
		zoom = Math.max(1, Math.min(MAX_ZOOM, zoomLevel));
		requestLayout();
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			panning = false;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (panning || Math.abs(event.getX() - lastX) > slop || Math.abs(event.getY() - lastY) > slop) {
				panning = true;
				setCenter(projection.fromPixels(Math.round(getWidth() / 2 + lastX - event.getX()),
						Math.round(getHeight() / 2 + lastY - event.getY())));
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!panning) {
				GeoPoint p = projection.fromPixels((int) event.getX(), (int) event.getY());
				for (int i = overlays.size() - 1; i >= 0; i--) {
					if (overlays.get(i).onTap(p, this)) {
						break;
					}
				}
			}
			break;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			// Each overlay is drawn once, with shadow false, whereas the add-on calls draw twice
			// per frame, with shadow true first.
			overlay.draw(canvas, this, false, getDrawingTime());
		}
		super.dispatchDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		Rect anchor = new Rect();
		Rect out = new Rect();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int gravity = Gravity.TOP | Gravity.LEFT;
			anchor.set(0, 0, 0, 0);
			if (child.getLayoutParams() instanceof LayoutParams) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				Point p = projection.toPixels(lp.point, null);
				anchor.set(p.x, p.y, p.x, p.y);
				gravity = lp.alignment;
			}
			Gravity.apply(gravity, child.getMeasuredWidth(), child.getMeasuredHeight(), anchor, out);
			child.layout(out.left, out.top, out.right, out.bottom);
		}
	}

	/**
	 * Places a child view on the map at a GeoPoint, aligned to it as given.
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		/** The view moves with the map. */
		public static final int MODE_MAP = 0;

		/**
		 * onLayout never reads mode, and only map mode exists; the add-on also has a view mode
		 * that pins a child at fixed pixels.
		 */
		public int mode = MODE_MAP;
		public GeoPoint point;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int alignment) {
			super(width, height);
			this.point = point;
			this.alignment = alignment;
		}
	}
}
