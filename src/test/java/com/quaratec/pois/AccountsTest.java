/*
 * Robolectric tests that drive AuthPreferenceActivity as the launcher's settings menu opens it.
 * Rows of the settings list are tapped by position: 0 is the account login, 1 a network that the
 * tests toggle, and 2 the sign-in that starts SocialAuthActivity. The answer helper fills the
 * latest AlertDialog, presses a button and waits for the expected toast. logIn is static so that
 * PoiInfoTest can reuse it to start a test with a logged-in user.
 */
package com.quaratec.pois;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quaratec.pois.client.ClientApi;
import com.quaratec.pois.preference.SocialPreference;
import com.quaratec.pois.utils.EAccountBindingType;
import com.quaratec.pois.utils.HashMd5;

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
 * The accounts screen as the settings menu opens it: login, registration, the networks and
 * the sign-in with a network.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

	/**
	 * Used to resolve string resources that the expected summaries and toasts are compared
	 * against.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private AuthPreferenceActivity settings;

	@Before
	public void setUp() {
		// Runs before every test, so each test starts online.
		TestEnv.online();
	}

	/** A new user, logged in as the accounts screen leaves it; gives its id and MD5 password. */
	static String[] logIn(String email) throws Exception {
		// The id is whatever TestEnv.mailedId yields for this address while the new-user request
		// runs.
		String id = TestEnv.mailedId(email, () -> new ClientApi().getNewUserResponse(EAccountBindingType.EMAIL_BINDING, email, "pw"));
		// The same MD5 hex that the app stores, so the saved preference matches a real login with
		// "pw".
		String md5 = HashMd5.convertPasswordInHashString("pw");
		SocialPreference preference = new SocialPreference(RuntimeEnvironment.getApplication());
		// With the login saved and both flags set, the screen opens already logged in and needs no
		// dialog.
		preference.saveShturmanLoginPassword(id, md5);
		preference.setExistsQuaratecAccount(true);
		preference.setQuaratecActive(true);
		return new String[] { id, md5 };
	}

	private void openSettings() {
		// setup() runs the launcher through resume. The menu click only records the intent it
		// starts, and the settings activity is then built from that recorded intent.
		PoiListIconsActivity icons = Robolectric.buildActivity(PoiListIconsActivity.class).setup().get();
		shadowOf(icons).clickMenuItem(R.id.menu_settings);
		settings = Robolectric.buildActivity(AuthPreferenceActivity.class, shadowOf(icons).getNextStartedActivity()).setup().get();
	}

	private ListView list() {
		return (ListView) settings.findViewById(android.R.id.list);
	}

	private String summary(int position) {
		// Passing null as convertView builds a fresh row each call, so the summary reflects the
		// state at the time of the call.
		return ((TextView) list().getAdapter().getView(position, null, list()).findViewById(R.id.social_item_summary)).getText().toString();
	}

	private void tap(int position) {
		// The position doubles as the row id in the click.
		list().performItemClick(list().getAdapter().getView(position, null, list()), position, position);
	}

	/** Fills the latest dialog's fields and presses one of its buttons; waits for the toast. */
	private void answer(int button, int toast, int[] fields, String... values) {
		// Fields and values are paired by index, so values must hold at least as many entries as
		// fields.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < fields.length; i++) {
			((EditText) dialog.findViewById(fields[i])).setText(values[i]);
		}
		// Clears earlier toasts so that a stale one with the same text cannot end the wait.
		ShadowToast.reset();
		dialog.getButton(button).performClick();
		// Idling the main looper runs the work that the button click posted.
		shadowOf(Looper.getMainLooper()).idle();
		// A toast of 0 means nothing is awaited, as when a button only switches dialogs.
		if (toast != 0) {
			TestEnv.waitFor(() -> app.getString(toast).equals(ShadowToast.getTextOfLatestToast()));
		}
	}

	private static final int[] LOGIN = { R.id.login_email, R.id.login_password };
	private static final int[] REGISTRATION = { R.id.edit_login, R.id.edit_password, R.id.edit_re_password };

	private void register(String login, String password, String again, int toast) {
		// Row 0 opens the login dialog. Its negative button leads to the registration dialog,
		// whose three fields are then filled.
		tap(0);
		answer(AlertDialog.BUTTON_NEGATIVE, 0, new int[0]);
		answer(AlertDialog.BUTTON_POSITIVE, toast, REGISTRATION, login, password, again);
	}

	@Test
	public void registerAndLogin() {
		openSettings();
		assertEquals(app.getString(R.string.social_item_login_no), summary(0));
		// The registered id is kept because the later login uses it rather than the address.
		String id = TestEnv.mailedId("ann@accounts.example",
				() -> register("ann@accounts.example", "мёд", "мёд", R.string.message_registration_ok));
		TestEnv.mailedId("+74950001234", () -> register("+74950001234", "secret", "secret", R.string.message_registration_ok));

		tap(0);
		// A wrong password is expected to give the check toast. The next answer then fills the
		// latest dialog again with the right password.
		answer(AlertDialog.BUTTON_POSITIVE, R.string.message_check_login_password, LOGIN, id, "wrong");
		answer(AlertDialog.BUTTON_POSITIVE, R.string.social_message_authorization_complite, LOGIN, id, "мёд");
		assertEquals(app.getString(R.string.social_item_login_ok), summary(0));
	}

	@Test
	public void registrationChecks() {
		openSettings();
		// Each call makes one rule fail: mismatched passwords, empty fields, then a login that is
		// neither an email nor a phone.
		register("bob@accounts.example", "a", "b", R.string.message_registration_password_not_equals);
		register("bob@accounts.example", "", "", R.string.message_registration_empty_fields);
		register("bob@", "a", "a", R.string.message_registration_not_email_or_phone);
	}

	@Test
	public void networksRefreshedAllowedAndDisallowed() throws Exception {
		String[] user = logIn("cid@accounts.example");
		// Binds the network to the account on the server before the screen opens, so the refreshed
		// network list shows row 1 as logged in.
		new ClientApi().getExtAuthResponseUsePreAuth(Integer.parseInt(user[0]), user[1], "facebook", "fb-cid", "");
		openSettings();
		// Waits until the screen has cleared its need-update flag, which means the network list
		// was fetched.
		TestEnv.waitFor(() -> !new SocialPreference(app).isNeedUpdateListNetworks());
		assertEquals(app.getString(R.string.social_item_login_ok), summary(1));

		// Each tap on row 1 flips the network's active flag. The waits watch the preference
		// change, and the summary follows it.
		tap(1);
		TestEnv.waitFor(() -> !new SocialPreference(app).isFacebookActive());
		assertEquals(app.getString(R.string.social_item_login_no), summary(1));
		tap(1);
		TestEnv.waitFor(() -> new SocialPreference(app).isFacebookActive());
		assertEquals(app.getString(R.string.social_item_login_ok), summary(1));
	}

	@Test
	public void signInWithNetwork() throws Exception {
		logIn("dan@accounts.example");
		openSettings();
		tap(2);
		IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
		// Row 2 asks SocialAuthActivity for a result, passing 2 in the "social" extra.
		assertEquals(2, request.intent.getIntExtra("social", 0));
		SocialAuthActivity social = Robolectric.buildActivity(SocialAuthActivity.class, request.intent).setup().get();
		WebView web = (WebView) social.findViewById(R.id.web_view);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://api.twitter.com/"));

		// Feeds the web view a redirect carrying an oauth_token, as the network would send after
		// sign-in.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://poi-server.example/extauth?oauth_token=tw-dan");
		TestEnv.waitFor(social::isFinishing);
		assertEquals(2, shadowOf(social).getResultCode());
		// Hands the social screen's result back to the settings screen, which then stores the
		// token and shows the row as logged in.
		shadowOf(settings).receiveResult(request.intent, 2, shadowOf(social).getResultIntent());
		assertEquals(app.getString(R.string.social_item_login_ok), summary(2));
		assertEquals("tw-dan", new SocialPreference(app).getTwitterToken());
	}
}
