/*
 * Launches the app's launcher activity under Robolectric and prints what its first screen shows.
 * It first resolves the CATEGORY_LAUNCHER activity from the manifest for this package. It then
 * builds that activity with the main intent, runs the main looper for one second and prints the
 * title and the visible text of the view tree.
 */
package com.quaratec.pois;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test (surefire's default includes leave it out): starts the POI server
 * stand-in, launches the manifest's launcher activity and prints what its first screen shows.
 * Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		TestEnv.online();
		// Restricting the intent to the app's own package keeps the resolver from matching another
		// app's launcher.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(main, 0);
		// asSubclass throws ClassCastException if the resolved class is not an Activity.
		Class<? extends Activity> activity = Class.forName(launcher.activityInfo.name)
				.asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(activity, main).setup().get();
		// Runs messages due within one second, so content posted after setup shows up before
		// printing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		System.out.println("== " + activity.getSimpleName() + ": " + screen.getTitle());
		print(screen.getWindow().getDecorView());
	}

	/**
	 * Walks the tree depth first. A view that is not VISIBLE ends the walk for its whole subtree,
	 * because its children are never reached.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Non-empty text wins. A view with no text, such as an image, is printed by its content
		// description if it has one.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
		} else if (view.getContentDescription() != null) {
			System.out.println("  [" + view.getClass().getSimpleName() + "] " + view.getContentDescription());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
