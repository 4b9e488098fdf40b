/*
 * Holds the details of one point of interest and turns them into a PointOfInterest or into display
 * text. The details come either from a server map keyed "0" to "9" or from a local database row.
 * The map constructor leaves the detail strings empty until getInformation walks the map. That
 * call builds the text and also stores each field as a side effect, so the detail getters and
 * getPoi reflect map data only after it has run. The other constructor fills every field directly
 * and never sets map; createInstancePoi uses it to read a Cursor row.
 */
package com.quaratec.pois.response;

import android.content.res.Resources;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.quaratec.pois.R;
import com.quaratec.pois.content.StaticContent;
import com.quaratec.pois.utils.GeoStamp;
import com.quaratec.pois.utils.PhysicalAddress;
import com.quaratec.pois.utils.PointOfInterest;
import com.quaratec.pois.utils.WebAddress;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

public class ResponseGetPoiInfo implements Response {

	/**
	 * Detail fields start as "" rather than null, so getters return "" for anything not supplied;
	 * the field constructor can still store nulls read from a Cursor.
	 */
	private String additionalType = "";
	private String phone = "";
	private String fax = "";
	private String address = "";
	private String index = "";
	private String www = "";
	private String email = "";
	private String wtxt = "";
	private String smallImage = "";
	private String largeImage = "";
	/**
	 * Text runs of wtxt with its tags removed. The list is cleared and rebuilt each time key "7"
	 * is processed, and it is the same list object that getWtxtArray returns.
	 */
	private final ArrayList<String> wtxtArray = new ArrayList<String>();
	
	/**
	 * Coordinates are kept as the whole numbers given; no scaling happens here.
	 */
	private long latitude;
	private long longitude;
	private Date created;
	
	private String name;
	private int typeId;
	/**
	 * Server reply keyed by field number. The value for key "0" is cast to Vector<Integer>; all
	 * other values are read through toString.
	 */
	private HashMap<Object, Object> map;
	
	/**
	 * created is a millisecond time wrapped in a Date; the detail fields stay empty until
	 * getInformation parses map.
	 */
	public ResponseGetPoiInfo(HashMap<Object, Object> map, long latitude, long longitude, long created, String name, int typeId){
		this.map = map;
		this.latitude = latitude;
		this.longitude = longitude;
		this.created = new Date(created);
		this.name = name;
		this.typeId = typeId;
	}
	
	public HashMap<Object, Object> getMap() {
		return map;
	}
	public void setMap(HashMap<Object, Object> map) {
		this.map = map;
	}
	public long getLatitude() {
		return latitude;
	}
	public void setLatitude(long latitude) {
		this.latitude = latitude;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getTypeId() {
		return typeId;
	}
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}
	public long getLongitude() {
		return longitude;
	}
	public void setLongitude(long longitude) {
		this.longitude = longitude;
	}
	public Date getCreated() {
		return created;
	}
	public void setCreated(Date created) {
		this.created = created;
	}

	/**
	 * index becomes the numeric part of the PhysicalAddress. If it is empty or not a number, e.g.
	 * "" or "12a", parsing throws, the trace is printed and 0 is used instead. created fills both
	 * date arguments.
	 */
	public PointOfInterest getPoi(){
		int tempIndex = 0;
		try{
			tempIndex = Integer.valueOf(index);
            }catch(Exception ex){
            	ex.printStackTrace();
            }

		return new PointOfInterest(new GeoStamp(latitude, longitude), typeId, name, new WebAddress(www, email), new PhysicalAddress(phone, fax, address, tempIndex), created, created, -1d, 0);
	}
	
	@Override
	public ResponseTypes getType() {
		return ResponseTypes.RESPONSE_GET_POI_INFO;
	}

	@Override
	public String toString() {
		return ResponseGetPoiInfo.class.getSimpleName();

	}
	

