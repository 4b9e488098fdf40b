/*
 * Shows a list of POIs in one of three modes chosen from the host intent and the fragment
 * arguments: favorites, a search or category list around the device, or a list around a chosen
 * location. Rows come from PoiListLoader, and the loader id decides which coordinates the loader
 * gets and how its result is merged. First loads replace the adapter content, while footer-button
 * loads ask for the next page at startFrom and append it. Network and GPS fixes, registered from
 * onStart to onStop, update the position and can trigger a reload once the device has moved far
 * enough. Rows, brands, the paging offset and the footer state are kept across recreation in the
 * saved instance state.
 */
package com.quaratec.pois.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaratec.pois.PoiInfoActivity;
import com.quaratec.pois.R;
import com.quaratec.pois.client.ClientApi;
import com.quaratec.pois.location.LegacyLastLocationFinder;
import com.quaratec.pois.pojo.PoiListContainer;
import com.quaratec.pois.preference.SocialPreference;
import com.quaratec.pois.provider.FavoritesContract;
import com.quaratec.pois.response.ResponsePoiRate;
import com.quaratec.pois.utils.Brand;
import com.quaratec.pois.utils.DeviceInfoUtils;
import com.quaratec.pois.utils.FoundPoi;
import com.quaratec.pois.utils.UiUtils;
import com.quaratec.pois.utils.UtilsCoordinats;
import com.quaratec.pois.utils.UtilsIo;

import java.util.ArrayList;

