/*
 * Shows a set of found points of interest as map markers with balloons, picking each marker icon
 * from the point's type id. The constructor wraps each found point in an item with its own centred
 * marker, then populates the overlay, which reads the items back through createItem and size. Icon
 * choice takes two steps: getIconCode maps a type id to an icon code, and getDrawable turns that
 * code into a drawable resource. Balloon and marker taps are passed on to the optional listener.
 */
package com.quaratec.pois.overlays;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.google.android.maps.MapView;
import com.quaratec.pois.R;
import com.quaratec.pois.utils.FoundPoi;

/**
 * Extends {@link BalloonItemizedOverlay} for show popup description near POI
 * marker.
 * 
 */
public class PoiItemizedOverlay extends BalloonItemizedOverlay<PoiOverlayItem> {
	/**
	 * Filled once in the constructor, with one item per found point in the same order; createItem
	 * and size both read from it.
	 */
	private final PoiOverlayItem items[];
	private final OnPoiBalloonTapListener listener;

	public PoiItemizedOverlay(MapView mapView, FoundPoi[] foundPois, OnPoiBalloonTapListener listener) {
		// The super constructor gets a default marker, while each item built below carries its own
		// marker for its type.
		super(getDefaultMarker(mapView.getContext().getResources()), mapView);
		Resources resources = mapView.getContext().getResources();
		items = new PoiOverlayItem[foundPois.length];
		for (int i = 0; i < foundPois.length; i++) {
			FoundPoi foundPoi = foundPois[i];
			Drawable marker = getMarker(resources, foundPoi.getPoi().getTypeId());
			items[i] = new PoiOverlayItem(foundPoi, marker);
		}
		// populate must run after items is filled, because the overlay builds its item list from
		// createItem and size during this call.
		populate();
		this.listener = listener;
		// With exactly one result, that item is tapped at once through onTap(0); the listener is
		// already assigned by this point.
		if (items.length == 1) {
			onTap(0);
		}
	}

	@Override
	protected PoiOverlayItem createItem(int i) {
		return items[i];
	}

	public int size() {
		return items.length;
	}

	@Override
	protected boolean onBalloonTap(int index, PoiOverlayItem item) {
		if (listener != null) {
			listener.onPoiBalloonTap(item.getId(), item.getTitle());
		}
		return true;
	}

	@Override
	protected void onMarkerTap() {
		if (listener != null) {
			listener.onPoiMarkerTap();
		}
	}

	private static Drawable getDefaultMarker(Resources resources) {
		// boundCenter sets the drawable bounds so that the drawable's centre lies on the item's
		// point.
		return boundCenter(resources.getDrawable(R.drawable.icon_here_point));
	}

	private static Drawable getMarker(Resources resources, int typeId) {
		return boundCenter(getDrawable(resources, typeId));
	}

	/**
	 * Maps a type id to an icon code for getDrawable. Explicit cases fix the code for specific
	 * types, and 1022 and 1027 keep the starting value 26, the parking icon. Any other id falls
	 * back to a code built from its leading digits.
	 */
	private static int getIconCode(int typeId) {
		int result = 26;
		switch (typeId) {
		case -2:
			result = 35;
			break;
		case 1001:
			result = 19;
			break;
		case 1004:
			result = 18;
			break;
		case 1011:
			result = 20;
			break;
		case 1012:
			result = 23;
			break;
		case 1022:
		case 1027:
			break;
		case 2002:
			result = 33;
			break;
		case 2004:
			result = 27;
			break;
		case 2009:
			result = 22;
			break;
		case 2020:
			result = 30;
			break;
		case 3028:
			result = 32;
			break;
		case 3039:
			result = 15;
			break;
		case 11001:
			result = 17;
			break;
		case 11003:
			result = 34;
			break;
		case 11006:
			result = 24;
			break;
		case 11007:
			result = 36;
			break;
		case 11008:
			result = 36;
			break;
		case 11011:
			result = 36;
			break;
		case 11012:
			result = 36;
			break;
		case 11009:
			result = 14;
			break;
		case 11010:
			result = 25;
			break;
		case 13009:
			result = 31;
			break;
		case 13011:
			result = 21;
			break;
		case 14005:
			result = 29;
			break;
		case 17001:
			result = 37;
			break;
		case 17002:
			result = 37;
			break;
		case 17003:
			result = 37;
			break;
		case 17004:
			result = 37;
			break;
		default:
			// derive the super type from the leading digits of the type id
			String typeCode = typeId + "";
			// Four-digit ids use their first digit and longer ids their first two: 5003 gives 5,
			// the sport icon, and 12005 gives 12, the relax icon.
			if (typeCode.length() == 4) {
				result = Integer.valueOf((String) typeCode.subSequence(0, 1));
			} else {
				result = Integer.valueOf((String) typeCode.subSequence(0, 2));
			}
			break;
		}
		return result;
	}

