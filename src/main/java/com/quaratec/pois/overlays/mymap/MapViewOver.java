/*
 * Turns a held touch on the map into a long-press callback: touch-down starts a timer, and
 * panning, lifting, cancelling or a second pointer stops it before it fires. The listener must be
 * set before the first touch, since touch-down calls it without a check.
 */
package com.quaratec.pois.overlays.mymap;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import java.util.Timer;
import java.util.TimerTask;

public class MapViewOver extends MapView {

    /**
     * A cancelled Timer cannot schedule again, so each touch-down replaces it; the task runs on
     * the timer's own thread, not the UI thread.
     */
    private Timer timer = new Timer();
    /**
     * Delay in milliseconds before a held press fires.
     */
    private static final int LONGPRESS_THRESHOLD = 300;
    /**
     * Center seen at the last down or move event; a change means the map was panned.
     */
    private GeoPoint lastMapCenter;
    private OnLongpressListener listener;

    public interface OnLongpressListener {
        void onLongpress(MapView view, MotionEvent event, GeoPoint geopoint);
        void onTouchDown(MapView view, MotionEvent event);
        void onTouchUp(MapView view, MotionEvent event);
    }

    public MapViewOver(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapViewOver(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    public MapViewOver(Context context, String apiKey) {
        super(context, apiKey);
    }

    public void setOnLongpressListener(OnLongpressListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        handleLongpress(event);
        return super.onTouchEvent(event);
    }

    private void handleLongpress(final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.onTouchDown(this, event);
            // The event is recycled once dispatched, so the long press reads a copy.
            final MotionEvent down = MotionEvent.obtain(event);
            timer.cancel();
            timer = new Timer();
            timer.schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   // Converts the copied down position from screen pixels to the
                                   // geographic point under it.
                                   GeoPoint selectedPoint = getProjection().fromPixels(
                                           (int) down.getX(), (int) down.getY());
                                   listener.onLongpress(MapViewOver.this, down, selectedPoint);
                               }
                           }
                    ,
                    LONGPRESS_THRESHOLD);
            lastMapCenter = getMapCenter();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (!getMapCenter().equals(lastMapCenter)) {
                timer.cancel();
            }
            lastMapCenter = getMapCenter();
        }
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            timer.cancel();
        }
        // A second finger means a pinch or multi-touch gesture, which cancels the press whatever
        // the action.
        if (event.getPointerCount() > 1) {
            timer.cancel();
        }
    }
}
