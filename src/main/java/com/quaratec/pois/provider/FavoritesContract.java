/*
 * Defines the favorites table: its name, column names, MIME types and content URIs, the SQL that
 * creates it, and helpers that query or delete rows through a ContentResolver. DbHelper asks
 * getSql for the schema script, whose statements are joined by "//" so that DbHelper can run them
 * one by one. PROJECTION, PROJECTION_MAP and the create script all list the same 17 columns, so
 * adding a column means changing all three together. Lookups and deletes match on the POI id
 * column, not on the row _ID.
 */
package com.quaratec.pois.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import java.util.HashMap;
import java.util.Map;

/**
 * Contract class for the favorites table and its content URIs.
 */
@SuppressWarnings("unused")
public abstract class FavoritesContract {

	/**
	 * Vendor subtype placed after the cursor base type, so the list and item MIME types differ
	 * only in their dir or item prefix.
	 */
	private static final String MIME_SUBTYPE = "vnd.com.quaratec.pois.favorites";
	/**
	 * MIME type for lists of favorites.
	 */
	public static final String CONTENT_TYPE_LIST = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + MIME_SUBTYPE;
	/**
	 * MIME type for individual favorite.
	 */
	public static final String CONTENT_TYPE_ITEM = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + MIME_SUBTYPE;

	/**
	 * Fully qualified URI for favorites resources.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://com.quaratec.pois/favorites");

	public static final String TABLE_NAME = "favorites";

	/**
	 * Column names of the favorites table; _ID comes from BaseColumns and is the autoincrement
	 * primary key in the create script.
	 */
	public interface Columns extends BaseColumns {

		public static final String POI_ID = "poi_id";
		public static final String MAIL_INDEX = "mail_index";
		public static final String TYPE_ID = "type_id";
		public static final String POI_NAME = "poi_name";
		public static final String ADDRESS = "address";
		public static final String LATITUDE = "latitude";
		public static final String LONGITUDE = "longitude";
		public static final String ADDITIONAL_TYPE = "additional_type";
		public static final String WTXT = "wtxt";
		public static final String PHONE = "phone";
		public static final String WWW = "www";
		public static final String EMAIL = "email";
		public static final String FAX = "fax";
		public static final String SMALL_IMAGE = "small_image";
		public static final String LARGE_IMAGE = "large_image";
		public static final String SMALL_IMAGE_BLOB = "small_image_blob";

		void emptyMethod();
	}

	/**
	 * Columns returned by getFavorites and getPoiFromFavorites, in this order, so cursor column
	 * indexes follow this list: _ID is index 0 and SMALL_IMAGE_BLOB is index 16.
	 */
	public static final String[] PROJECTION = {
			Columns._ID,
			Columns.POI_ID,
			Columns.TYPE_ID,
			Columns.POI_NAME,
			Columns.ADDRESS,
			Columns.LATITUDE,
			Columns.LONGITUDE,
			Columns.ADDITIONAL_TYPE,
			Columns.WTXT,
			Columns.PHONE,
			Columns.WWW,
			Columns.EMAIL,
			Columns.FAX,
			Columns.MAIL_INDEX,
			Columns.SMALL_IMAGE,
			Columns.LARGE_IMAGE,
			Columns.SMALL_IMAGE_BLOB
	};

	/**
	 * Maps each column name to itself and is filled once in the static block below; its keys match
	 * PROJECTION, so a name outside that list has no entry.
	 */
	public static final Map<String, String> PROJECTION_MAP = new HashMap<String, String>();

	static {
		PROJECTION_MAP.put(Columns._ID, Columns._ID);
		PROJECTION_MAP.put(Columns.POI_ID, Columns.POI_ID);
		PROJECTION_MAP.put(Columns.TYPE_ID, Columns.TYPE_ID);
		PROJECTION_MAP.put(Columns.POI_NAME, Columns.POI_NAME);
		PROJECTION_MAP.put(Columns.ADDRESS, Columns.ADDRESS);
		PROJECTION_MAP.put(Columns.LATITUDE, Columns.LATITUDE);
		PROJECTION_MAP.put(Columns.LONGITUDE, Columns.LONGITUDE);
		PROJECTION_MAP.put(Columns.ADDITIONAL_TYPE, Columns.ADDITIONAL_TYPE);
		PROJECTION_MAP.put(Columns.WTXT, Columns.WTXT);
		PROJECTION_MAP.put(Columns.PHONE, Columns.PHONE);
		PROJECTION_MAP.put(Columns.WWW, Columns.WWW);
		PROJECTION_MAP.put(Columns.EMAIL, Columns.EMAIL);
		PROJECTION_MAP.put(Columns.FAX, Columns.FAX);
		PROJECTION_MAP.put(Columns.MAIL_INDEX, Columns.MAIL_INDEX);
		PROJECTION_MAP.put(Columns.SMALL_IMAGE, Columns.SMALL_IMAGE);
		PROJECTION_MAP.put(Columns.LARGE_IMAGE, Columns.LARGE_IMAGE);
		PROJECTION_MAP.put(Columns.SMALL_IMAGE_BLOB, Columns.SMALL_IMAGE_BLOB);
	}

