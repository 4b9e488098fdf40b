/*
 * Robolectric tests on PoiListActivity and its PoiListFragment, whose list is read through
 * FoundPoi rows. They cover a type list sorted by distance and paged by a footer button, reloading
 * after a location fix, a recreated activity, empty and offline texts, search with a loader
 * reload, and the favourites list fed through FavoritesContract. open stores the activity in the
 * field so later lookups, such as the action bar title, can reach it.
 */
package com.quaratec.pois;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaratec.pois.fragment.PoiListFragment;
import com.quaratec.pois.fragment.PoiListLoader;
import com.quaratec.pois.pojo.PoiListContainer;
import com.quaratec.pois.provider.FavoritesContract;
import com.quaratec.pois.utils.FoundPoi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Jobs 3, 4 and 5: the POI list of a type, of a search and of the favorites.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiListTest {

	/**
	 * Set by open and by the favourites test, and read for title and content resolver lookups.
	 */
	private PoiListActivity activity;

	@Before
	public void setUp() {
		TestEnv.online();
	}

	private PoiListFragment open(Intent intent) {
		// setup() runs through resume, and the fragment is found under R.id.details.
		activity = Robolectric.buildActivity(PoiListActivity.class, intent).setup().get();
		return (PoiListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.details);
	}

	private static FoundPoi row(PoiListFragment list, int position) {
		return (FoundPoi) list.getListAdapter().getItem(position);
	}

	private static String emptyText(PoiListFragment list) {
		// The empty view is attached only after loading ends, so the wait comes before reading its
		// text.
		TestEnv.waitFor(() -> list.getListView().getEmptyView() != null);
		return ((TextView) list.getListView().getEmptyView()).getText().toString();
	}

	@Test
	public void typeListsNearestFirstAndPages() {
		PoiListFragment list = open(PoiListActivity.buildTypeIntent(RuntimeEnvironment.getApplication(), 8, 8001));
		// The first page of type 8001 is expected to hold 11 rows.
		TestEnv.waitFor(() -> list.getListAdapter().getCount() == 11);
		// Each distance must be at most the next one, which keeps the nearest POI first.
		for (int i = 1; i < 11; i++) {
			assertTrue(row(list, i - 1).getDistance() <= row(list, i).getDistance());
		}
		ListAdapter adapter = list.getListAdapter();
		View first = adapter.getView(0, null, list.getListView());
		// The row shows the distance followed by " m", for example 120 as "120 m".
		assertEquals(row(list, 0).getDistance() + " m", ((TextView) first.findViewById(R.id.item_dist)).getText().toString());
		int branded = 0;
		for (int i = 0; i < 11; i++) {
			View item = adapter.getView(i, null, list.getListView());
			boolean brand = row(list, i).getPoi().getName().startsWith("CoffeeDot");
			branded += brand ? 1 : 0;
			// The brand mark shows only for names starting with CoffeeDot. A rating of -1 hides
			// the stars but keeps their space (INVISIBLE, not GONE).
			assertEquals(brand ? View.VISIBLE : View.GONE, item.findViewById(R.id.item_brand).getVisibility());
			int rating = row(list, i).getPoi().getRaiting();
			assertEquals(rating == -1 ? View.INVISIBLE : View.VISIBLE, item.findViewById(R.id.item_rate).getVisibility());
		}
		assertTrue(branded > 0);

		ListView listView = list.getListView();
		// The footer button fetches the next page, giving 13 rows. The footer is then expected to
		// be removed because no page is left.
		listView.findViewById(R.id.footer_button).performClick();
		TestEnv.waitFor(() -> list.getListAdapter().getCount() == 13);
		assertEquals(0, listView.getFooterViewsCount());
	}

	@Test
	public void typeListReloadsNearTheUserWhenTheUserMoves() {
		PoiListFragment list = open(PoiListActivity.buildTypeIntent(RuntimeEnvironment.getApplication(), 8, 8001));
		TestEnv.waitFor(() -> list.getListAdapter().getCount() == 11);
		// Before the fix, POI 113 is not first. The simulated GPS fix near it makes the list
		// reload with 113 on top.
		assertTrue(row(list, 0).getId() != 113);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(55.763268);
		fix.setLongitude(37.627775);
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		TestEnv.waitFor(() -> row(list, 0).getId() == 113);
	}

	@Test
	public void recreatedListStillOpensTheMap() {
		ActivityController<PoiListActivity> controller = Robolectric.buildActivity(PoiListActivity.class,
				PoiListActivity.buildTypeIntent(RuntimeEnvironment.getApplication(), 8, 8001)).setup();
		PoiListFragment list = (PoiListFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.details);
		TestEnv.waitFor(() -> list.getListAdapter().getCount() == 11);
		// After recreation the new activity's map button must still start PoiMapActivity.
		PoiListActivity recreated = controller.recreate().get();
		recreated.findViewById(R.id.actionbar_map).performClick();
		assertEquals(PoiMapActivity.class.getName(), shadowOf(recreated).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void emptyAndOfflineLists() {
		// Type 1003 of category 1 has no POIs and shows no_finded. Offline, the same kind of list
		// shows no_connection instead.
		assertEquals(activity(R.string.no_finded), emptyText(open(PoiListActivity.buildTypeIntent(RuntimeEnvironment.getApplication(), 1, 1003))));
		TestEnv.setNetwork(false);
		assertEquals(activity(R.string.no_connection), emptyText(open(PoiListActivity.buildTypeIntent(RuntimeEnvironment.getApplication(), 8, 8001))));
	}

	private static String activity(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	@Test
	public void searchListsMatches() {
		Intent search = new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), PoiListActivity.class)
				.putExtra(SearchManager.QUERY, "petrostar");
		PoiListFragment list = open(search);
		assertEquals(activity(R.string.description_title_search_and_query) + " petrostar",
				((TextView) activity.findViewById(R.id.actionbar_text_render)).getText().toString());
		TestEnv.waitFor(() -> list.getListAdapter().getCount() == 2);
		assertTrue(row(list, 0).getPoi().getName().startsWith("PetroStar"));
		assertTrue(row(list, 1).getPoi().getName().startsWith("PetroStar"));

		// A content change reloads the same loader, which searches the same text again.
		PoiListLoader loader = (PoiListLoader) list.getLoaderManager().<PoiListContainer>getLoader(4);
		PoiListContainer first = loader.getPoiListContainer();
		loader.onContentChanged();
		// A reload yields a new container object, so a reference change marks the end of the
		// second search.
		TestEnv.waitFor(() -> loader.getPoiListContainer() != first);
		assertEquals(2, list.getListAdapter().getCount());
		assertTrue(row(list, 0).getPoi().getName().startsWith("PetroStar"));
	}

	@Test
	public void favoritesListAndDelete() {
		Intent favorites = PoiListActivity.buildFavoritesIntent(RuntimeEnvironment.getApplication());
		// With nothing stored, the empty text is no_favorites.
		assertEquals(activity(R.string.no_favorites), emptyText(open(favorites)));

		// The favourite is inserted straight through the content resolver, as another screen would
		// store it.
		addFavorite(301, "PetroStar Mokhovaya");
		ActivityController<PoiListActivity> controller = Robolectric.buildActivity(PoiListActivity.class, favorites).setup();
		activity = controller.get();
		PoiListFragment list = (PoiListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.details);
		TestEnv.waitFor(() -> list.getListAdapter().getCount() == 1);
		assertEquals(301, row(list, 0).getId());

		// A favorite added on another screen shows when the list comes back.
		addFavorite(302, "PetroStar Znamenka");
		// Cycling the lifecycle back to resume must pick up the favourite added meanwhile.
		controller.pause().stop().restart().start().resume();
		TestEnv.waitFor(() -> list.getListAdapter().getCount() == 2);

		// A fake context menu item with id 0, whose menu info carries row id 301, as a long press
		// on that row would.
		RoboMenuItem delete = new RoboMenuItem(0) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, 301);
			}
		};
		list.onContextItemSelected(delete);
		TestEnv.waitFor(() -> list.getListAdapter().getCount() == 1);
		// The deletion must reach the provider, not just the adapter, so one stored favourite
		// remains.
		assertEquals(1, FavoritesContract.getFavorites(activity.getContentResolver()).getCount());
	}

	/**
	 * Stores a favourite of type 1001, with the coordinates as ints, at the shared address that
	 * both inserts use.
	 */
	private static void addFavorite(int id, String name) {
		ContentValues values = new ContentValues();
		values.put(FavoritesContract.Columns.POI_ID, id);
		values.put(FavoritesContract.Columns.TYPE_ID, 1001);
		values.put(FavoritesContract.Columns.POI_NAME, name);
		values.put(FavoritesContract.Columns.ADDRESS, "Mokhovaya St 20");
		values.put(FavoritesContract.Columns.LATITUDE, 55753968);
		values.put(FavoritesContract.Columns.LONGITUDE, 37616575);
		RuntimeEnvironment.getApplication().getContentResolver().insert(FavoritesContract.CONTENT_URI, values);
	}
}
