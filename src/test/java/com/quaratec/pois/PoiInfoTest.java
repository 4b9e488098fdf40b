/*
 * Robolectric tests on PoiInfoActivity. It is opened either by tapping the first row of a
 * PoiListActivity or directly by buildIntent, as the map does. open waits until the comment and
 * rating loads are done. The click helper presses a view and waits for its toast. The tests cover
 * the shown details, the map button, an unknown id, offline starts, rating, favourites, sharing
 * and posting a comment through PoiCommentsActivity.
 */
package com.quaratec.pois;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quaratec.pois.client.ClientApi;
import com.quaratec.pois.utils.PointOfInterest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 6 and 7: the details of a POI, opened by a tap in a list or by the map's intent, and a
 * comment posted from them.
 */
@RunWith(RobolectricTestRunner.class)
public class PoiInfoTest {

	/**
	 * Resolves the string resources the expected texts are compared with.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Each test starts online. Tests that go offline call setNetwork again themselves.
		TestEnv.online();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity activity, int id) {
		return activity.findViewById(id).getVisibility() == View.VISIBLE;
	}

	/** Taps the first row of a list and opens the details that it starts. */
	private static PoiInfoActivity tapFirst(Intent listIntent) {
		// The list loads asynchronously, so the wait below blocks until the first row exists
		// before tapping it.
		FragmentActivity list = Robolectric.buildActivity(PoiListActivity.class, listIntent).setup().get();
		ListFragment fragment = (ListFragment) list.getSupportFragmentManager().findFragmentById(R.id.details);
		TestEnv.waitFor(() -> fragment.getListAdapter() != null && fragment.getListAdapter().getCount() > 0);
		ListView listView = fragment.getListView();
		listView.performItemClick(listView.getAdapter().getView(0, null, listView), 0, listView.getAdapter().getItemId(0));
		// The list only records the intent it starts, and the details screen is built from that
		// intent.
		return open(shadowOf(list).getNextStartedActivity());
	}

	private static PoiInfoActivity open(Intent intent) {
		PoiInfoActivity info = Robolectric.buildActivity(PoiInfoActivity.class, intent).setup().get();
		// Hidden comment and rating bars are taken as the signal that both background loads have
		// finished.
		TestEnv.waitFor(() -> !shown(info, R.id.frame_statusbar_comments) && !shown(info, R.id.progressBarUpdateRatingBar));
		return info;
	}

