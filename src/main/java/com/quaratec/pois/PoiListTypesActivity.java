/*
 * Shows the sub-types of one POI super type as a list sorted by name and opens the POI list for
 * the type the user taps. The super type id arrives as an intent extra. It picks both the title
 * and an inner StaticContent map whose keys are type ids and whose values are string resource ids.
 * The adapter shows each value as text and reports each key as the row id, so the click listener
 * gets a type id rather than a position.
 */
package com.quaratec.pois;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quaratec.pois.content.StaticContent;
import com.quaratec.pois.utils.UiUtils;
import com.quaratec.pois.utils.UtilsAdMob;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class PoiListTypesActivity extends Activity {

    private static final String TAG = PoiListTypesActivity.class.getSimpleName();

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i("quaratec poi", TAG+".onCreate("+getIntent()+")");
        setContentView(R.layout.activity_poi_list_types);
        UtilsAdMob.initAdView(this);

        // Falls back to -1 when the launching intent has no SUPER_TYPE_ID extra; that value is
        // then used for both the title lookup and the map lookup below.
        final int superTypeId = getIntent().getIntExtra("SUPER_TYPE_ID", -1);
        Log.i("SUPER_TYPE_ID=", "" + superTypeId);

        // Set action bar title to super type name.
        int poiIconDescription = StaticContent.getPoiIconsDescription(superTypeId);
        TextView title = (TextView)findViewById(R.id.actionbar_text_render);
        // The int overload of setText treats its argument as a string resource id, so
        // getPoiIconsDescription has to return a resource id here.
        title.setText(poiIconDescription);

        Map<Integer, Integer> mapOfTypes = StaticContent.getPoiTypesMap().get(superTypeId);
        ArrayList<Map.Entry<Integer,Integer>> sortableList = new ArrayList(mapOfTypes.entrySet());
        // Sort types alphabetically by their localized names, ignoring case.
        Comparator<Map.Entry<Integer,Integer>> entryPoiTypeComparator = new Comparator<Map.Entry<Integer,Integer>>(){
                public int compare(Map.Entry<Integer, Integer> object1, Map.Entry<Integer, Integer> object2){
                    String t1 = getString(object1.getValue());
                    String t2 = getString(object2.getValue());
                    // Both names are lower-cased before comparing, so "atm" sorts before "Bar";
                    // plain compareTo would put every capital letter ahead of every lower-case one
                    // and order "Bar" first.
                    return t1.toLowerCase().compareTo(t2.toLowerCase());
                }
            };
        Collections.sort(sortableList, entryPoiTypeComparator);

        ListView list = (ListView)findViewById(R.id.list_type);
        // The layout id given here is only the ArrayAdapter default; getView below inflates its
        // own row layout and relies only on that layout having a view with id android.R.id.text1.
        list.setAdapter(new PoiTypesAdapter(this, android.R.layout.simple_list_item_1, sortableList));
        list.setTextFilterEnabled(true);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                Log.i("onItemClick", "SELECTED SELECTED TYPE = "+id);
                // id comes from the adapter's getItemId, which returns the entry key, so the
                // chosen type id is forwarded together with the super type id.
                Intent intent = PoiListActivity.buildTypeIntent(PoiListTypesActivity.this, superTypeId, id);
                PoiListTypesActivity.this.startActivity(intent);
            }
        });
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration newConfig){
        super.onConfigurationChanged(newConfig);
        // The ad view is set up again when the activity handles a configuration change itself
        // instead of being recreated.
        UtilsAdMob.initAdView(this);
    }

    class PoiTypesAdapter extends ArrayAdapter<Map.Entry<Integer,Integer>>{

        private final ArrayList<Map.Entry<Integer,Integer>> items;

        public PoiTypesAdapter(Context context, int textViewResourceId, ArrayList<Map.Entry<Integer,Integer>> items){
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            View v = convertView;
            // A recycled row is reused and only its text is replaced; a new row is inflated only
            // when the list has none to recycle.
            if(v == null){
                LayoutInflater vi = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.list_item_type_poi, null);
            }

            Map.Entry<Integer,Integer> entry = items.get(position);
            if(entry != null){
                TextView tt = (TextView)v.findViewById(android.R.id.text1);
                if(tt != null){
                    tt.setText(entry.getValue());
                }
            }
            return v;
        }

        @Override
        @SuppressWarnings("unused")
        public final int getCount(){
            return items.size();
        }

        @Override
        public final Map.Entry<Integer,Integer> getItem(int position){
            return items.get(position);
        }

        @Override
        @SuppressWarnings("unused")
        public final long getItemId(int position){
            // Returns the type id from the entry key, so each row id stays tied to its type even
            // though the rows were reordered by name.
            return items.get(position).getKey();
        }
    }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    getMenuInflater().inflate(R.menu.poi_options, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    item.getMenuInfo();

    switch (item.getItemId()) {
      case R.id.menu_settings:
        UiUtils.goAuthSelectActivity(this);
        break;
      case R.id.menu_search:
        // Call the framework's search manager as a standard android search widget.
        onSearchRequested();
        break;
    }

    return super.onOptionsItemSelected(item);
  }

  public void onClickGoStartActivity(View v){
    UiUtils.goStartActivity(this);
  }

  public void onClickSearch(View v){
    Log.i("quaratec poi", TAG+".onClickSearch()");
    onSearchRequested();
  }
}
