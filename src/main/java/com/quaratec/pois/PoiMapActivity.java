/*
 * Shows points of interest on a map, centred on the device, on a chosen point, on one given POI,
 * or on the stored favorites. onCreate picks a behavior from the intent extras, or restores it
 * with the results from saved state. onResume starts location updates and runs UpdateMapAsyncTask.
 * On a fresh start that task loads POIs from the favorites provider or from a ClientApi search;
 * its onPostExecute replaces foundPois and calls showPointOfInterests, which fits the zoom,
 * computes the location delta, rebuilds the overlays and animates the map. The inner location
 * listener saves each fix and redraws the overlays after a move of more than 50 metres, while
 * touch, long-press and balloon callbacks share searchPoint and searchPressed to place a search
 * marker.
 */
package com.quaratec.pois;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;
import com.google.android.maps.Projection;
import com.quaratec.pois.client.ClientApi;
import com.quaratec.pois.location.LegacyLastLocationFinder;
import com.quaratec.pois.location.LocationDelta;
import com.quaratec.pois.overlays.LocationOverlay;
import com.quaratec.pois.overlays.PoiItemizedOverlay;
import com.quaratec.pois.overlays.SearchOverlay;
import com.quaratec.pois.overlays.mymap.MapViewOver;
import com.quaratec.pois.provider.FavoritesContract;
import com.quaratec.pois.response.ResponseFindPoiByText3;
import com.quaratec.pois.response.ResponseFindPoiEx3;
import com.quaratec.pois.utils.EPictureResolution;
import com.quaratec.pois.utils.FoundPoi;
import com.quaratec.pois.utils.GeoStamp;
import com.quaratec.pois.utils.PointOfInterest;
import com.quaratec.pois.utils.UiUtils;
import com.quaratec.pois.utils.UtilsAdMob;
import com.quaratec.pois.utils.UtilsCoordinats;
import com.quaratec.pois.utils.UtilsIo;

import java.util.ArrayList;
import java.util.List;

