/*
 * Loads a list of points of interest with their brands in the background and caches the result
 * across starts. loadInBackground picks one of three sources: a server search by a single POI type
 * when the query is empty, a server text search otherwise, or the local favorites table with
 * distances computed from the loader's own position. Credentials from SocialPreference go with
 * every server call. deliverResult keeps the last container, and onStartLoading hands it back at
 * once, reloading only on a content change, when nothing is cached, or after a locale, screen
 * layout or density change detected by InterestingConfigChanges.
 */
package com.quaratec.pois.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.location.Location;
import android.support.v4.content.AsyncTaskLoader;
import android.text.TextUtils;

import com.quaratec.pois.client.ClientApi;
import com.quaratec.pois.pojo.PoiListContainer;
import com.quaratec.pois.preference.SocialPreference;
import com.quaratec.pois.provider.FavoritesContract;
import com.quaratec.pois.response.ResponseFindPoiByText3;
import com.quaratec.pois.response.ResponseFindPoiEx3;
import com.quaratec.pois.utils.Brand;
import com.quaratec.pois.utils.EPictureResolution;
import com.quaratec.pois.utils.FoundPoi;
import com.quaratec.pois.utils.UtilsIo;

import java.util.ArrayList;

public class PoiListLoader extends AsyncTaskLoader<PoiListContainer> {
	
	/**
	 * Last delivered result; cleared on reset so the next start loads again.
	 */
	private PoiListContainer container;
	private final InterestingConfigChanges mLastConfig = new InterestingConfigChanges();
	private final int startFrom;
	/**
	 * Own position in microdegrees; 0 in either lat or lon means unknown to getDistance.
	 */
	private final int lat;
	private final int lon;
	private final int typePoiId;
	private final boolean isFavorites;
	private String query;
	
	private int countPoiFound = 0;
	
	public PoiListLoader(Context context, boolean favorites, String text, int typePoiId, int startFrom, int lat, int lon) {
        super(context);
        isFavorites = favorites;
        query = text;
        this.typePoiId = typePoiId;
        this.startFrom = startFrom;
        this.lon = lon;
        this.lat = lat;
    }
	
	 @Override
		public PoiListContainer loadInBackground() {
			ArrayList<FoundPoi> listFoundPois = null;
			ArrayList<Brand> listBrands = null;
			// Stays -1 when the Quaratec account is inactive or its login is not a number; the
			// password then stays empty.
			int quaratecLogin = -1;
			String quaratecPassword = "";
			String socialToken = null;
			SocialPreference sp = new SocialPreference(getContext());
			if (sp.isQuaratecActive()) {
				String login = sp.getQuaratecLogin();
				quaratecPassword = sp.getQuaratecPassword();
				try {
					quaratecLogin = Integer.parseInt(login);
				} catch (NumberFormatException e) {
					// do nothing
				}
			} else {
				// Without an active Quaratec account only the social token identifies the user.
				socialToken = sp.getActiveToken(true);
			}
			
			// Offline non-favorite loads make no call and fall through to the empty lists below,
			// leaving countPoiFound unchanged.
			if (!isFavorites) {
				//not favorites
				if (UtilsIo.isInternetConnectionAvailable(getContext())) {
					//online		
					if (TextUtils.isEmpty(query)) {
						query = "";			
						ArrayList<Integer> typePoi = new ArrayList<Integer>();
						typePoi.add(typePoiId);						
						ClientApi ca = new ClientApi();
						// Type search with the one type id from the constructor; startFrom, lat
						// and lon are passed through unchanged.
						ResponseFindPoiEx3 response = ca.getFindPoiEx3Response(quaratecLogin, quaratecPassword, socialToken, startFrom, lat, lon, typePoi, EPictureResolution.PIC_HIGH_DPI);
						if (response != null) {
							// Server-reported total, read through getCountPoiFound; favorites
							// loads leave the previous value.
							countPoiFound  = response.getNumberFound();
							listFoundPois = new ArrayList<FoundPoi>(response.getPois());
							listBrands =  new ArrayList<Brand>(response.getBrands());
						}								
					} else {						
						ClientApi ca = new ClientApi();			
						ResponseFindPoiByText3 response = ca.getFindPoiByText3Response(quaratecLogin, quaratecPassword, socialToken, startFrom, lat, lon, query, EPictureResolution.PIC_HIGH_DPI);
						if (response != null) {
							countPoiFound = response.getNumberFound();
							listFoundPois = new ArrayList<FoundPoi>(response.getPois());	
							listBrands =  new ArrayList<Brand>(response.getBrands());
						}
					}					
				}				
			}	else {
				//favorites
				Cursor cur = FavoritesContract.getFavorites(getContext().getContentResolver());
				if (cur != null) {
					try {
						if (cur.getCount() > 0) {
							listFoundPois = new ArrayList<FoundPoi>(cur.getCount());
							// Rewinding to before the first row makes the loop visit every row
							// from the start, whatever the cursor position was.
							cur.moveToPosition(-1);
							while (cur.moveToNext()) {
								FoundPoi foundPoi = FoundPoi.createInstanceFoundPoi(cur);
								double distance = getDistance(foundPoi.getPoi().getPlace().getLatitude(), foundPoi.getPoi().getPlace().getLongitude());
								// The cast truncates the metre distance, e.g. 1234.7 becomes 1234;
								// the 0 and 1 markers from getDistance pass through as they are.
								foundPoi.setDistance((int) distance);
								listFoundPois.add(foundPoi);
							}
						}							
					} finally {
						// Closing in finally releases the cursor even if building a FoundPoi
						// throws.
						cur.close();
					}
				}
			}
			
			// Callers always get non-null lists: empty when offline, when the server response was
			// null, or when there are no favorites; favorites loads never fill brands.
			if (listFoundPois == null) {
				listFoundPois = new ArrayList<FoundPoi>(0);
			}
			if (listBrands == null) {
				listBrands  = new ArrayList<Brand>(0);
			}
			
			return new PoiListContainer(listFoundPois, listBrands);		
		}	
		
