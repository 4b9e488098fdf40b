/*
 * Hosts a PoiListFragment listing points of interest from a source chosen by the launching intent:
 * a type inside a super type, favorites, the user's own objects, a search query or a map point.
 * The static builders create these intents. onCreate derives the title from those extras; on a
 * fresh start loadData turns the intent into fragment arguments and puts the fragment into
 * R.id.details, and after recreation it only finds the restored fragment. A search intent sent to
 * the running activity reloads the list. onClickGoMap forwards the same extras to the map screen
 * once the list has rows.
 */
package com.quaratec.pois;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.quaratec.pois.content.StaticContent;
import com.quaratec.pois.fragment.PoiListFragment;
import com.quaratec.pois.utils.UiUtils;
import com.quaratec.pois.utils.UtilsAdMob;

import java.util.Map;

public class PoiListActivity extends FragmentActivity {
	
	private final static String TAG = PoiListActivity.class.getSimpleName();
	
	private String query;
	private PoiListFragment fragment;	
	
	/**
	 * Coordinates travel as microdegree ints. onCreate and onClickGoMap treat -1 as "not set".
	 */
	public static Intent buildSelectedPointIntent(Context ctx, GeoPoint point, int typePoiId, String query) {
		Intent intent = new Intent(ctx, PoiListActivity.class);
		intent.putExtra("TYPE_POI_ID", typePoiId);
		intent.putExtra("query", query);
		intent.putExtra("SEARCH_FOR_LOCATION_LAT", point.getLatitudeE6());
		intent.putExtra("SEARCH_FOR_LOCATION_LON", point.getLongitudeE6());
		return intent;
	}
	
	public static Intent buildTypeIntent(Context ctx, int superTypeId, long id) {
		Intent intent = new Intent(ctx, PoiListActivity.class);
		intent.putExtra("SUPER_TYPE_ID", superTypeId);
		// The adapter id is narrowed to int, the type read back by onCreate and onClickGoMap.
		intent.putExtra("TYPE_POI_ID", (int)id);
		return intent;
	}
	
	public static Intent buildFavoritesIntent(Context ctx) {
		Intent intent = new Intent(ctx, PoiListActivity.class);
		// Carries no extras, so onCreate looks up super type -1. onClickGoMap recognises favorites
		// from this action.
		intent.setAction("FAVORITES");
		return intent;
	}
	
	public static Intent buildIntent(Context ctx, long id) {
		Intent intent = new Intent(ctx, PoiListActivity.class);
		intent.putExtra("MY_OBJECTS", (int)id);
		return intent;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.i("quaratec poi", TAG + ".onCreate(" + getIntent() + ")" );
		
		setContentView(R.layout.activity_poi_list);
		
		UtilsAdMob.initAdView(this);
		
		Intent i = this.getIntent();
		
		int superTypeId = i.getIntExtra("SUPER_TYPE_ID", -1);
		int idType = i.getIntExtra("TYPE_POI_ID", -1);

		if (Intent.ACTION_SEARCH.equals(i.getAction())) {
	          this.query = i.getStringExtra(SearchManager.QUERY);
		}
		
		// The title is picked in rising priority: type description (or favorites text if the super
		// type has no map), then search query, then map point. For example, a search for "cafe"
		// with no point gives the search title followed by " cafe".
		Map<Integer, Integer> typesMap = StaticContent.getPoiTypesMap().get(superTypeId);
		String description;
		
		if (typesMap != null) {
			description = this.getString(typesMap.get(idType));
		}
		else {
			description = this.getString(R.string.description_favorites);
		}
		
		if (!TextUtils.isEmpty(this.query)) {
			description = this.getString(R.string.description_title_search_and_query) + " " + this.query;
		}
		
		if (i.getIntExtra("SEARCH_FOR_LOCATION_LAT", -1) != -1 && 
			i.getIntExtra("SEARCH_FOR_LOCATION_LON", -1) != -1) {
			description = this.getString(R.string.description_search_point);
		}
		
		TextView title = (TextView)findViewById(R.id.actionbar_text_render);
		title.setText(description);
		
	    // After recreation the FragmentManager has already restored the fragment, so adding
	    // another would duplicate it; only the reference is fetched again.
	    if (savedInstanceState == null) {
	        loadData(i);
	    } else {
	        this.fragment = (PoiListFragment) this.getSupportFragmentManager().findFragmentById(R.id.details);
	    }
	    
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        // setIntent must come first, because handleIntent and later onClickGoMap read getIntent()
        // rather than the argument.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {

        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            this.query = this.getIntent().getStringExtra(SearchManager.QUERY);
            TextView title = (TextView)findViewById(R.id.actionbar_text_render);
    		title.setText(this.getString(R.string.description_title_search_and_query) + " " + this.query);
            loadData(this.getIntent());
        }
    }
	
    @Override
    protected void onRestart() {
    	Log.i("quaratec poi", TAG + ".onRestart()");
    	// fragment is null only before the first load has put a list in place.
    	if (this.fragment != null) {
    		// Calls updateRaiting on the shown list whenever the user returns to this screen.
    		this.fragment.updateRaiting();
    	}
    	super.onRestart();
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.poi_options, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		item.getMenuInfo();
		
		// Both handled items still fall through to the superclass call below.
		switch (item.getItemId()) {
			case R.id.menu_settings:
				UiUtils.goAuthSelectActivity(this);
				break;
	        case R.id.menu_search:
	            this.onSearchRequested();
	            break;
			default:
				break;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	private void loadData(Intent i) {	
		
	    Log.i("quaratec poi", TAG + ".loadData(" + i + ")");
	    
		this.fragment = new PoiListFragment();
		this.fragment.setArguments(UiUtils.intentToFragmentArguments(i));

		FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.details, this.fragment);
		
		// Only a replacement goes on the back stack. The first load is not stacked, and after a
		// new search Back returns to the previous list.
		if (this.getSupportFragmentManager().findFragmentById(R.id.details) != null) {
			ft.addToBackStack(null);
		}
		ft.commit();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		UtilsAdMob.initAdView(this);
	}
	
	public void onClickGoStartActivity(View view) {
    	UiUtils.goStartActivity(this);
    }
	
	
	public void onClickGoMap(View view) {
		// The map is opened only when the list adapter has at least one row.
		if ((fragment != null) && 
			(fragment.getListAdapter() != null) && 
			(fragment.getListAdapter().getCount() > 0)) {
			
			Intent i = this.getIntent();
			
			boolean favorites = "FAVORITES".equals(i.getAction());
			int typePoiId = i.getIntExtra("TYPE_POI_ID", -1);
			int selectedLat = i.getIntExtra("SEARCH_FOR_LOCATION_LAT", -1);
			int selectedLon = i.getIntExtra("SEARCH_FOR_LOCATION_LON", -1);
			
			// Missing values reach the map as -1 and a null query, the same convention used when
			// they were read.
			Intent intent = PoiMapActivity.buildFocusOnMeIntent(this, favorites, typePoiId, selectedLat, selectedLon, this.query);
			startActivity(intent);
		}
		
	}
	
	public void onClickSearch(View view) {
		Log.d(null, "onClickSearch");
		this.onSearchRequested();
	}
}