	/**
	 * Takes every field directly and leaves map unset.
	 */
	public ResponseGetPoiInfo(String additionalType, String phone, String fax, String address, String index, 
			String www, String email, String wtxt, String smallImage, String largeImage, long latitude, 
			long longitude, long created, String name, int typeId){
		this.latitude = latitude;
		this.longitude = longitude;
		this.created = new Date(created);
		this.name = name;
		this.typeId = typeId;
		this.additionalType = additionalType;
		this.phone = phone;
		this.fax = fax;
		this.address = address;
		this.index = index;
		this.www = www;
		this.email = email;
		this.wtxt = wtxt;
		this.smallImage = smallImage;
		this.largeImage = largeImage;
		
	}
	/**
	 * Walks map in HashMap order, which is not fixed, and matches keys by toString, so Integer 3
	 * and "3" behave alike. forWebView chooses "<br/>" or "\n" as the break and adds image tags.
	 * Only the type list, wtxt and the small image reach the returned text; phone, fax, address,
	 * index, www and email are only stored. poiId goes into the image paths.
	 */
	public String getInformation(Resources res, boolean forWebView, int poiId){
		String br;
		if(forWebView)
			br = "<br/>";
		else
			br = "\n";

		StringBuffer buffer = new StringBuffer("");
		Set<Object> keys = map.keySet();
        // The poi_separator resource plus a space, placed between the wtxt label and its text.
        String separator = new StringBuilder(res.getString(R.string.poi_separator)).append(" ").toString();

		for(Object curKey: keys){
			Object curObject = map.get(curKey);
			
			StringBuffer bufForField = new StringBuffer("");
			
			if("0".equals(curKey.toString())){
				Log.v("REQUEST_GETPOIINFO POI_ADDITIONAL_TYPES ", curObject.toString());
				@SuppressWarnings("unchecked")
				Vector<Integer> additionalTypeIds = (Vector<Integer>) curObject;
				// Descriptions go into the result as "*desc" lines joined by br, and into
				// additionalType joined by ", ". An empty vector leaves additionalType unchanged.
				if(additionalTypeIds.size() != 0){		
					for(int i = 0; i < additionalTypeIds.size(); i++){
						Integer type = additionalTypeIds.get(i);
					
						// надтип — первые одна или две цифры кода типа
						String typeCode = type.toString();
						// A four-digit code such as 2041 gives super type 2; any other length
						// takes two digits, so 12034 gives 12.
						int superType;
						if(typeCode.length() == 4)
							superType = Integer.valueOf((String) typeCode.subSequence(0, 1));
						else
							superType = Integer.valueOf((String) typeCode.subSequence(0, 2));

						Hashtable<Integer, Integer> typesMap = StaticContent.getPoiTypesMap().get(superType);
						// typesMap maps a type id to a string resource id, which getString turns
						// into the description.
						final String description = res.getString(typesMap.get(type));
						
						if(!TextUtils.isEmpty(description)){
						
							buffer.append("*");
							buffer.append(description);
							bufForField.append(description);
					
							// No separator follows the last id. If the last description is empty,
							// the entry before it keeps its trailing break and ", ".
							if(i < additionalTypeIds.size() - 1){
								buffer.append(br);
								bufForField.append(", ");
							}
						}
							
					}
					additionalType = bufForField.toString();
				}
			}
			else if("1".equals(curKey.toString())){
				Log.v("REQUEST_GETPOIINFO POI_PHONE ", curObject.toString());				
				// Blank values are ignored, so the earlier value or "" stays. Keys "2" to "8"
				// follow the same rule.
				if(!TextUtils.isEmpty(curObject.toString())){
					phone = curObject.toString();
				}
			}
			else if("2".equals(curKey.toString())){
				Log.v("REQUEST_GETPOIINFO POI_FAX ", curObject.toString());				
				if(!TextUtils.isEmpty(curObject.toString())){					
					fax = curObject.toString();
				}
			}
			else if("3".equals(curKey.toString())){
				Log.v("REQUEST_GETPOIINFO POI_ADDRESS ", curObject.toString());				
				if(!TextUtils.isEmpty(curObject.toString())){
					address = curObject.toString();
				}
				
			}
			else if("4".equals(curKey.toString())){
				Log.v("REQUEST_GETPOIINFO POI_INDEX ", curObject.toString());				
				if(!TextUtils.isEmpty(curObject.toString())){
					index = curObject.toString();
				}
			}
			else if("5".equals(curKey.toString())){
				Log.v("REQUEST_GETPOIINFO POI_WWW ", curObject.toString());				
				if(!TextUtils.isEmpty(curObject.toString())){
					www = curObject.toString();
				}
			}
			else if("6".equals(curKey.toString())){
				Log.v("REQUEST_GETPOIINFO POI_EMAIL ", curObject.toString());				
				if(!TextUtils.isEmpty(curObject.toString())){
					email = curObject.toString();
				}
			}
			else if("7".equals(curKey.toString())){
				Log.v("REQUEST_GETPOIINFO POI_WTXT ", curObject.toString());				
				if(!TextUtils.isEmpty(curObject.toString())){
					String wtxtTemp = curObject.toString();
					wtxtArray.clear();
					String tmp = "";
					int i;
					// Cuts wtxt at tags. A leading "<b>" is skipped by starting at 3. At each '<'
					// the pending run is saved if non-empty, and i moves past the tag: 5
					// characters when the third is 'r' ("<br/>"), 3 when the second is 'b'
					// ("<b>"), otherwise 4 ("</b>"). For example, "<b>Open</b><br/>Daily" yields
					// ["Open", "Daily"].
					if(wtxtTemp.startsWith("<b>")){
						i = 3;
					}
					else 
						i = 0;
					
					while(i < wtxtTemp.length()){
						
						if(wtxtTemp.charAt(i) != '<'){
							tmp = new StringBuilder(tmp).append(wtxtTemp.charAt(i)).toString();
						}
						else{
							if(!tmp.equals("")) wtxtArray.add(tmp);
							tmp = "";
							if(wtxtTemp.charAt(i + 2) == 'r')
								i = i + 4;
							else if(wtxtTemp.charAt(i + 1) == 'b')
								i = i + 2;
							else 
								i = i + 3;
						}
						i++;
					}
					// The last run is added even when empty, so text ending in "<br/>" leaves a
					// trailing "".
					wtxtArray.add(tmp);
					
					// The result gets the raw wtxt with its tags; the stored wtxt gets the
					// poi_wtxt label and separator in front unless typeId is 1011.
					buffer.append(wtxtTemp);
					if(this.typeId != 1011){ // подпись поля добавляется, только если тип не 1011
						bufForField.append(res.getString(R.string.poi_wtxt));
						bufForField.append(separator);		
						bufForField.append(wtxtTemp);
						wtxt = bufForField.toString();
					}
					else{
						bufForField.append(wtxtTemp);
						wtxt = bufForField.toString();
					}
				}
			}
			else if("8".equals(curKey.toString())){
				Log.v("REQUEST_GETPOIINFO POI_SMALL_IMAGE ", curObject.toString());
				if(!TextUtils.isEmpty(curObject.toString())){
				
				// Only web-view output shows the small image, as an img tag with an HTML-escaped
				// file name. smallImage always stores the unescaped path built from poiId.
				if(forWebView){
					buffer.append("<img src=\"http://repo.example/FilesRepository/POIs/");
					buffer.append(poiId);
					buffer.append("/Images/");
					buffer.append(TextUtils.htmlEncode(curObject.toString()));
					buffer.append("\"/>");
				}
				
				bufForField.append("http://repo.example/FilesRepository/POIs/");
				bufForField.append(poiId);
				bufForField.append("/Images/");
				bufForField.append(curObject);
				smallImage = bufForField.toString();
				}
			}
			else if("9".equals(curKey.toString())){
				// Unlike the small image, the large image never appears in the result and is
				// stored even when blank.
				Log.v("REQUEST_GETPOIINFO LARGE_IMAGE ", curObject.toString());
				bufForField.append("http://repo.example/FilesRepository/POIs/");
				bufForField.append(poiId);
				bufForField.append("/Images/");
				bufForField.append(curObject);
				largeImage = bufForField.toString();			
			}
			// Two breaks follow every key, including unrecognised keys and blank values that were
			// skipped.
			buffer.append(br);
			buffer.append(br);
		}
		
		String s;
		// Web-view text is wrapped in an HTML page with an XML declaration and URL-encoded as
		// UTF-8. Each '+' the encoder made from a space then becomes a space again; a literal '+'
		// was already encoded as %2B, so it stays intact.
		if (forWebView) {
		 try {
			s = URLEncoder.encode("<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><body>" + buffer.toString() + "</body></html>", "utf-8").replaceAll("\\+", " ");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			s = buffer.toString();
		}
		}
		else
			s = buffer.toString();
		 
		return s;
	}

