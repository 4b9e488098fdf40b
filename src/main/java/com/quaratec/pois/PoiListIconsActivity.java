/*
 * Shows the start grid of point-of-interest super types and opens the type list for the chosen
 * one. The static block raises the VM minimum heap and loads the native library "proto" when the
 * class is first loaded, before any screen is created. PoiIconsAdapter maps each grid position to
 * an id in superTypes and builds a pressed/normal icon and a label from StaticContent. A fresh
 * creation also marks the social network list as needing an update.
 */
package com.quaratec.pois;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaratec.pois.content.StaticContent;
import com.quaratec.pois.preference.SocialPreference;
import com.quaratec.pois.utils.UiUtils;
import com.quaratec.pois.utils.UtilsAdMob;

import dalvik.system.VMRuntime;

public class PoiListIconsActivity extends Activity {
	
	private static final int MY_OBJECTS = 0x0;
	
    static {
    	// dalvik.system.VMRuntime exists only on the Dalvik VM. If loadLibrary cannot find the
    	// library it throws UnsatisfiedLinkError, and the class then fails to initialise.
    	dalvik.system.VMRuntime.getRuntime().setMinimumHeapSize(10*1024*1024);
        System.loadLibrary("proto");	
    }
    
	private final static String TAG = PoiListIconsActivity.class.getSimpleName();
	
	private GridView gridPoiIcons;
	
	// Super type ids in the order they are shown in the grid
	private final int [] superTypes = {
			
		15, 8, 11, 4, 7, 3, 13, 12, 6, 5, 1, 9, 16, 14, 10
		
	};
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Log.i("quaratec poi", TAG + ".onCreate()" + VMRuntime.getRuntime().getMinimumHeapSize());
        
        if (savedInstanceState == null) {
        	// Only on a first creation, not when the activity is rebuilt from saved state.
        	new SocialPreference(this).setNeedUpdateListNetworks(true);
        }
        
        setContentView(R.layout.activity_poi_list_icons);
        
        UtilsAdMob.initAdView(this);
        
        this.gridPoiIcons = (GridView)findViewById(R.id.grid_poi_icons);
        this.gridPoiIcons.setAdapter(new PoiIconsAdapter());
        this.gridPoiIcons.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// getItemId returns the super type id, not the position. For example, position 0
				// gives id 15, which opens PoiListTypesActivity with SUPER_TYPE_ID 15.
				if (id != MY_OBJECTS) {
					Log.i("onItemClick", "SELECTED SUPERTYPE = "+id);
					Intent intent = new Intent(PoiListIconsActivity.this, PoiListTypesActivity.class);
					intent.putExtra("SUPER_TYPE_ID", (int)id);
					startActivity(intent);
				}
				else {
					Intent intent=PoiListActivity.buildIntent(PoiListIconsActivity.this, id);
					startActivity(intent);
				}
			}
		});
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
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		UtilsAdMob.initAdView(this);
	}
	
	class PoiIconsAdapter extends BaseAdapter {

		public PoiIconsAdapter() {}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View view = convertView;
			
			// A recycled cell is reused; without one a new cell is inflated from
			// list_thumb_supertype.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.list_thumb_supertype, null);
				ImageView superTypeImage = (ImageView)view.findViewById(R.id.super_type_image);
				
				superTypeImage = new ImageView(PoiListIconsActivity.this);
		        superTypeImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		        superTypeImage.setLayoutParams(new AbsListView.LayoutParams(100, 100));
			}
				
			TextView textView;
			int superTypeId = superTypes[position];
			// The array is read as [0] normal icon, [1] pressed icon, [2] background. A null array
			// falls back to the app icon.
			int [] imageStates = StaticContent.getPoiIconsImages(superTypeId);
			
			if (imageStates == null) {
				ImageView imageView = (ImageView)view.findViewById(R.id.super_type_image);
				imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon));
			}
			else {
				StateListDrawable listDrawState = new StateListDrawable();

				Drawable draw = getResources().getDrawable(imageStates[0]);
				Drawable drawOn = getResources().getDrawable(imageStates[1]);
				Drawable drawBg = getResources().getDrawable(imageStates[2]);
				
				// Layer order draws the background first and the icon on top of it.
				LayerDrawable ldDefault = new LayerDrawable(new Drawable[] { drawBg, draw });
				LayerDrawable ldOn = new LayerDrawable(new Drawable[] { drawBg, drawOn });
				// StateListDrawable picks the first matching entry, and the empty state set
				// matches everything. The pressed entry must therefore be added first, or it would
				// never be chosen.
				listDrawState.addState(new int[] {android.R.attr.state_pressed}, ldOn);
				listDrawState.addState(new int[] {}, ldDefault);
				
				ImageView imageView = (ImageView)view.findViewById(R.id.super_type_image);
				imageView.setImageDrawable(listDrawState);
				
				textView = (TextView)view.findViewById(R.id.super_type_description);
				textView.setText(StaticContent.getPoiIconsDescription(superTypeId));
			}

			return view;
		}
		
		@Override
		public final int getCount() {
			// One cell per superTypes entry. getItem and getItemId both return the id at that
			// position.
			return superTypes.length;
		}

		@Override
		public final Object getItem(int position) {
			return superTypes[position];
		}

		@Override
		public final long getItemId(int position) {
			return superTypes[position];
		}
	}
	
	public void onClickSearch(View view) {
		Log.d(null, "onClickSearch");
		this.onSearchRequested();
	}
	
	public void onClickFavorites(View view) {
		  // Opens the list with the FAVORITES action and no other extras.
		  Intent intent = PoiListActivity.buildFavoritesIntent(this);
		  startActivity(intent);
	  }
	
	public void onClickGoStartActivity(View view) {
    	// Starts a new instance of this same screen on top of the stack rather than returning to
    	// an existing one.
    	Intent intent = new Intent(this, PoiListIconsActivity.class);
    	startActivity(intent);
    }
	
}
