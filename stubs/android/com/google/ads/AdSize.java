// Stand-in for the old AdMob SDK (com.google.ads), which no registry serves.
package com.google.ads;

/**
 * The banner sizes the app asks for.
 */
public final class AdSize {
	/**
	 * Unlike the SDK's sizes, which carry a width and height, these constants carry none.
	 */
	public static final AdSize BANNER = new AdSize();
	public static final AdSize IAB_BANNER = new AdSize();

	private AdSize() {
	}
}
