/*
 * Opens the quaratec SQLite database at schema version 3 and builds or rebuilds it from SQL that
 * FavoritesContract supplies. Creation goes through onUpgrade with old version 0. execSQL then
 * runs that text one statement at a time, splitting it on "//".
 */
package com.quaratec.pois.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

/**
 * SQLiteOpenHelper for Quaratec
 */
public class DbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "quaratec";
	private static final int DB_VERSION = 3;

	public DbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("quaratec poi", "Bootstrapping database");
		// Passing 0 as the old version makes FavoritesContract.getSql pick the create script
		// rather than the upgrade script.
		onUpgrade(db, 0, DB_VERSION);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("quaratec poi", "Upgrading from version " + oldVersion + " to " + newVersion);
		execSQL(db, FavoritesContract.getSql(oldVersion, newVersion));

	}

	private void execSQL(SQLiteDatabase db, String sql) {
		if (sql == null) {
			return;
		}
		// SQLiteDatabase.execSQL runs a single statement, so scripts join their statements with
		// "//" and each non-empty piece runs in order; no statement may itself contain "//".
		if (sql.contains("//")) {
			String[] statements = sql.split("//");
			for (String statement : statements) {
				if (!TextUtils.isEmpty(statement)) {
					db.execSQL(statement);
				}
			}
		} else {
			db.execSQL(sql);
		}
	}
}