	public String getAdditionalType() {
		return additionalType;
	}

	public String getPhone() {
		return phone;
	}

	public String getFax() {
		return fax;
	}

	public String getAddress() {
		return address;
	}

	public String getIndex() {
		return index;
	}

	public String getWww() {
		return www;
	}

	public String getEmail() {
		return email;
	}

	public String getWtxt() {
		return wtxt;
	}

	/**
	 * Returns the live list, which the next getInformation call clears and refills.
	 */
	public ArrayList<String> getWtxtArray() {
		return wtxtArray;
	}

	public String getSmallImage() {
		return smallImage;
	}

	public String getLargeImage() {
		return largeImage;
	}
	/**
	 * Reads the row the cursor is already positioned on. Latitude and longitude are read as int
	 * and widened; created is fixed at 0, the epoch.
	 */
	public static ResponseGetPoiInfo createInstancePoi(Cursor cursor) {
		
		int typeId = cursor.getInt(cursor.getColumnIndex("type_id"));
		String poiName = cursor.getString(cursor.getColumnIndex("poi_name"));
		String address = cursor.getString(cursor.getColumnIndex("address"));
		int latitude = cursor.getInt(cursor.getColumnIndex("latitude"));
		int longitude = cursor.getInt(cursor.getColumnIndex("longitude"));
		
		String additionalType = cursor.getString(cursor.getColumnIndex("additional_type"));
		String wtxt = cursor.getString(cursor.getColumnIndex("wtxt"));
		String phone = cursor.getString(cursor.getColumnIndex("phone"));
		String www = cursor.getString(cursor.getColumnIndex("www"));
		String email = cursor.getString(cursor.getColumnIndex("email"));
		String fax = cursor.getString(cursor.getColumnIndex("fax"));
		String index = cursor.getString(cursor.getColumnIndex("mail_index"));
		String smallImage = cursor.getString(cursor.getColumnIndex("small_image"));
		String largeImage = cursor.getString(cursor.getColumnIndex("large_image"));
		
		return new ResponseGetPoiInfo(additionalType, phone, fax, address, index, www, 
				email, wtxt, smallImage, largeImage, latitude, longitude, 0L, poiName, typeId);
	}
	
}
