package com.quaratec.pois.utils;

/**
 * Holds only static values and is never instantiated.
 */
public abstract class Constants {

	/*
	 * Application info
	 */
	public static final String DATABASE_NAME = "quaratec";
	public static final int DATABASE_VERSION = 3;

	/*
	 * Application TAG
	 */
	public static final String TAG = "quaratec poi";

	/*
	 * Content Provider constants
	 */
	public static final String AUTHORITY = "com.quaratec.pois";

	/*
	 * Socket constants
	 */
	/**
	 * Host adres
	 */
	public static final String HOST_ADDRES = "poi-server.example";
	public static final int PORT = 26472;
	public static final int TIMEOUT = 10000; // sets connection TIMEOUT
	public static final int RESPONSE_BUFFER_SIZE = 32000;

	/**
	 * Poi data
	 */
	public static final int NUM_RESULTS_FOR_REQUEST = 11;
	public static final int MAX_RESULTS_FOR_REQUEST = 100;

	/*
	 * Storage constants for shared preferences file
	 */
	public static final String PREFERENCES_FILE_NAME = "quaratec_poi";

	/**
	 * These keys name values already stored on the device, so renaming them loses saved
	 * coordinates.
	 */
	public static final String TAG_PREFERENCES_CURRENT_COMPLETE = "complete";
	public static final String TAG_PREFERENCES_CURRENT_LATITUDE = "latitude";
	public static final String TAG_PREFERENCES_CURRENT_LONGITUDE = "longitude";

}
