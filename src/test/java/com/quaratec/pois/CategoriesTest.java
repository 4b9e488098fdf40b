/*
 * Robolectric tests on the launcher's categories grid and on a category's types list. The first
 * test checks the grid's cells, the click that opens PoiListTypesActivity with SUPER_TYPE_ID and
 * the settings menu item. The second checks that type names are sorted and that a tapped type
 * starts PoiListActivity with both ids.
 */
package com.quaratec.pois;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 1 and 2: the categories grid of the launcher and the types of a category.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

	@Test
	public void gridShowsCategoriesAndOpensTypesAndSettings() {
		PoiListIconsActivity activity = Robolectric.buildActivity(PoiListIconsActivity.class).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.grid_poi_icons);
		// The grid is expected to hold 15 categories.
		assertEquals(15, grid.getAdapter().getCount());
		// Cell 10 is the Auto category. Its view is built with a null convertView so that both
		// text and image can be checked.
		View auto = grid.getAdapter().getView(10, null, grid);
		assertEquals("Auto", ((TextView) auto.findViewById(R.id.super_type_description)).getText().toString());
		assertNotNull(((ImageView) auto.findViewById(R.id.super_type_image)).getDrawable());

		// Tapping Auto is expected to pass SUPER_TYPE_ID 1, the value the next test feeds in by
		// hand.
		grid.performItemClick(auto, 10, grid.getAdapter().getItemId(10));
		Intent types = shadowOf(activity).getNextStartedActivity();
		assertEquals(PoiListTypesActivity.class.getName(), types.getComponent().getClassName());
		assertEquals(1, types.getIntExtra("SUPER_TYPE_ID", -1));

		shadowOf(activity).clickMenuItem(R.id.menu_settings);
		assertEquals(AuthPreferenceActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void typesAreSortedAndOpenTheirList() {
		Intent intent = new Intent().putExtra("SUPER_TYPE_ID", 1);
		PoiListTypesActivity activity = Robolectric.buildActivity(PoiListTypesActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.list_type);
		// The empty string compares less than or equal to any name, so the first row always
		// passes.
		String previous = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each adapter item is a Map.Entry whose value is a string resource id. Names are
			// compared after resolving that id.
			String name = activity.getString(((java.util.Map.Entry<?, Integer>) list.getAdapter().getItem(i)).getValue());
			assertEquals(true, previous.compareToIgnoreCase(name) <= 0);
			previous = name;
		}

		// The click passes a null view, so this path must use only the position and id. Row 2 of
		// Auto is expected to be type 1003.
		list.performItemClick(null, 2, list.getAdapter().getItemId(2));
		Intent poiList = shadowOf(activity).getNextStartedActivity();
		assertEquals(1, poiList.getIntExtra("SUPER_TYPE_ID", -1));
		assertEquals(1003, poiList.getIntExtra("TYPE_POI_ID", -1));
		// Only create() runs, which is enough for the action bar title to read "Auto 1003".
		PoiListActivity listActivity = Robolectric.buildActivity(PoiListActivity.class, poiList).create().get();
		assertEquals("Auto 1003", ((TextView) listActivity.findViewById(R.id.actionbar_text_render)).getText().toString());
	}
}
