// Stand-in for the old AdMob SDK (com.google.ads), which no registry serves.
package com.google.ads;

/**
 * An ad request; with no ad service, its test devices change nothing.
 */
public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public AdRequest addTestDevice(String deviceId) {
		return this;
	}
}