public class PoiMapActivity extends MapActivity implements	IPoiMap, MapViewOver.OnLongpressListener, 
															PoiItemizedOverlay.OnPoiBalloonTapListener, SearchOverlay.OnSearchOverlayListener {

	private final static String TAG = PoiMapActivity.class.getSimpleName();
	private final static String EXTRA_LOCATION_DELTA = "LOCATION_DELTA";
	/**
	 * Saved state stores the behavior by ordinal and reads it back through values(), so reordering
	 * these constants changes what a restored state means.
	 */
	private static enum BehaviorActivity{FOCUS_ON_POI, FOCUS_ON_ME, FAVORITES, FOCUS_ON_SELECTED_POINT};

	/**
	 * Set from every touch-down; showSearchPoi draws the search marker only while searchPressed is
	 * true, which a long press sets and the next touch-down clears.
	 */
	protected GeoPoint searchPoint;
	protected boolean searchPressed;

	private MapViewOver mapView;
	private MapController mapController;
	private LocationManager locationManager;
	private LegacyLastLocationFinder locationFinder;
	private BehaviorActivity behavior;
	private ArrayList<Integer> typesPoi = new ArrayList<Integer>();
	/**
	 * The current results that every overlay rebuild draws; restoring from saved state replaces
	 * this list with the one from the bundle.
	 */
	private ArrayList<FoundPoi> foundPois = new ArrayList<FoundPoi>();
	private QuaratecLocationListener locationUpdateListener;
	private LocationDelta locationDelta;
	/**
	 * True only after a fresh onCreate; it makes onResume fetch and fit, and showPointOfInterests
	 * animate to the focus point, until the first task completes.
	 */
	private boolean needToUpdate;
	private PointOfInterest foundedPoi;
	private int typePoiId;
	private String query;
	private int zoomLevel;
	/**
	 * Microdegrees taken from the intent, -1 when absent, and overwritten when the search balloon
	 * is tapped.
	 */
	private int selectedLat;
	private int selectedLon;

	/**
	 * This intent has no TYPE_POI_ID extra, so onCreate adds type 0 to typesPoi before the POI's
	 * own type; with no coordinate extras and no favorites flag, getBehavior resolves it to
	 * FOCUS_ON_POI.
	 */
	public static Intent buildFocusOnPoiIntent(Context context, PointOfInterest poi, int poiId) {
		Intent intent = new Intent(context, PoiMapActivity.class);
		intent.putExtra("FOCUS", "FOCUS_ON_POI");
		intent.putExtra("FOUND_POI", poi);
		intent.putExtra("POI_ID", poiId);
		return intent;
	}

	/**
	 * The FOCUS value here only decides when nothing else applies: two coordinates other than -1
	 * give FOCUS_ON_SELECTED_POINT and isFavorites gives FAVORITES, so callers pass -1 for a plain
	 * focus-on-me view.
	 */
	public static Intent buildFocusOnMeIntent(Context context, boolean isFavorites, int typePoiId, int searchLat, int searchLon ,String query) {
		Intent intent = new Intent(context, PoiMapActivity.class);
		intent.putExtra("IS_FAVORITES", isFavorites);
		intent.putExtra("TYPE_POI_ID", typePoiId);
		intent.putExtra("SEARCH_FOR_LOCATION_LAT", searchLat);
		intent.putExtra("SEARCH_FOR_LOCATION_LON", searchLon);
		intent.putExtra("FOCUS", "FOCUS_ON_ME");
		intent.putExtra("QUERY", query);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate(" + String.valueOf(getIntent()) + ")");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poi_map_browser);
		UtilsAdMob.initAdView(this);
		if(!UtilsIo.isInternetConnectionAvailable(this)) {
			Toast.makeText(this, getString(R.string.no_connection), Toast.LENGTH_LONG).show();
		}
		mapView = (MapViewOver) findViewById(R.id.mapview);

		Intent intent = getIntent();
		// Read before the saved-state branch, so the selected point always comes from the intent,
		// even after a restore.
		selectedLat = intent.getIntExtra("SEARCH_FOR_LOCATION_LAT", -1);
		selectedLon = intent.getIntExtra("SEARCH_FOR_LOCATION_LON", -1);
		query = intent.getStringExtra("QUERY");

		if (savedInstanceState!=null) {
			// A restore skips the fetch: onResume then runs the task with false, which returns
			// null, so the saved foundPois are redrawn unchanged.
			needToUpdate = false;
			zoomLevel = savedInstanceState.getInt("ZOOM_LEVEL");

			behavior = BehaviorActivity.values()[savedInstanceState.getInt("FOCUS")];

			foundedPoi = savedInstanceState.getParcelable("FOUNDED_POI");

			foundPois = savedInstanceState.getParcelableArrayList("FOUNDS_POIS");

			typePoiId = savedInstanceState.getInt("TYPE_POI_ID");
			typesPoi = savedInstanceState.getIntegerArrayList("TYPES");
			locationDelta = savedInstanceState.getParcelable(EXTRA_LOCATION_DELTA);
		} else {
			needToUpdate = true;

			typePoiId = intent.getExtras().getInt("TYPE_POI_ID");
			// getInt yields 0 when the extra is missing, and that 0 still enters typesPoi.
			typesPoi.add(typePoiId);

			behavior = getBehavior(intent);

			if (BehaviorActivity.FOCUS_ON_POI== behavior) {
				foundedPoi = intent.getParcelableExtra("FOUND_POI");
				int poiId = intent.getIntExtra("POI_ID", -1);
				// The given POI is the only initial result, so the map can fit and draw it before
				// any search returns; its type is added so the later search includes that type.
				foundPois.add(new FoundPoi(poiId, foundedPoi, 0, 0));
				typePoiId = foundedPoi.getTypeId();
				typesPoi.add(typePoiId);
			}

			locationDelta = new LocationDelta();
			zoomLevel = 16;
		}

		if (behavior == BehaviorActivity.FOCUS_ON_SELECTED_POINT) {
			TextView titleSearchLocation = (TextView) findViewById(R.id.actionbar_text_render);
			titleSearchLocation.setText(getText(R.string.description_search_point));
		}

		mapView.setBuiltInZoomControls(true);
		mapView.setLongClickable(true);
		mapView.setClickable(true);
		// The long-press context menu is not registered in favorites mode.
		if (behavior != BehaviorActivity.FAVORITES) {
			registerForContextMenu(mapView);
		}
		mapController = mapView.getController();
		mapController.setZoom(zoomLevel);

		locationUpdateListener = new QuaratecLocationListener();
		locationFinder = new LegacyLastLocationFinder(this);  
		// The listener is wired up here, but updates are requested only in onResume.
		locationFinder.setChangedLocationListener(locationUpdateListener);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);  

		mapView.setOnLongpressListener(this);
	}	   

	@Override
	protected void onResume() {
		Log.i(TAG, "onResume("+String.valueOf(getIntent())+" behavior: " + behavior.name() + ")");
		super.onResume();
		// Offline, neither location updates nor the map task start, and needToUpdate stays true,
		// so the fetch happens on a later resume that has a connection.
		if (!UtilsIo.isInternetConnectionAvailable(this)) {
			return;
		}
		onOffLocationListener(true);

		if (needToUpdate) {	
			new UpdateMapAsyncTask(true).execute();
		} else {			
			// Reapplies the zoom saved in onPause or restored from the bundle before redrawing
			// without a fetch.
			mapController.setZoom(zoomLevel);
			new UpdateMapAsyncTask(false).execute();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Remembered so that onResume can restore the same zoom.
		zoomLevel = mapView.getZoomLevel();
	}

	@Override
	public void onStop() {
		PoiItemizedOverlay.hideAllBalloons(mapView.getOverlays());
		// Updates stop on every onStop, but the finder is cancelled only when the activity is
		// finishing.
		disableLocationUpdates();
		super.onStop();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		UtilsAdMob.initAdView(this);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("FOCUS", behavior.ordinal());
		outState.putParcelable("FOUNDED_POI", foundedPoi);
		outState.putParcelableArrayList("FOUNDS_POIS", foundPois);
		outState.putInt("TYPE_POI_ID", typePoiId);
		outState.putIntegerArrayList("TYPES", typesPoi);
		outState.putParcelable(EXTRA_LOCATION_DELTA, locationDelta);
		// Taken from the live map rather than the field, which may lag behind the user's zooming.
		outState.putInt("ZOOM_LEVEL", mapView.getZoomLevel());
		super.onSaveInstanceState(outState);
	}	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.poi_options, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.getMenuInfo();

		switch (item.getItemId()) {
		case R.id.menu_settings:
			UiUtils.goAuthSelectActivity(this);
			break;
		case R.id.menu_search:  		
			onSearchRequested();  
			break;
		}
		// Handled items still pass to the superclass, and its result is returned.
		return super.onOptionsItemSelected(item);
	}
	
	protected void animateToWrapper(GeoPoint p) {
		Log.i(TAG, "animateToWrapper " + p.toString());
		mapController.animateTo(p);
	}
	
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	public void onTouchUp(final MapView mapView, MotionEvent me) {
	}

	@Override
	public void onTouchDown(final MapView view, final MotionEvent event) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Projection projection = mapView.getProjection();
				searchPoint = projection.fromPixels((int)event.getX(), (int)event.getY());
				searchPressed = false;
				
			}
		});
	}

	@Override
	public void onLongpress(MapView mapView, MotionEvent event, GeoPoint p) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				searchPressed = true;
				showPois();
			}
		});
	}

	@Override
	public void onPoiMarkerTap() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SearchOverlay.hideAllBalloons(mapView);
			}
		});

	}

	@Override
	public void onPoiBalloonTap(final int id, final String title) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (id!=-1) {
					Intent intent = PoiInfoActivity.buildIntent(getApplicationContext(), id, title);
					startActivity(intent);
				}	   
			}
		});
	}

	@Override
	public void onSearchMarkerTap(final GeoPoint geoPoint) {
		Log.d(null, "onSearchMarkerTap()");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {		
				List<Overlay> overlays = mapView.getOverlays();
				PoiItemizedOverlay.hideAllBalloons(overlays);				
				mapController.animateTo(geoPoint);
			}
		});
	}

	@Override
	public void onSearchBalloonTap(final GeoPoint geoPoint) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				selectedLat = geoPoint.getLatitudeE6();
				selectedLon = geoPoint.getLongitudeE6();
				Intent intent = PoiListActivity.buildSelectedPointIntent(getApplicationContext(),geoPoint,typePoiId,query);
				startActivity(intent);
			}
		});
	}

	public void onClickSearch(View v) {
		Log.d(null, "onClickSearch");
		onSearchRequested();
	}

	public void onClickGoStartActivity(View v) {
		UiUtils.goStartActivity(this);
	}

	/**
	 * Enabling asks the network provider only when it is enabled, but always asks GPS, both with
	 * zero minimum time and distance, so every fix reaches the listener.
	 */
	private void onOffLocationListener(boolean enable) {
		if (locationUpdateListener != null) {
			if(enable) {
				if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					locationManager.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, 0, 0, locationUpdateListener);
				}
				locationManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 0, 0, locationUpdateListener);
			} else {
				locationManager.removeUpdates(locationUpdateListener);
			}
		}
	}

	private void disableLocationUpdates() {
		locationManager.removeUpdates(locationUpdateListener);
		// An onStop that is not finishing leaves the finder running.
		if (isFinishing()) {
			locationFinder.cancel();
		}
	}

	@Override
	public MapLocation getMyLocation() {
		Log.i(TAG, "getMyLocation(lat="+locationUpdateListener.getLat()+",lon="+locationUpdateListener.getLon()+")");
		// The listener stays at 0,0 until it accepts a fix. Until then the last saved coordinates,
		// in microdegrees, are used.
		if (locationUpdateListener.getLat()==0 && locationUpdateListener.getLon()==0) {		
			// Stored coordinates are doubles in microdegrees and are truncated to int for
			// MapLocation.
			double[] coordinates = UtilsCoordinats.loadLastSavedCoordinates(getApplicationContext());
			return new MapLocation(-1, "It's me", (int)coordinates[0], (int)coordinates[1]);	
		} else {
			return new MapLocation(-1, "It's me", locationUpdateListener.getLat(), locationUpdateListener.getLon());	
		}
	}

	@Override
	public MapLocation getSelectedLocation() {
		// Returns -1,-1 when no point was passed in and no search balloon was tapped.
		return new MapLocation(-1, "It's me", selectedLat, selectedLon);
	}

	/**
	 * With needUpdate set, zooms to the box around every found POI plus a reference point; it then
	 * sets the location delta, rebuilds the overlays and, on first load, animates to the
	 * behavior's focus point.
	 */
	@SuppressWarnings("incomplete-switch")
	private void showPointOfInterests(boolean needUpdate) {
		double delta;

		if (needUpdate) {
			// These sentinels collapse to the reference point when foundPois is empty, which gives
			// a span of 0.
			int minLatitude = Integer.MAX_VALUE;
			int minLongitude = Integer.MAX_VALUE;
			int maxLatitude = Integer.MIN_VALUE;
			int maxLongitude = Integer.MIN_VALUE;

			for (FoundPoi element : foundPois) {
				GeoStamp place = element.getPoi().getPlace();
				minLatitude = Math.min((int)place.getLatitude(), minLatitude);
				minLongitude = Math.min((int)place.getLongitude(), minLongitude);
				maxLatitude = Math.max((int)place.getLatitude(), maxLatitude);
				maxLongitude = Math.max((int)place.getLongitude(), maxLongitude);
			}

			// The reference point is the selected point in that mode and the last saved position
			// otherwise; e.g. POIs at latitudes 52,000,000 and 52,010,000 with a reference at
			// 52,005,000 give a latitude span of 10,000.
			if (behavior == BehaviorActivity.FOCUS_ON_SELECTED_POINT) {
				minLatitude = Math.min(selectedLat, minLatitude);
				minLongitude = Math.min(selectedLon, minLongitude);
				maxLatitude = Math.max(selectedLat, maxLatitude);
				maxLongitude = Math.max(selectedLon, maxLongitude);
			} else {
				double[] coordinates = UtilsCoordinats.loadLastSavedCoordinates(getApplicationContext());
				minLatitude = Math.min((int)coordinates[0], minLatitude);
				minLongitude = Math.min((int)coordinates[1], minLongitude);
				maxLatitude = Math.max((int)coordinates[0], maxLatitude);
				maxLongitude = Math.max((int)coordinates[1], maxLongitude);
			}

			mapView.getController().zoomToSpan(Math.abs(minLatitude - maxLatitude), 
					Math.abs(minLongitude - maxLongitude));
		}

		// The delta uses the last two results and the listener's position, which stays 0,0 until
		// the first accepted fix; with fewer than two results it is fixed at 50.
		if (foundPois.size() > 1) {
			int lastIndex = foundPois.size() - 1;
			PointOfInterest lastPoi = foundPois.get(lastIndex).getPoi();
			PointOfInterest prevPoi = foundPois.get(lastIndex - 1).getPoi();
			int currentLatitude = locationUpdateListener.getLat();
			int currentLongitude = locationUpdateListener.getLon();

			locationDelta.setLastPoiLatitude((int)lastPoi.getPlace().getLatitude());
			locationDelta.setLastPoiLongitude((int)lastPoi.getPlace().getLongitude());
			locationDelta.setPrevPoiLatitude((int)prevPoi.getPlace().getLatitude());
			locationDelta.setPrevPoiLongitude((int)prevPoi.getPlace().getLongitude());
			locationDelta.setCurrentLatitude(currentLatitude);
			locationDelta.setCurrentLongitude(currentLongitude);

			delta = locationDelta.calculateDelta();
			locationDelta.setDelta(delta);
		} else {
			delta = 50;
			locationDelta.setDelta(delta);
		}

		showPois();

		// This reads the field, not the parameter; it is still true during the first task's
		// onPostExecute, which clears it only afterwards.
		if (needToUpdate) {
			switch (behavior) {
			case FOCUS_ON_POI:
				mapController.animateTo(foundedPoi.getPlace().getGeoPoint());
				break;
			case FOCUS_ON_ME:
			case FAVORITES:
				double[] coordinates = UtilsCoordinats.loadLastSavedCoordinates(getApplicationContext());
				GeoPoint myPosition = new GeoPoint((int)coordinates[0], (int)coordinates[1]);
				mapController.animateTo(myPosition);
				break;
			case FOCUS_ON_SELECTED_POINT:
				GeoPoint selectedPoint = new GeoPoint(selectedLat, selectedLon);
				mapController.animateTo(selectedPoint);
				break;
			}
		}
	}

	private void showPois() {
		// Balloons are hidden before the overlay list is cleared; overlays are drawn in list
		// order, so the location and search overlays sit above the POI markers.
		PoiItemizedOverlay.hideAllBalloons(mapView.getOverlays());
		SearchOverlay.hideAllBalloons(mapView);

		List<Overlay> overlays = mapView.getOverlays();
		overlays.clear();

		FoundPoi[] poiArray = new FoundPoi[foundPois.size()];
		poiArray = foundPois.toArray(poiArray);
		PoiItemizedOverlay poisOverlay = new PoiItemizedOverlay(mapView, poiArray, this);
		overlays.add(poisOverlay);

		LocationOverlay locationOverlay = new LocationOverlay(this);
		overlays.add(locationOverlay);
		showSearchPoi(overlays);

		// Records the current zoom after the rebuild.
		zoomLevel = mapView.getZoomLevel();
		mapView.invalidate();
	}

	public void showSearchPoi (List<Overlay> overlays) {
		// The search marker appears only after a long press, with no text query and outside
		// favorites mode.
		if (searchPressed && TextUtils.isEmpty(query) && behavior != BehaviorActivity.FAVORITES) {
			// In selected-point mode, with no touch yet, the marker falls back to the selected
			// coordinates.
			if (searchPoint == null && behavior == BehaviorActivity.FOCUS_ON_SELECTED_POINT) {
				searchPoint = new GeoPoint(selectedLat, selectedLon);
			}
			if (searchPoint != null) {
				SearchOverlay searchOverlay = new SearchOverlay(searchPoint, this);		
				overlays.add(searchOverlay);
			}
		}
	}

	/**
	 * The order of checks sets precedence. Two selected coordinates other than -1 win over
	 * IS_FAVORITES, and that wins over the FOCUS extra. An intent from buildFocusOnMeIntent with no point
	 * and no favorites becomes FOCUS_ON_ME.
	 */
	private static BehaviorActivity getBehavior(Intent intent) {
		if (intent.getIntExtra("SEARCH_FOR_LOCATION_LAT", -1) != -1 &&
				intent.getIntExtra("SEARCH_FOR_LOCATION_LON", -1) != -1) {
			return BehaviorActivity.FOCUS_ON_SELECTED_POINT;  
		} else if (intent.getBooleanExtra("IS_FAVORITES", false)) {
			return BehaviorActivity.FAVORITES;
		} else if ("FOCUS_ON_POI".equals(intent.getStringExtra("FOCUS"))) {
			return BehaviorActivity.FOCUS_ON_POI;
		} else {
			return BehaviorActivity.FOCUS_ON_ME;
		}
	}

	/**
	 * Holds the last accepted fix in microdegrees; both fields start at 0, which getMyLocation
	 * treats as having no fix.
	 */
	private class QuaratecLocationListener implements LocationListener {
		private int lat;
		private int lon;

		public QuaratecLocationListener() {
		}

		public int getLon() {
			return lon;
		}

		public int getLat() {
			return lat;
		}

		@Override
		public void onLocationChanged(Location loc) {
			// coordinates are kept in microdegrees
			double latit = loc.getLatitude() * (1E6);
			double longit = loc.getLongitude() * (1E6);

			// Fixes at a zero latitude or longitude are ignored entirely and are not saved.
			if ((latit != 0) && (longit != 0)) {
				UtilsCoordinats.saveCurrentCoordinates(latit, longit, getApplicationContext());
				// The previous values are kept to measure the move; the first fix is measured from
				// 0,0, so it normally exceeds the threshold.
				int previousLat = lat;
				int previousLon = lon;
				lon = (int)longit;
				lat = (int)latit;

				float[] dist = new float[1];
				Location.distanceBetween(lat / 1E6, lon / 1E6, previousLat / 1E6, previousLon / 1E6, dist);
				locationDelta.getDelta();
				double movedDistance = dist[0];

				// distanceBetween returns metres, so a move of about 0.0005 degrees of latitude,
				// roughly 55 m, redraws the overlays when there are results.
				if (movedDistance > 50 && foundPois.size() > 0) {
					showPois();
				}
			}
		}

		@Override
		public void onProviderDisabled(String arg0) {
		}

		@Override
		public void onProviderEnabled(String arg0) {
		}

		@Override
		public void onStatusChanged(String arg0, int arg1, Bundle arg2) {			
		}
	}	

	/**
	 * Fetches POIs off the UI thread; with needUpdate false it returns null at once, and
	 * onPostExecute keeps the current list.
	 */
	private class UpdateMapAsyncTask extends AsyncTask<Void, Void, List<FoundPoi>> {

		private final boolean needUpdate;

		public UpdateMapAsyncTask(boolean needUpdate) {
			this.needUpdate = needUpdate;
		}

		@Override
		protected List<FoundPoi> doInBackground(Void... params) {
			Log.i(TAG, "doInBackground(needUpdate: " + needUpdate + ", behavior: " + behavior.name() + ")");
			if (!needUpdate) {
				return null;
			}
			switch (behavior) {
			case FAVORITES:
				Cursor cursor = FavoritesContract.getFavorites(getContentResolver());
				if (cursor != null) {
					// The cursor is closed in finally even when a row conversion throws; an empty
					// cursor falls through to break and yields null.
					try {
						int totalRows = cursor.getCount();
						if (totalRows > 0) {
							List<FoundPoi> pois = new ArrayList<FoundPoi>(totalRows);
							// Rewinds before the first row so that the moveToNext loop visits
							// every row.
							cursor.moveToPosition(-1);
							while(cursor.moveToNext()) {
								FoundPoi poi = FoundPoi.createInstanceFoundPoi(cursor);
								pois.add(poi);
							}
							return pois;
						} 
					} finally {
						cursor.close();
					}
				}
				break;
			case FOCUS_ON_SELECTED_POINT: 
				ClientApi clientApi = new ClientApi();
				// Searches the current types around the selected point rather than the device
				// position.
				ResponseFindPoiEx3 response = clientApi.getFindPoiEx3Response(-1, null, null, 0, selectedLat, selectedLon, typesPoi, EPictureResolution.PIC_LOW_DPI);
				if (response != null) {
					return response.getPois();
				}				
				break;
			default:
				// This case covers FOCUS_ON_ME and FOCUS_ON_POI: a non-empty query runs a text
				// search around the last saved position, and otherwise a type search runs around
				// it.
				double[] coordinates = UtilsCoordinats.loadLastSavedCoordinates(PoiMapActivity.this);
				int latitude = (int)coordinates[0];
				int longitude = (int)coordinates[1];

				clientApi = new ClientApi();
				if (TextUtils.isEmpty(query)) {
					response = clientApi.getFindPoiEx3Response(-1, null, null, 0, latitude, longitude, typesPoi, EPictureResolution.PIC_LOW_DPI);
					if (response != null) {
						return response.getPois();
					}
				} else {
					ResponseFindPoiByText3 resp = clientApi.getFindPoiByText3Response(-1, null, null, 0, latitude , longitude, query, EPictureResolution.PIC_LOW_DPI);
					if (resp != null) {
						return resp.getPois();
					}
				}
				break;
			}
			// Null means no result; onPostExecute then keeps the previous list but still redraws.
			return null;
		}

		@Override
		protected void onPostExecute(List<FoundPoi> pois) {								
			if (pois != null) {
				// The contents are replaced in place, so foundPois stays the same list object that
				// saved state and the overlays read.
				PoiMapActivity.this.foundPois.clear();
				PoiMapActivity.this.foundPois.addAll(pois);
			}
			Log.d("quaratec poi", "foundPois.size = " + PoiMapActivity.this.foundPois.size());
			showPointOfInterests(needUpdate);
			// Cleared after the first draw, so later redraws no longer fit the zoom or animate.
			needToUpdate = false;
		}		
	}
}