public class PoiListFragment extends ListFragment implements LoaderManager.LoaderCallbacks<PoiListContainer>,
LocationListener{

    /**
     * Loader ids: onCreateLoader uses them to pick coordinates, and onLoadFinished uses them to
     * pick between replacing and appending rows.
     */
    private static final int LOADER_CHANGE_LOCATION = 2;
    private static final int LOADER_QUERY = 4,
            LOADER_FAVORITES = 5,
            LOADER_FAVORITES_RESTART = 6,
            LOADER_FOR_SELECTED_LOCATION = 7,
            LOADER_FOR_SELECTED_LOCATION_FROM_BUTTON = 8;
    private static final int DEFAULT_LOADER = 1;
    private static final int LOADER_FROM_BUTTON = 3;
    private TextView footerButton;
    private LinearLayout footerProgressLayout;
    private PoiListAdapter poiAdapter;
    private String query;
    private boolean isFavorites;
    /**
     * Current position in microdegrees (degrees × 1E6) as ints, first taken from the saved
     * coordinates and then from each location fix.
     */
    private int lat, lon;
    /**
     * Paging offset handed to every new loader; each footer click advances it by INTERVAL, and it
     * is saved across recreation.
     */
    private int startFrom = 0;
    private LegacyLastLocationFinder locationFinder;
    /**
     * Distance in meters the device must move before a location-driven reload. It starts at 0 so
     * the first fix always passes.
     */
    private double delta;

    /**
     * Position at the last fix that passed the threshold; 0 means none yet, and getDelta returns 0
     * for any 0 coordinate.
     */
    private int lastLatUpdate = 0;
    private int lastLonUpdate = 0;
    private LocationManager locationManager;

    /**
     * Page size, used both to advance startFrom and to decide whether the footer button is shown
     * again.
     */
    private static final int INTERVAL = 11;

    private LinearLayout footerView;

    /**
     * Reference point that getDelta measures every distance from.
     */
    private int curLocationLatitude = 0;
    private int curLocationLongitude = 0;


    /**
     * Chosen search location from the arguments; -1 when the extra is missing.
     */
    private int selectedLat, selectedLon;
    private boolean isSearchSelectedLocation = false;

    /**
     * Set once a load through the default branch returns rows; from then on onResume reloads the
     * favorites.
     */
    private boolean firstStartComplite = false;

    /**
     * Position of the last clicked row, read by updateRaiting; -1 until a row is clicked.
     */
    private int positionSelectedPoi = -1;
    private int typePoiId;

    /**
     * True once the adapter holds every found POI, so the footer is not attached again after
     * recreation.
     */
    private boolean removeFooterView = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only a search intent carries a query; in other modes it stays null.
        if (Intent.ACTION_SEARCH.equals(getActivity().getIntent().getAction())) {

            query = getActivity().getIntent().getStringExtra(SearchManager.QUERY);

        }

        // The action string FAVORITES selects favorites mode, which has no footer and offers a
        // delete context menu.
        isFavorites = "FAVORITES".equals(getActivity().getIntent().getAction());

        // Last saved coordinates serve as the position until a fix arrives.
        double[] lastCoordinats = UtilsCoordinats.loadLastSavedCoordinates(getActivity());

        lat = (int) lastCoordinats[0];
        lon = (int) lastCoordinats[1];

        Intent i = UiUtils.fragmentArgumentsToIntent(getArguments());

        typePoiId = i.getIntExtra("TYPE_POI_ID", -1);

        selectedLat = i.getIntExtra("SEARCH_FOR_LOCATION_LAT", -1);
        selectedLon = i.getIntExtra("SEARCH_FOR_LOCATION_LON", -1);

        // Selected-location mode needs both coordinates; a single one is ignored.
        if (selectedLat != -1 && selectedLon != -1) {
            isSearchSelectedLocation = true;
        }

        poiAdapter = new PoiListAdapter(getActivity());

        locationFinder = new LegacyLastLocationFinder(getActivity());
        locationFinder.setChangedLocationListener(this);

        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

        // Read here already because the footer is attached below only when it is false.
        if (savedInstanceState != null) {

            removeFooterView = savedInstanceState.getBoolean("REMOVE_FOOTER_VIEW");

        }

        if (!isFavorites) {

            ListView lv = getListView();

            LayoutInflater inflater = (LayoutInflater) getActivity().getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            footerView = (LinearLayout) inflater.inflate(
                    R.layout.list_footer_button, null);

            footerButton = (TextView) footerView.findViewById(R.id.footer_button);
            footerProgressLayout = (LinearLayout) footerView.findViewById(R.id.footer_progress_bar);

            footerButton.setText(getString(R.string.button_next_items));
            footerButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (UtilsIo.isInternetConnectionAvailable(getActivity())) {

                        footerButton.setVisibility(View.GONE);
                        footerProgressLayout.setVisibility(View.VISIBLE);
                        footerView.setVisibility(View.VISIBLE);

                        footerView.invalidate();

                        // startFrom must change before restartLoader because the loader reads it
                        // when it is created: 0, then 11, then 22.
                        startFrom = startFrom + INTERVAL;


                        // The selected-location button id keeps the chosen coordinates for the
                        // next page instead of the device position.
                        if (isSearchSelectedLocation) {

                            getLoaderManager().restartLoader(LOADER_FOR_SELECTED_LOCATION_FROM_BUTTON,
                                    null, PoiListFragment.this);

                        } else {

                            getLoaderManager().restartLoader(LOADER_FROM_BUTTON, null, PoiListFragment.this);

                        }

                    } else {

                        Toast.makeText(getActivity(),
                                getString(R.string.no_connection),
                                Toast.LENGTH_LONG)
                                .show();

                    }


                }
            });

            if (!removeFooterView) {

                lv.addFooterView(footerView);

            }

        } else {

            ListView lv = getListView();

            lv.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

                @Override
                public void onCreateContextMenu(ContextMenu menu, View v,
                                                ContextMenu.ContextMenuInfo menuInfo) {

                    // Menu entries are only added for the list view itself; entry id 0 is handled
                    // in onContextItemSelected.
                    if (v.getId() == getListView().getId()) {

                        menu.setHeaderTitle(getString(R.string.menu_favorites));

                        String[] menuItems = new String[1];

                        menuItems[0] = getString(R.string.menu_favorites_delete);

                        for (int i = 0; i < menuItems.length; i++) {
                            menu.add(Menu.NONE, i, i, menuItems[i]);
                        }

                    }

                }

            });

        }

        setEmptyText(isFavorites ? getString(R.string.no_favorites) : getString(R.string.no_finded));

        // On recreation the adapter is refilled from the bundle and no loader is started here.
        if (savedInstanceState != null) {

            startFrom = savedInstanceState.getInt("FOUND_START_FROM");
            // fill adapter with old data
            ArrayList<FoundPoi> pois = savedInstanceState.getParcelableArrayList("FOUND_POI_SAVE");

            poiAdapter.setData(pois);

            ArrayList<Brand> brands = savedInstanceState.getParcelableArrayList("BRANDS_POI_SAVE");
            poiAdapter.setBrands(brands);

            setListAdapter(poiAdapter);

            removeFooterView = savedInstanceState.getBoolean("REMOVE_FOOTER_VIEW");

        } else {

            // fill adapter via loader
            setListAdapter(poiAdapter);

            // Start out with a progress indicator.
            setListShown(false);

            // Only the empty text changes; the loader below still starts without a connection.
            if (!UtilsIo.isInternetConnectionAvailable(getActivity())) {

                setEmptyText(getResources()
                        .getString(R.string.no_connection));

            }

            // Order of precedence: selected location, then favorites, then a non-empty query, then
            // the default load.
            if (isSearchSelectedLocation) {

                getLoaderManager().initLoader(LOADER_FOR_SELECTED_LOCATION, null, this);

            } else if (isFavorites) {

                getLoaderManager().initLoader(LOADER_FAVORITES, null, this);

            } else {

                if (!TextUtils.isEmpty(query)) {

                    getLoaderManager().initLoader(LOADER_QUERY, null, this);

                } else {

                    getLoaderManager().initLoader(DEFAULT_LOADER, null, this);

                }

            }

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // ArrayAdapter only gives items by index, so they are copied into a list that can be put
        // into the bundle; the brand list is saved as it is.
        int countItems = poiAdapter.getCount();
        // get actual data
        ArrayList<FoundPoi> foundPois = new ArrayList<FoundPoi>(countItems);

        for (int i = 0; i < countItems; i++) {

            foundPois.add(poiAdapter.getItem(i));

        }

        outState.putParcelableArrayList("BRANDS_POI_SAVE", poiAdapter.getBrands());
        outState.putParcelableArrayList("FOUND_POI_SAVE", foundPois);
        outState.putInt("FOUND_START_FROM", startFrom);
        outState.putBoolean("REMOVE_FOOTER_VIEW", removeFooterView);

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        boolean handled = true;

        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        // Id 0 is the only entry the context menu adds.
        switch (item.getItemId()) {

            case 0: {// delete from favorites

                FoundPoi poiInFavorites = poiAdapter.getItem(info.position);

                FavoritesContract.deleteFromFavorites(getActivity().
                                getContentResolver(),
                        poiInFavorites.getId());

                // The reload uses LOADER_FAVORITES, so onLoadFinished replaces both rows and
                // brands, and the deleted entry is gone from the list.
                getLoaderManager().restartLoader(LOADER_FAVORITES, null, this);

                Toast.makeText(
                        getActivity(),
                        getString(R.string.message_delete_favorit),
                        Toast.LENGTH_LONG).show();

                break;

            }
            default:
                handled = super.onContextItemSelected(item);

        }

        return handled;

    }

    @Override
    public void onResume() {

        // Once the first load is done, favorites are reloaded on each resume so the list matches
        // the provider's current content; this id replaces rows only.
        if (firstStartComplite) {

            if (isFavorites) {

                setListShown(false);
                getLoaderManager().restartLoader(LOADER_FAVORITES_RESTART, null, this);

            }

        }

        super.onResume();

    }

    @Override
    public void onStart() {

        super.onStart();

        // Network fixes are requested only when that provider is enabled, while GPS is always
        // requested. With 0 ms and 0 m every fix is delivered. Updates are removed in onStop.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);

        }

        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);

    }

    @Override
    public void onStop() {

        // Removes the updates registered in onStart for both providers.
        locationManager.removeUpdates(this);

        super.onStop();

    }

    public void restartLoader() {

        // Reloads through the default branch with the saved coordinates and the current startFrom,
        // which is not reset here.
        getLoaderManager().restartLoader(DEFAULT_LOADER, null, this);

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        // Remembered so updateRaiting can refresh this row later.
        positionSelectedPoi = position;

        Intent intent = new Intent(getActivity(), PoiInfoActivity.class);

        // The id comes from PoiListAdapter.getItemId, which is the POI id, narrowed to int.
        intent.putExtra("POI_ID", (int) id);
        intent.putExtra("POI_NAME", poiAdapter.getItem(position).getPoi().getName());
        intent.putExtra("FOCUS", "FOCUS_ON_POI");
        // These are -1 unless the screen is in selected-location mode.
        intent.putExtra("SEARCH_FOR_LOCATION_LAT", selectedLat);
        intent.putExtra("SEARCH_FOR_LOCATION_LON", selectedLon);

        if (isFavorites) {

            intent.putExtra("FAVORITES", true);

        }

        startActivity(intent);

    }

    @Override
    public Loader<PoiListContainer> onCreateLoader(int id, Bundle args) {

        PoiListLoader pl = null;

        // A text search uses the live device position held in lat and lon.
        if (id == LOADER_QUERY) {

            pl = new PoiListLoader(getActivity(),
                    isFavorites,
                    query,
                    typePoiId,
                    startFrom,
                    lat,
                    lon);

        } else if (id == LOADER_FOR_SELECTED_LOCATION || id == LOADER_FOR_SELECTED_LOCATION_FROM_BUTTON) {

            pl = new PoiListLoader(getActivity(),
                    isFavorites,
                    query,
                    typePoiId,
                    startFrom,
                    selectedLat,
                    selectedLon);

        } else {

            // The default and favorites ids read the saved coordinates fresh. The location-change,
            // favorites-restart and plain button ids use the lat and lon fields.
            double[] lastCoordinats = UtilsCoordinats.loadLastSavedCoordinates(getActivity());

            if (id == DEFAULT_LOADER || id == LOADER_FAVORITES) {

                pl = new PoiListLoader(getActivity(),
                        isFavorites,
                        query,
                        typePoiId,
                        startFrom,
                        (int) lastCoordinats[0],
                        (int) lastCoordinats[1]);

            } else {

                pl = new PoiListLoader(getActivity(),
                        isFavorites,
                        query,
                        typePoiId,
                        startFrom,
                        lat,
                        lon);

            }

        }

        return pl;

    }

    @Override
    public void onLoadFinished(Loader<PoiListContainer> loader, PoiListContainer data) {

        // Button loaders append rows and merge brands. FAVORITES_RESTART replaces the rows only.
        // Every other id replaces rows and brands.
        switch (loader.getId()) {

            // The new rows are appended, and their brand indices, which point into
            // data.getBrands(), are then remapped into the adapter's merged brand list.
            case LOADER_FROM_BUTTON: {

                ArrayList<FoundPoi> newAddedPois = data.getFoundPois();

                for (FoundPoi fp : newAddedPois) {
                    poiAdapter.add(fp);
                }

                poiAdapter.addNewBrands(data.getBrands(), newAddedPois);

                break;

            }

            case LOADER_FOR_SELECTED_LOCATION_FROM_BUTTON: {

                ArrayList<FoundPoi> newAddedPois = data.getFoundPois();

                for (FoundPoi fp : newAddedPois) {
                    poiAdapter.add(fp);
                }

                poiAdapter.addNewBrands(data.getBrands(), newAddedPois);

                break;

            }

            case LOADER_FAVORITES_RESTART: {

                poiAdapter.setData(data.getFoundPois());

                if (data.getFoundPois().size() == 0) {

                    setListShown(false);

                }

                break;

            }

            default: {

                poiAdapter.setData(data.getFoundPois());

                if (data.getFoundPois().size() > 0) {
                    // Only a result with rows marks the first start as complete.
                    firstStartComplite = true;
                }

                poiAdapter.setBrands(data.getBrands());

            }

        }

        // setListShown is only called while the fragment is resumed.
        if (isResumed()) {

            setListShown(true);

        }

        final int countPoiInAdapter = poiAdapter.getCount();

        // The footer button comes back only when the load returned rows and the adapter holds more
        // than one page. After the first page, 11 - 11 = 0, so this branch is skipped; after the
        // second page, 22 - 11 = 11, so it runs.
        if (data.getFoundPois().size() != 0 && (countPoiInAdapter - INTERVAL) > 0) {

            if (footerButton != null) {

                footerButton.setVisibility(View.VISIBLE);
                footerProgressLayout.setVisibility(View.GONE);
                footerView.setVisibility(View.VISIBLE);

                footerView.invalidate();

                // The two-argument smoothScrollToPosition exists from API 8 on, which is what the
                // check against ECLAIR_MR1 admits.
                if (DeviceInfoUtils.getAndroidSdkVersion() > Build.VERSION_CODES.ECLAIR_MR1) {

                    getListView().smoothScrollToPosition(countPoiInAdapter, countPoiInAdapter - INTERVAL);

                }

            }

        }

        if (loader instanceof PoiListLoader) {

            int countPoiFound = ((PoiListLoader) loader).getCountPoiFound();

            // The footer is dropped once the adapter holds as many rows as the loader reports
            // found. For example, 15 found reached after pages of 11 and 4.
            if (countPoiFound != 0 && countPoiFound == countPoiInAdapter) {

                getListView().removeFooterView(footerView);

                removeFooterView = true;
            }

        }

    }

    @Override
    public void onLoaderReset(Loader<PoiListContainer> loader) {

        // The loader's data is no longer valid, so the rows are cleared.
        poiAdapter.setData(null);

    }

    public void updateRaiting() {

        // The stored position may be past the end if the list changed since the click.
        if (positionSelectedPoi >= 0 && positionSelectedPoi < poiAdapter.getCount()) {

            FoundPoi foundPoi = poiAdapter.getItem(positionSelectedPoi);

            new UpdatePoiRaiting().execute(foundPoi);

        }

    }

    @Override
    public void onLocationChanged(Location location) {

        // Converted to microdegrees to match the int coordinates used everywhere else: 52.5°
        // becomes 52500000.
        double lon = location.getLongitude() * 1E6;
        double lat = location.getLatitude() * 1E6;

        this.lat = (int) lat;
        this.lon = (int) lon;

        curLocationLatitude = this.lat;
        curLocationLongitude = this.lon;

        // Both current-location fields were just set to this fix, so this is the distance moved
        // since the last accepted fix. It is 0 before any fix has been accepted.
        double tmpDelta = getDelta(this.lat, lastLatUpdate, this.lon, lastLonUpdate);

        if (tmpDelta >= delta) {

            lastLatUpdate = this.lat;
            lastLonUpdate = this.lon;

            UtilsCoordinats.saveCurrentCoordinates(lastLatUpdate, lastLonUpdate, getActivity());

            int rowCount = poiAdapter.getCount();

            // With an empty list the position is saved, but the threshold and the reload are
            // skipped.
            if (rowCount == 0) {
                return;
            }

            // The next threshold is the gap between the last two rows' distances from here: with
            // the last row at 1200 m and the one before at 900 m, the device must move 300 m.
            if (rowCount > 1) {

                int lat1 = (int) poiAdapter.getItem(rowCount - 1).getPoi().getPlace().getLatitude();
                int lon1 = (int) poiAdapter.getItem(rowCount - 1).getPoi().getPlace().getLongitude();

                int lat2 = (int) poiAdapter.getItem(rowCount - 2).getPoi().getPlace().getLatitude();
                int lon2 = (int) poiAdapter.getItem(rowCount - 2).getPoi().getPlace().getLongitude();

                delta = getDelta(lat1, lat2, lon1, lon2);

            } else {

                int lat1 = (int) poiAdapter.getItem(rowCount - 1).getPoi().getPlace().getLatitude();
                int lon1 = (int) poiAdapter.getItem(rowCount - 1).getPoi().getPlace().getLongitude();

                // With a single row both points are the same, so the difference is 0 and the
                // halved threshold is 0 as well.
                delta = getDelta(lat1, lat1, lon1, lon1) / 2;

            }

            // The list is reloaded only when the default loader exists, has finished its load, and
            // the screen is not showing favorites.
            if (getLoaderManager().getLoader(DEFAULT_LOADER) != null
                    && ((PoiListLoader) getLoaderManager().<PoiListContainer>getLoader(DEFAULT_LOADER)).getPoiListContainer() != null
                    && !isFavorites) {

                // This id uses the live lat and lon and replaces rows and brands through the
                // default branch.
                getLoaderManager().restartLoader(LOADER_CHANGE_LOCATION, null, this);

            }

        }

    }

    /**
     * Takes coordinates in microdegrees and returns, in meters, the absolute difference between
     * the two points' distances to the current location. It returns 0 if any coordinate is exactly
     * 0, which is treated as unset.
     */
    private double getDelta(int one_lat, int two_lat, int one_lon, int two_lon) {

        float res1[] = new float[1];
        float res2[] = new float[1];

        double oneLatDegrees;
        double twoLatDegrees;
        double delta = 0;

        if (one_lat != 0
                && two_lat != 0
                && one_lon != 0
                && two_lon != 0) {

            oneLatDegrees = one_lat / 1E6;
            twoLatDegrees = two_lat / 1E6;

            double oneLonDegrees = one_lon / 1E6;
            double twoLonDegrees = two_lon / 1E6;

            Location.distanceBetween(oneLatDegrees, oneLonDegrees, curLocationLatitude / 1E6, curLocationLongitude / 1E6, res1);
            Location.distanceBetween(twoLatDegrees, twoLonDegrees, curLocationLatitude / 1E6, curLocationLongitude / 1E6, res2);

            delta = Math.abs(res2[0] - res1[0]);

        }

        return delta;

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    public boolean isFirstStartComplite() {
        return firstStartComplite;
    }

    /**
     * Fetches a fresh rating for one POI off the UI thread and writes it into the row on success;
     * -1 means no update.
     */
    private class UpdatePoiRaiting extends AsyncTask<FoundPoi, Void, Integer> {

        private FoundPoi foundPoiForUpdate;

        @Override
        protected void onPreExecute() {

            super.onPreExecute();

        }

        @Override
        protected Integer doInBackground(FoundPoi... params) {

            if (UtilsIo.isInternetConnectionAvailable(getActivity())) {

                foundPoiForUpdate = params[0];

                SocialPreference socialPreference = new SocialPreference(getActivity());

                String logPass[] = socialPreference.getQuaratecLoginAndPassIfActive();
                String token = socialPreference.getActiveToken(true);

                String quaratecLogin = logPass[0];
                String quaratecPass = logPass[1];

                // A request is made only with either a login and password pair or a non-empty
                // token.
                if (!TextUtils.isEmpty(quaratecLogin) && !TextUtils.isEmpty(quaratecPass)
                        || !TextUtils.isEmpty(token)) {

                    ClientApi clientApi = new ClientApi();

                    ResponsePoiRate rpr = clientApi.getPoiRateResponse(Integer.parseInt(quaratecLogin),
                            quaratecPass,
                            token,
                            foundPoiForUpdate.getId(),
                            't');

                    if (rpr != null) {

                        return rpr.getRate();

                    } else {

                        return -1;

                    }

                } else return -1;

            } else return -1;

        }

        @Override
        protected void onPostExecute(Integer resultNewRaiting) {

            // A negative result leaves the row as it was.
            if (resultNewRaiting >= 0) {

                // The FoundPoi object inside the adapter is changed in place, so
                // notifyDataSetChanged is enough to redraw the row.
                foundPoiForUpdate.getPoi().setRaiting(resultNewRaiting);
                poiAdapter.notifyDataSetChanged();

            }

        }

    }

}