	public static Uri buildFavoriteUri(int id) {
		return buildFavoriteUri(String.valueOf(id));
	}

	/**
	 * Appends favoriteId as one path segment after CONTENT_URI; appendPath encodes characters such
	 * as "/", so the id stays a single segment.
	 */
	public static Uri buildFavoriteUri(String favoriteId) {
		return CONTENT_URI.buildUpon().appendPath(favoriteId).build();
	}

	/**
	 * DbHelper.onCreate passes an oldVersion of 0, which selects the create script; any other
	 * value, such as an upgrade from 2 to 3, selects the upgrade script. newVersion is not
	 * consulted.
	 */
	public static String getSql(int oldVersion, int newVersion) {
		if (oldVersion == 0) {
			return getCreateSql();
		}
		return getUpgradeSql();
	}

	/**
	 * Builds two statements joined by "//": a DROP TABLE IF EXISTS, so the script also runs on a
	 * database that already holds the table, then the CREATE TABLE. Any existing rows are lost
	 * when it runs.
	 */
	public static String getCreateSql() {
		final StringBuilder builder = new StringBuilder();
		builder.append("DROP TABLE IF EXISTS ").append(TABLE_NAME);
		builder.append("//");
		builder.append("CREATE TABLE ").append(TABLE_NAME).append(" (");
		builder.append(Columns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,");
		builder.append(Columns.POI_ID).append(" INTEGER,");
		builder.append(Columns.TYPE_ID).append(" INTEGER,");
		// COLLATE LOCALIZED is an Android collation that orders text by the device locale when
		// sorting on this column.
		builder.append(Columns.POI_NAME).append(" TEXT COLLATE LOCALIZED,");
		builder.append(Columns.ADDRESS).append(" TEXT COLLATE LOCALIZED,");
		// SQLite gives the declared type LONG numeric affinity, so whole-number coordinates are
		// stored as integers.
		builder.append(Columns.LATITUDE).append(" LONG,");
		builder.append(Columns.LONGITUDE).append(" LONG, ");
		builder.append(Columns.ADDITIONAL_TYPE).append(" TEXT COLLATE LOCALIZED,");
		builder.append(Columns.WTXT).append(" TEXT COLLATE LOCALIZED,");
		builder.append(Columns.PHONE).append(" TEXT COLLATE LOCALIZED,");
		builder.append(Columns.WWW).append(" TEXT COLLATE LOCALIZED,");
		builder.append(Columns.EMAIL).append(" TEXT COLLATE LOCALIZED,");
		builder.append(Columns.FAX).append(" TEXT COLLATE LOCALIZED,");
		builder.append(Columns.MAIL_INDEX).append(" TEXT COLLATE LOCALIZED,");
		builder.append(Columns.SMALL_IMAGE).append(" TEXT COLLATE LOCALIZED, ");
		builder.append(Columns.LARGE_IMAGE).append(" TEXT COLLATE LOCALIZED, ");
		// This is the last column, so it has no trailing comma before the closing parenthesis; a
		// column added after it needs one here.
		builder.append(Columns.SMALL_IMAGE_BLOB).append(" BLOB ");
		builder.append(")");
		return builder.toString();
	}

	/**
	 * Returns the create script, so an upgrade from any version drops and recreates the table
	 * rather than altering it.
	 */
	public static String getUpgradeSql() {
		return getCreateSql();
	}


	/**
	 * Matches on POI_ID, so every favorite row for that POI is removed; the id is bound as a
	 * selection argument rather than concatenated into the SQL.
	 */
	public static void deleteFromFavorites(ContentResolver contentResolver, int id) {
		contentResolver.delete(FavoritesContract.CONTENT_URI, Columns.POI_ID + "=?", new String[]{String.valueOf(id)});
	}

	/**
	 * Passes no selection and no sort order, so all rows come back. ContentResolver.query may
	 * return null, and the caller must close any cursor it gets.
	 */
	public static Cursor getFavorites(ContentResolver contentResolver) {
		return contentResolver.query(FavoritesContract.CONTENT_URI, FavoritesContract.PROJECTION, null, null, null);
	}

	/**
	 * Uses the same projection as getFavorites, limited to rows whose POI_ID equals id; an empty
	 * cursor means no favorite has that POI id.
	 */
	public static Cursor getPoiFromFavorites(ContentResolver contentResolver, int id) {
		return contentResolver.query(FavoritesContract.CONTENT_URI, FavoritesContract.PROJECTION, Columns.POI_ID + "=?", new String[]{String.valueOf(id)}, null);
	}

}
