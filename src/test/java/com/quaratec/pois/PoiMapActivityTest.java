/*
 * Drives PoiMapActivity through Robolectric in each way it can be opened: from a type list,
 * focused on one POI, with saved favorites, for a text query, and for a point chosen by a long
 * press. Each test builds its intent with the activity's own builders, or takes the one the list
 * screen's map button records, and starts it with startMap, which pumps the main looper until the
 * PoiItemizedOverlay exists. The shown markers are then read back as ids and compared, in order,
 * with what ClientApi returns for the same query. setUp starts the server and sets an active
 * network before every test. Touches are synthesized as MotionEvents and followed by idle(), so
 * that handlers posted to the main looper have run before anything is asserted.
 */
package com.quaratec.pois;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.quaratec.pois.client.ClientApi;
import com.quaratec.pois.overlays.LocationOverlay;
import com.quaratec.pois.overlays.PoiItemizedOverlay;
import com.quaratec.pois.overlays.SearchOverlay;
import com.quaratec.pois.provider.FavoritesContract;
import com.quaratec.pois.utils.EPictureResolution;
import com.quaratec.pois.utils.FoundPoi;
import com.quaratec.pois.utils.UtilsCoordinats;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The map in each of its modes, against the POI server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiMapActivityTest {
	/**
	 * TYPE is searched both by the list screen and by find, so the two results can be compared id
	 * for id.
	 */
	private static final int SUPER_TYPE = 8, TYPE = 8001;
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		TestEnv.online();
	}

	@Test
	public void nearMeShowsPoisAndMyPosition() {
		FragmentActivity list = startList(PoiListActivity.buildTypeIntent(ctx, SUPER_TYPE, TYPE));
		// The click only records the next intent under Robolectric, so startMap must launch that
		// intent itself.
		list.findViewById(R.id.actionbar_map).performClick();
		PoiMapActivity map = startMap(shadowOf(list).getNextStartedActivity());
		// List equality also checks order, so markers must follow the order of the server's
		// results.
		assertEquals(ids(find(TYPE)), pois(map));

		// Longitude is always 37.62 in fix, so 55.75° gives GeoPoint(55750000, 37620000), degrees
		// times one million.
		fix(55.75);
		assertEquals(new GeoPoint(55750000, 37620000), map.getMyLocation().getPoint());
		assertNotNull(overlay(map, LocationOverlay.class));
		// Markers are rebuilt only for a move of more than 50 m.
		PoiItemizedOverlay shown = overlay(map, PoiItemizedOverlay.class);
		// 0.0001° of latitude is about 11 m, too small a move for a rebuild, so the very same
		// overlay object must remain.
		fix(55.7501);
		assertSame(shown, overlay(map, PoiItemizedOverlay.class));
		// 0.0019° further north is about 210 m, so the overlay is replaced, which assertNotSame
		// detects by identity.
		fix(55.752);
		assertNotSame(shown, overlay(map, PoiItemizedOverlay.class));
		// South of the equator too.
		fix(-33.9);
		// The conversion keeps the sign: -33.9 becomes -33900000.
		assertEquals(new GeoPoint(-33900000, 37620000), map.getMyLocation().getPoint());
	}

	@Test
	public void onePoiCentresAndItsBalloonOpensDetails() {
		// Index 2 needs at least three results from find.
		FoundPoi poi = find(TYPE).get(2);
		PoiMapActivity map = startMap(PoiMapActivity.buildFocusOnPoiIntent(ctx, poi.getPoi(), poi.getId()));
		MapView mapView = mapView(map);
		GeoPoint point = poi.getPoi().getPlace().getGeoPoint();
		assertEquals(point, mapView.getMapCenter());
		assertTrue(pois(map).contains(poi.getId()));

		// The highest zoom spreads neighbouring markers far apart in pixels before the tap at the
		// POI's own pixel.
		mapView.getController().setZoom(21);
		Point p = mapView.getProjection().toPixels(point, null);
		// Down and up at the same pixel, with no move between, make MapView treat this as a tap
		// rather than a pan.
		tap(mapView, p.x, p.y);
		assertEquals(poi.getPoi().getName(), ((TextView) mapView.findViewById(R.id.balloon_item_title)).getText().toString());
		mapView.findViewById(R.id.balloon_inner_layout).performClick();
		// Lets the click's posted work run, so the start of the details screen is recorded.
		idle();
		Intent details = shadowOf(map).getNextStartedActivity();
		assertEquals(PoiInfoActivity.class.getName(), details.getComponent().getClassName());
		// The default of -1 makes a missing POI_ID extra fail the assertion.
		assertEquals(poi.getId(), details.getIntExtra("POI_ID", -1));
	}

	@Test
	public void favoritesShowsSavedPois() {
		List<FoundPoi> found = find(TYPE).subList(0, 2);
		// Each of the first two results is saved as a favorites row, with the columns copied from
		// its FoundPoi.
		for (FoundPoi f : found) {
			ContentValues v = new ContentValues();
			v.put(FavoritesContract.Columns.POI_ID, f.getId());
			v.put(FavoritesContract.Columns.TYPE_ID, f.getPoi().getTypeId());
			v.put(FavoritesContract.Columns.POI_NAME, f.getPoi().getName());
			v.put(FavoritesContract.Columns.ADDRESS, f.getPoi().getPhysAddr().getAddress());
			v.put(FavoritesContract.Columns.LATITUDE, f.getPoi().getPlace().getLatitude());
			v.put(FavoritesContract.Columns.LONGITUDE, f.getPoi().getPlace().getLongitude());
			ctx.getContentResolver().insert(FavoritesContract.CONTENT_URI, v);
		}
		// The true flag is what sets this call apart from the text and search cases below, which
		// pass false.
		PoiMapActivity map = startMap(PoiMapActivity.buildFocusOnMeIntent(ctx, true, -1, -1, -1, null));
		// The map must show exactly the saved POIs, in the order they were inserted.
		assertEquals(ids(found), pois(map));
	}

	@Test
	public void textQueryMapsMatches() {
		// The same coordinates are truncated to long here and in find, as the ClientApi calls take
		// them.
		double[] c = UtilsCoordinats.loadLastSavedCoordinates(ctx);
		List<FoundPoi> found = new ClientApi().getFindPoiByText3Response(-1, null, null, 0, (long) c[0], (long) c[1],
				"cafe", EPictureResolution.PIC_LOW_DPI).getPois();
		// Without this, an empty result and an empty map would match and prove nothing.
		assertFalse(found.isEmpty());
		PoiMapActivity map = startMap(PoiMapActivity.buildFocusOnMeIntent(ctx, false, -1, -1, -1, "cafe"));
		assertEquals(ids(found), pois(map));
	}

	@Test
	public void longPressSearchMarkerOpensListForThePoint() throws Exception {
		PoiMapActivity map = startMap(PoiMapActivity.buildFocusOnMeIntent(ctx, false, TYPE, -1, -1, null));
		MapView mapView = mapView(map);
		// The point a third of the way in is off centre, and its GeoPoint comes from the same
		// projection the map will use.
		int x = mapView.getWidth() / 3, y = mapView.getHeight() / 3;
		GeoPoint point = mapView.getProjection().fromPixels(x, y);
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// The press is held for 500 ms, both in the event times and in real time, with the looper
		// idled before the release, so it counts as a long press rather than a tap.
		Thread.sleep(500);
		idle();
		mapView.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, x, y, 0));
		// One draw pass over a real bitmap runs before the search overlay is looked up.
		mapView.draw(new Canvas(Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888)));
		assertNotNull(overlay(map, SearchOverlay.class));
		tap(mapView, x, y - 5);
		tap(mapView, x, y - 5);

		View balloon = mapView.findViewById(R.id.balloon_inner_layout);
		// The balloon gets raw touch events rather than performClick, so its own touch handling
		// decides the click.
		balloon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		balloon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
		Intent intent = shadowOf(map).getNextStartedActivity();
		// The chosen point must reach the list as microdegree extras; a missing extra reads as 0.
		assertEquals(point.getLatitudeE6(), intent.getIntExtra("SEARCH_FOR_LOCATION_LAT", 0));
		assertEquals(point.getLongitudeE6(), intent.getIntExtra("SEARCH_FOR_LOCATION_LON", 0));

		// The list opened for that point leads back to a map, which must centre on the pressed
		// point and label itself as a search point.
		FragmentActivity list = startList(intent);
		list.findViewById(R.id.actionbar_map).performClick();
		PoiMapActivity selected = startMap(shadowOf(list).getNextStartedActivity());
		assertEquals(point, mapView(selected).getMapCenter());
		assertEquals(ctx.getString(R.string.description_search_point),
				((TextView) selected.findViewById(R.id.actionbar_text_render)).getText().toString());
		assertFalse(pois(selected).isEmpty());
	}

	/**
	 * Offset 0 asks for the first page, as in ClientApiTest, where a follow-up call with 11 gets
	 * the rest; -1 and the nulls mean no user.
	 */
	private static List<FoundPoi> find(int type) {
		double[] c = UtilsCoordinats.loadLastSavedCoordinates(RuntimeEnvironment.getApplication());
		return new ClientApi().getFindPoiEx3Response(-1, null, null, 0, (long) c[0], (long) c[1],
				new ArrayList<Integer>(Arrays.asList(type)), EPictureResolution.PIC_LOW_DPI).getPois();
	}

	/**
	 * Returns only once the list fragment has a non-empty adapter, so its map button acts on
	 * loaded results.
	 */
	private static FragmentActivity startList(Intent intent) {
		final FragmentActivity list = Robolectric.buildActivity(PoiListActivity.class, intent).setup().get();
		TestEnv.waitFor(() -> {
			ListFragment f = (ListFragment) list.getSupportFragmentManager().findFragmentById(R.id.details);
			return f.getListAdapter() != null && f.getListAdapter().getCount() > 0;
		});
		return list;
	}

	/**
	 * waitFor throws after 15 s if the overlay never appears.
	 */
	private static PoiMapActivity startMap(Intent intent) {
		PoiMapActivity map = Robolectric.buildActivity(PoiMapActivity.class, intent).setup().get();
		TestEnv.waitFor(() -> overlay(map, PoiItemizedOverlay.class) != null);
		return map;
	}

	private static MapView mapView(PoiMapActivity map) {
		return (MapView) map.findViewById(R.id.mapview);
	}

	/**
	 * isInstance lets a subclass match too; the first match in overlay order wins, and null means
	 * none.
	 */
	private static <T extends Overlay> T overlay(PoiMapActivity map, Class<T> type) {
		for (Overlay o : mapView(map).getOverlays()) {
			if (type.isInstance(o)) {
				return type.cast(o);
			}
		}
		return null;
	}

	/**
	 * Callers rely on startMap having waited for the overlay; ids come in item order.
	 */
	private static List<Integer> pois(PoiMapActivity map) {
		PoiItemizedOverlay overlay = overlay(map, PoiItemizedOverlay.class);
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < overlay.size(); i++) {
			ids.add(overlay.getItem(i).getId());
		}
		return ids;
	}

	private static List<Integer> ids(List<FoundPoi> pois) {
		List<Integer> ids = new ArrayList<Integer>();
		for (FoundPoi p : pois) {
			ids.add(p.getId());
		}
		return ids;
	}

	/**
	 * simulateLocation hands the fix to the registered listeners, and idle() runs whatever they
	 * post.
	 */
	private void fix(double lat) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(37.62);
		shadowOf((LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		idle();
	}

	/**
	 * The up event comes 10 ms after the down one at the same point, so MapView sees no drag.
	 */
	private static void tap(View view, int x, int y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	private static void idle() {
		// Runs everything currently due on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