	private static void click(Activity activity, int id, String toast) {
		// Clearing toasts first means only a toast raised by this click can end the wait.
		ShadowToast.reset();
		activity.findViewById(id).performClick();
		TestEnv.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void detailsFromListOpenTheMap() {
		// For type 8001 of category 8, the first row is expected to be Cafe Samovar, whose id is
		// 101 as the map intent shows.
		PoiInfoActivity info = tapFirst(PoiListActivity.buildTypeIntent(app, 8, 8001));
		TestEnv.waitFor(() -> !shown(info, R.id.frame_statusbar_root));
		assertEquals("Cafe Samovar", text(info, R.id.poi_name));
		assertEquals("Nikolskaya St 10", text(info, R.id.poi_address));
		assertEquals("Food 8003", text(info, R.id.poi_additional_type));
		assertEquals("+7 495 000-01-01", text(info, R.id.poi_phone));
		assertEquals("http://samovar.example", text(info, R.id.poi_www));
		assertEquals("info@samovar.example", text(info, R.id.poi_email));
		assertEquals("109012", text(info, R.id.poi_index));
		// This POI has no fax, so both the label and the value are expected to be hidden.
		assertFalse(shown(info, R.id.poi_fax_label) || shown(info, R.id.poi_fax));
		assertTrue(text(info, R.id.poi_wtxt).endsWith("Mon-Sun 08-23"));
		// No one logs in during this test, and the bar is expected to be an indicator only.
		assertTrue(((RatingBar) info.findViewById(R.id.rating_bar)).isIndicator());

		info.findViewById(R.id.btn_go).performClick();
		Intent map = shadowOf(info).getNextStartedActivity();
		assertEquals(PoiMapActivity.class.getName(), map.getComponent().getClassName());
		// The map gets the POI id and the parcelled POI itself, whose latitude is an int.
		assertEquals(101, map.getIntExtra("POI_ID", -1));
		PointOfInterest poi = map.getParcelableExtra("FOUND_POI");
		assertEquals(55757368, poi.getPlace().getLatitude());
	}

	@Test
	public void unknownPoiAndOffline() {
		// An id the server does not know is expected to end in the error text, with the progress
		// bar gone.
		PoiInfoActivity info = open(PoiInfoActivity.buildIntent(app, 999, "Nowhere"));
		TestEnv.waitFor(() -> shown(info, R.id.text_view_error));
		assertFalse(shown(info, R.id.progressBar1));
		assertEquals(app.getString(R.string.server_error), text(info, R.id.text_view_error));

		// With the network off, the no-connection frame shows at once, before any load is tried.
		TestEnv.setNetwork(false);
		PoiInfoActivity offline = Robolectric.buildActivity(PoiInfoActivity.class,
				PoiInfoActivity.buildIntent(app, 101, "Cafe Samovar")).setup().get();
		assertTrue(shown(offline, R.id.frame_no_connection_root));
		assertFalse(shown(offline, R.id.frame_statusbar_root));
	}

	@Test
	public void rateFavoriteAndShare() throws Exception {
		// A logged-in user is needed to rate, add favourites and share.
		String[] user = AccountsTest.logIn("rater@info.example");
		PoiInfoActivity info = tapFirst(PoiListActivity.buildTypeIntent(app, 4, 4001));
		assertEquals("BankOne Nikolskaya", text(info, R.id.poi_name));
		RatingBar bar = (RatingBar) info.findViewById(R.id.rating_bar);
		assertEquals(0f, bar.getRating(), 0f);
		// Calls the listener directly with fromUser true, as a user setting 4 stars would.
		bar.getOnRatingBarChangeListener().onRatingChanged(bar, 4f, true);
		TestEnv.waitFor(() -> !shown(info, R.id.progressBarUpdateRatingBar));
		// Reopening with the same intent fetches the rating anew, proving the server stored 4.
		assertEquals(4f, ((RatingBar) open(info.getIntent()).findViewById(R.id.rating_bar)).getRating(), 0f);

		click(info, R.id.btn_favorites, app.getString(R.string.message_insert_favorit));
		assertEquals(app.getString(R.string.button_delete_in_favorites), text(info, R.id.btn_favorites));
		// Offline, the favourites list and details come from local storage. The fax shown there
		// shows the stored copy keeps fields that the first screen did not assert.
		TestEnv.setNetwork(false);
		PoiInfoActivity favorite = tapFirst(PoiListActivity.buildFavoritesIntent(app));
		assertTrue(favorite.getIntent().getBooleanExtra("FAVORITES", false));
		assertEquals("BankOne Nikolskaya", text(favorite, R.id.poi_name));
		assertEquals("+7 495 000-05-02", text(favorite, R.id.poi_fax));
		click(favorite, R.id.btn_favorites, app.getString(R.string.message_delete_favorit));
		assertEquals(app.getString(R.string.button_add_in_favorites), text(favorite, R.id.btn_favorites));
		TestEnv.setNetwork(true);

		// Without a bound network, sharing is refused. After twitter is bound to the same user on
		// the server, the same button shares.
		click(info, R.id.btn_to_friends, app.getString(R.string.show_message_not_share));
		new ClientApi().getExtAuthResponseUsePreAuth(Integer.parseInt(user[0]), user[1], "twitter", "tw-rater", "");
		click(info, R.id.btn_to_friends, app.getString(R.string.show_message_share));
	}

	@Test
	public void commentPostedShowsInDetails() throws Exception {
		AccountsTest.logIn("author@info.example");
		// Restaurant Volga (id 202) starts with no comments.
		PoiInfoActivity info = open(PoiInfoActivity.buildIntent(app, 202, "Restaurant Volga"));
		assertEquals(app.getString(R.string.poi_comments) + " 0", text(info, R.id.comment_count));

		info.findViewById(R.id.btn_comments).performClick();
		IntentForResult request = shadowOf(info).getNextStartedActivityForResult();
		PoiCommentsActivity comments = Robolectric.buildActivity(PoiCommentsActivity.class, request.intent).setup().get();
		assertEquals("Restaurant Volga", text(comments, R.id.poi_name));
		// Pressing send with an empty field is expected to give the empty-comment toast without
		// leaving the screen.
		click(comments, R.id.btn_check_in, app.getString(R.string.poi_comment_empty));

		CheckBox friends = (CheckBox) comments.findViewById(R.id.say_my_friends);
		// The click is expected to leave the box unchecked and open a dialog instead. Its negative
		// button dismisses it.
		friends.performClick();
		assertFalse(friends.isChecked());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(app.getString(R.string.dialog_message_text), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

		((EditText) comments.findViewById(R.id.comment_field)).setText("Quiet place");
		comments.findViewById(R.id.btn_check_in).performClick();
		// Waits for the post to finish, which closes the comments screen.
		TestEnv.waitFor(comments::isFinishing);
		// Passing the result back makes the details screen reload its comments. The wait then
		// checks that exactly one comment row appears.
		shadowOf(info).receiveResult(request.intent, shadowOf(comments).getResultCode(), shadowOf(comments).getResultIntent());
		ViewGroup list = (ViewGroup) info.findViewById(R.id.linear_root_comments);
		TestEnv.waitFor(() -> list.getChildCount() == 1);
		assertEquals("Quiet place", ((TextView) list.getChildAt(0).findViewById(R.id.text_comment)).getText().toString());
		assertEquals("author@info.example", ((TextView) list.getChildAt(0).findViewById(R.id.name_autor)).getText().toString());
		assertEquals(app.getString(R.string.poi_comments) + " 1", text(info, R.id.comment_count));
	}
}