		// Coordinates are in microdegrees; returns 0 for an unknown POI position, 1 for an unknown own position
		private double getDistance(long latitude, long longitude) {
			double result = 0.0;
			
			if (latitude != 0 && longitude != 0) {
				if (lat != 0 && lon != 0) {
					float[] farray = new float[1];
					// Example: 52520000 microdegrees becomes 52.52 degrees.
					double lat2 = Double.valueOf(latitude) / 1E6;
					double lng2 = Double.valueOf(longitude) / 1E6;
					double lat1 = Double.valueOf(lat) / 1E6;
					double lng1 = Double.valueOf(lon) / 1E6;
					// Writes the distance in metres from the POI to the own position into
					// farray[0].
					Location.distanceBetween(lat2, lng2, lat1, lng1, farray);
					result = farray[0];
				} else {
					result = 1.0;
				}
			}

			return result;			
		}	
		
		@Override
	    public void deliverResult(PoiListContainer data) {
	        // Cached even when stopped, so onStartLoading can deliver it later.
	        container = data;

	        if (isStarted()) {
	            super.deliverResult(data);
	        }
	    }
		
		@Override
	    protected void onStartLoading() {
	        if (container != null) {
	            deliverResult(container);
	        }

	        // Evaluated before the reload test so the stored configuration is updated on every
	        // start.
	        boolean configChange = mLastConfig.applyNewConfig(getContext()
	                .getResources());
	        
	        // Reloads after onContentChanged, when nothing is cached, or on a relevant
	        // configuration change; takeContentChanged also clears its flag.
	        if (takeContentChanged() || container == null || configChange) {
	            forceLoad();
	        }
	    }
		
		@Override
	    protected void onStopLoading() {
	        cancelLoad();
	    }
		
		@Override
	    public void onCanceled(PoiListContainer data) {
	        super.onCanceled(data);
	    }
		
		@Override
	    protected void onReset() {
	        super.onReset();
	        // Cancels any running load before the cache is dropped.
	        onStopLoading();
	        if (container != null) {
	            container = null;
	        }
	    }
		
		public PoiListContainer getPoiListContainer() {
			return container;
		}
		
		public int getCountPoiFound() {
			return countPoiFound;
		}
		
		public void setCountPoiFound(int count) {
			countPoiFound = count;
		}		

		
	/**
	 * Remembers the last configuration and screen density to tell whether settings that affect the
	 * loaded data have changed.
	 */
	public static class InterestingConfigChanges {
        private final Configuration mLastConfiguration = new Configuration();
        private int mLastDensity; 
        
        boolean applyNewConfig(Resources res) {
            // updateFrom copies the new values and returns a bit mask of the fields that differed.
            int configChanges = mLastConfiguration.updateFrom(res.getConfiguration());
            // mLastDensity starts at 0, so the first call reports a change for any real density.
            boolean densityChanged = mLastDensity != res.getDisplayMetrics().densityDpi;
            if (densityChanged || (configChanges&(ActivityInfo.CONFIG_LOCALE
                    | ActivityInfo.CONFIG_SCREEN_LAYOUT)) != 0) {
                mLastDensity = res.getDisplayMetrics().densityDpi;
                return true;
            }
            return false;
        }
    }
}
