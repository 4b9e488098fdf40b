/*
 * ContentProvider for the favorites table reached through DbHelper. Every call goes through
 * uriMatcher. getType answers for both the list URI and the single-row URI. query, insert, delete
 * and update accept only the list URI through checkList and throw IllegalArgumentException for
 * anything else. Writes notify observers of the list URI, and query registers its cursor on that
 * URI, so open cursors learn of changes.
 */
package com.quaratec.pois.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

/**
 * Serves the favorites table at FavoritesContract.CONTENT_URI: query, insert, delete and update
 * work on that list URI only; CONTENT_URI/_ID is known to getType alone.
 */
public class FavoritesProvider extends ContentProvider {

	private static final int FAVORITES = 1;
	private static final int FAVORITE_ID = 2;

	private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		uriMatcher.addURI(FavoritesContract.CONTENT_URI.getAuthority(), FavoritesContract.TABLE_NAME, FAVORITES);
		// '#' matches a numeric last segment, e.g. the table path followed by /12 gives
		// FAVORITE_ID.
		uriMatcher.addURI(FavoritesContract.CONTENT_URI.getAuthority(), FavoritesContract.TABLE_NAME + "/#", FAVORITE_ID);
	}

	private DbHelper dbHelper;

	@Override
	public boolean onCreate() {
		dbHelper = new DbHelper(getContext());
		// Returning true reports that the provider loaded.
		return true;
	}

	@Override
	public String getType(Uri uri) {
		switch (uriMatcher.match(uri)) {
		case FAVORITES:
			return FavoritesContract.CONTENT_TYPE_LIST;
		case FAVORITE_ID:
			return FavoritesContract.CONTENT_TYPE_ITEM;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	/**
	 * Rows are read and written through the list URI only.
	 */
	private static void checkList(Uri uri) {
		if (uriMatcher.match(uri) != FAVORITES) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		checkList(uri);
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(FavoritesContract.TABLE_NAME);
		// The projection map limits the requested columns to those FavoritesContract maps, under
		// the names it gives them.
		builder.setProjectionMap(FavoritesContract.PROJECTION_MAP);
		// No grouping or having; the caller's selection and arguments are passed on as they are.
		Cursor cursor = builder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);
		// Registers the cursor on the list URI, so the notifyChange calls in the writes below
		// reach it.
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		checkList(uri);
		long id = dbHelper.getWritableDatabase().insert(FavoritesContract.TABLE_NAME, null, values);
		// SQLiteDatabase.insert returns -1 on failure. Null is then returned and no change is
		// announced.
		if (id < 0) {
			return null;
		}
		getContext().getContentResolver().notifyChange(uri, null);
		return FavoritesContract.buildFavoriteUri(String.valueOf(id));
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		checkList(uri);
		int count = dbHelper.getWritableDatabase().delete(FavoritesContract.TABLE_NAME, selection, selectionArgs);
		// Observers are notified even when no rows were deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		checkList(uri);
		int count = dbHelper.getWritableDatabase().update(FavoritesContract.TABLE_NAME, values, selection, selectionArgs);
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}
}
