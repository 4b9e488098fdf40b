/*
 * Gives the app tests a reachable server, a connected network, a way to wait out background loads
 * and the id that a registration prints. All of it works on shared state: the connectivity setting
 * stays on the application until it is set again, and mailedId swaps System.out only while its
 * runnable runs.
 */
package com.quaratec.pois;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import poiserver.PoiServer;

/**
 * What a device gives the app and Robolectric does not: an active network, reaching the POI
 * server stand-in.
 */
public final class TestEnv {

	public static void online() {
		PoiServer.ensureStarted();
		setNetwork(true);
	}

	/**
	 * Runs the main looper until done holds, while the app's background loads answer.
	 */
	public static void waitFor(BooleanSupplier done) {
		// The limit is 15 s of wall time; after that the loop fails with an AssertionError.
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Each turn advances the looper clock by 100 ms, so posted and delayed work runs, and
			// then sleeps 20 ms of real time so that background threads can post their results.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Runs a registration; the login id comes as the server's mail, which its console shows. */
	public static String mailedId(String login, Runnable registration) {
		PrintStream console = System.out;
		ByteArrayOutputStream mail = new ByteArrayOutputStream();
		// Autoflush makes every println reach the buffer before it is read.
		System.setOut(new PrintStream(mail, true));
		try {
			registration.run();
		} finally {
			// The finally block restores the console even when the registration throws.
			System.setOut(console);
		}
		// Pattern.quote makes the dots in a login match literally; a line such as "Mail to x: your
		// POI login is 42" gives "42".
		Matcher id = Pattern.compile("Mail to " + Pattern.quote(login) + ": your POI login is (\\d+)").matcher(mail.toString());
		if (!id.find()) {
			// On failure the message shows everything captured, for diagnosis.
			throw new AssertionError(mail.toString());
		}
		return id.group(1);
	}

	public static void setNetwork(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null clears the active network, so the app sees no connection.
		shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED) : null);
	}
}
