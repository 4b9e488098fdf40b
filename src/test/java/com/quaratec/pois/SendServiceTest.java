/*
 * Starts the POI server, creates SendService through Robolectric and calls onHandleIntent directly
 * on the test thread with an empty intent. Then it scans the log lines under the tag Response: the
 * |= keeps the result true once any verbose entry reads ResponseNewUser.
 */
package com.quaratec.pois;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import poiserver.PoiServer;

/**
 * SendService serializes its sample requests, sends the new-user one to server.example
 * and logs the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class SendServiceTest {

	@Test
	public void sendsNewUserAndLogsTheAnswer() {
		PoiServer.ensureStarted();
		SendService service = Robolectric.buildService(SendService.class).create().get();
		service.onHandleIntent(new Intent());
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Response")) {
			logged |= item.type == Log.VERBOSE && item.msg.equals("ResponseNewUser");
		}
		assertTrue(logged);
	}
}