	/**
	 * Resolves the icon code of a type id to its drawable; several codes share a resource, for
	 * example 1 and 18 both give the autoservice icon.
	 */
	private static Drawable getDrawable(Resources resources, int typeId) {
		Drawable drawable = null;

		// A code with no case here, such as 28, falls to the default here-point icon, which is the
		// same icon code 35 gives.
		switch (getIconCode(typeId)) {
		case 1:
			drawable = resources.getDrawable(R.drawable.icon_autoservice);
			break;

		case 2:
			drawable = resources.getDrawable(R.drawable.icon_post);
			break;

		case 3:
			drawable = resources.getDrawable(R.drawable.icon_services);
			break;

		case 4:
			drawable = resources.getDrawable(R.drawable.icon_money);
			break;

		case 5:
			drawable = resources.getDrawable(R.drawable.icon_sport);
			break;

		case 6:
			drawable = resources.getDrawable(R.drawable.icon_connection);
			break;

		case 7:
			drawable = resources.getDrawable(R.drawable.icon_medicine);
			break;

		case 8:
			drawable = resources.getDrawable(R.drawable.icon_food);
			break;

		case 9:
			drawable = resources.getDrawable(R.drawable.icon_hotels);
			break;

		case 10:
			drawable = resources.getDrawable(R.drawable.icon_religion);
			break;

		case 11:
			drawable = resources.getDrawable(R.drawable.icon_transport);
			break;

		case 12:
			drawable = resources.getDrawable(R.drawable.icon_relax);
			break;

		case 13:
			drawable = resources.getDrawable(R.drawable.icon_culture02);
			break;

		case 14:
			drawable = resources.getDrawable(R.drawable.icon_state);
			break;

		case 15:
			drawable = resources.getDrawable(R.drawable.icon_shopping);
			break;

		case 16:
			drawable = resources.getDrawable(R.drawable.icon_education);
			break;

		case 17:
			drawable = resources.getDrawable(R.drawable.icon_auto_vokz);
			break;

		case 18:
			drawable = resources.getDrawable(R.drawable.icon_autoservice);
			break;

		case 19:
			drawable = resources.getDrawable(R.drawable.icon_autowash);
			break;

		case 20:
			drawable = resources.getDrawable(R.drawable.icon_azs_icon);
			break;

		case 21:
			drawable = resources.getDrawable(R.drawable.icon_cinema);
			break;

		case 22:
			drawable = resources.getDrawable(R.drawable.icon_dps);
			break;

		case 23:
			drawable = resources.getDrawable(R.drawable.icon_gaz);
			break;

		case 24:
			drawable = resources.getDrawable(R.drawable.icon_metro);
			break;

		case 25:
			drawable = resources.getDrawable(R.drawable.icon_ostanovki);
			break;

		case 26:
			drawable = resources.getDrawable(R.drawable.icon_parking);
			break;

		case 27:
			drawable = resources.getDrawable(R.drawable.icon_poliz_long);
			break;

		case 29:
			drawable = resources.getDrawable(R.drawable.icon_rip);
			break;

		case 30:
			drawable = resources.getDrawable(R.drawable.icon_rosyama);
			break;

		case 31:
			drawable = resources.getDrawable(R.drawable.icon_teatre);
			break;

		case 32:
			drawable = resources.getDrawable(R.drawable.icon_urist);
			break;

		case 33:
			drawable = resources.getDrawable(R.drawable.icon_zasada);
			break;

		case 34:
			drawable = resources.getDrawable(R.drawable.icon_zhd_vokz);
			break;

		case 35:
			drawable = resources.getDrawable(R.drawable.icon_here_point);
			break;

		case 36:
			drawable = resources.getDrawable(R.drawable.icon_techflot);
			break;
			
		case 37:
			drawable = resources.getDrawable(R.drawable.icon_euro);
			break;

		case 777:
			drawable = resources.getDrawable(R.drawable.pointer_search);
			break;

		default:
			drawable = resources.getDrawable(R.drawable.icon_here_point);
			break;
		}
		return drawable;
	}

	/**
	 * Must be implemented for perform actions when tap on POI balloon or POI
	 * marker
	 * 
	 */
	public interface OnPoiBalloonTapListener {
		/**
		 * Called when tapped on POI balloon
		 * 
		 * @param id
		 *            POI id
		 * @param title
		 *            POI title
		 */
		void onPoiBalloonTap(int id, String title);

		/**
		 * Called when tapped on POI marker
		 */
		void onPoiMarkerTap();
	}
}
