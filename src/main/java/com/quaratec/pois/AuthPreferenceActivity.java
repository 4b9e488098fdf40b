/*
 * Shows a settings screen with a list of four sign-in rows: the account at position 0, then
 * Facebook, Twitter and VKontakte. Each row's check image and summary are drawn from
 * SocialPreference. A tap opens a login dialog, launches SocialAuthActivity for a result, or
 * starts AllowSocialNetwork to switch a network on or off on the server. Every background task
 * (list refresh, login, registration, allow toggle) shows a progress dialog and writes its outcome
 * into the shared SocialPreference. Most of them then call onCreate(null) so the list is rebuilt
 * and redrawn from that preference state, which is why preference writes always come before that
 * call.
 */
package com.quaratec.pois;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaratec.pois.client.ClientApi;
import com.quaratec.pois.pojo.NetworkAllow;
import com.quaratec.pois.preference.SocialPreference;
import com.quaratec.pois.response.Response;
import com.quaratec.pois.response.ResponseAllowNetwork;
import com.quaratec.pois.response.ResponseListNetworks;
import com.quaratec.pois.response.ResponseNewUser;
import com.quaratec.pois.utils.EAccountBindingType;
import com.quaratec.pois.utils.HashMd5;
import com.quaratec.pois.utils.UtilsAdMob;
import com.quaratec.pois.utils.UtilsIo;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Pattern;

public class AuthPreferenceActivity extends Activity {

	private static final String TAG = AuthPreferenceActivity.class.getSimpleName();

	/**
	 * Ids for the managed dialogs: onCreateDialog builds them, showDialog and dismissDialog show
	 * and hide them, and removeDialog throws them away.
	 */
	private static final int DIALOG_AUTH = 0;
	private static final int DIALOG_REGI = 1;

	/**
	 * One id serves several roles: it is the row position in the adapter array, the request code
	 * for startActivityForResult, the network id compared with NetworkAllow.getNetworkId, and the
	 * socialId sent by AllowSocialNetwork. Positions and ids only line up because the adapter
	 * array lists them in this order.
	 */
	public static final int AUTH_QUARATEC = 0;
	private static final int AUTH_FACEBOOK = 1;
	private static final int AUTH_TWITTER = 2;
	private static final int AUTH_VKONTAKTE = 3;
	private static final int AUTH_GOOGLE_PLUS = 4;

	/**
	 * Holds all login and network state; the adapter reads it on every getView, and every task
	 * writes into it.
	 */
	private SocialPreference preference;
	/**
	 * Read once per onCreate; when false, no click listener is set and the rows do nothing.
	 */
	private boolean isConnection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_auth_preference);

		UtilsAdMob.initAdView(this);

		preference = new SocialPreference(this);

		isConnection = UtilsIo.isInternetConnectionAvailable(this);

		// request update list a network

		final boolean needUpdate = preference.isNeedUpdateListNetworks() && isConnection;

		// A refresh needs both the preference flag and a connection, and also a stored password or
		// an active token to send. The login and password array is read by the SocialPreference
		// position constants.
		if (needUpdate) {
			String[] logPass = preference.getQuaratecLoginAndPassIfActive();
			String token = preference.getActiveToken(true);
			if (!TextUtils.isEmpty(logPass[SocialPreference.PASSWORD_POSITION]) || !TextUtils.isEmpty(token)) {
				new ListNetworksAsyncTask().execute(logPass[SocialPreference.LOGIN_POSITION],
						logPass[SocialPreference.PASSWORD_POSITION], token);
			}
		}

		// create listView of action

		ListView listView = (ListView) findViewById(android.R.id.list);
		// Keeps child views from taking focus, so taps reach the list's item click listener.
		listView.setItemsCanFocus(false);

		// create adapter
		listView.setAdapter(new SocialAdapter(this, R.layout.list_item_social,
				new Integer[] { AUTH_QUARATEC, AUTH_FACEBOOK, AUTH_TWITTER, AUTH_VKONTAKTE }));

		if (isConnection) {

			// set OnClickListener on preference

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

					Log.i("quaratec poi", TAG + "onItemClick(id =" + id + "position=" + position + ")");

					// True when the position 0 account is active or an active token exists; the
					// social rows act only when this is true.
					boolean loggedIn = preference.isQuaratecActive()
							|| !TextUtils.isEmpty(preference.getActiveToken(true));

					switch (position) {
					// Position 0 works as a toggle: when inactive it opens the login dialog, and
					// when active it deactivates every network and rebuilds the screen.
					case AUTH_QUARATEC:
						// login
						if (!preference.isQuaratecActive()) {
							showDialog(DIALOG_AUTH);
						} else {
							preference.deactivateAllNetworks();
							// Re-runs the whole setup (layout, adapter, preference, refresh check)
							// so the rows show the changed preference state.
							onCreate(null);
						}
						break;
					// An active network is disallowed on the server. When it is not active but the
					// user is logged in, a network with no stored account goes through
					// SocialAuthActivity, and one with an account is re-allowed on the server.
					// When not logged in, nothing happens.
					case AUTH_FACEBOOK:
						// send on server
						if (preference.isFacebookActive()) {
							(new AllowSocialNetwork(AUTH_FACEBOOK, false)).execute();
						} else if (loggedIn) {
							if (!preference.existsFacebookAccount() || !loggedIn) {
								final Intent intent = new Intent(AuthPreferenceActivity.this, SocialAuthActivity.class);
								intent.putExtra("social", AUTH_FACEBOOK);
								startActivityForResult(intent, AUTH_FACEBOOK);
							} else {
								(new AllowSocialNetwork(AUTH_FACEBOOK, true)).execute();
							}
						}

						break;
					// Same three-way choice as Facebook: disallow if active, allow if an account
					// exists, otherwise authenticate in SocialAuthActivity; the last two need
					// loggedIn.
					case AUTH_TWITTER:

						// send on server
						if (preference.isTwitterActive()) {
							(new AllowSocialNetwork(AUTH_TWITTER, false)).execute();
						} else if (preference.existsTwitterAccount() && loggedIn) {
							(new AllowSocialNetwork(AUTH_TWITTER, true)).execute();
						} else if (loggedIn) {
							final Intent intent = new Intent(AuthPreferenceActivity.this, SocialAuthActivity.class);
							intent.putExtra("social", AUTH_TWITTER);
							startActivityForResult(intent, AUTH_TWITTER);
						}
						break;
					// Same three-way choice as Twitter, for VKontakte.
					case AUTH_VKONTAKTE:

						// send on server
						if (preference.isVkontakteActive()) {
							(new AllowSocialNetwork(AUTH_VKONTAKTE, false)).execute();
						} else if (preference.existsVkontakteAccount() && loggedIn) {
							(new AllowSocialNetwork(AUTH_VKONTAKTE, true)).execute();
						} else if (loggedIn) {
							final Intent intent = new Intent(AuthPreferenceActivity.this, SocialAuthActivity.class);
							intent.putExtra("social", AUTH_VKONTAKTE);
							startActivityForResult(intent, AUTH_VKONTAKTE);
						}
						break;
					}
					// Runs right after the tap, before any started task or child activity
					// finishes, so it sees the state as it was at tap time.
					if (!preference.existOneNetworkActived()) {
						preference.deactivateAllNetworks();
					}

				}
			});
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// With no result data, nothing changes and the screen is not rebuilt.
		if (data != null) {

			// Dispatches on resultCode, not requestCode, so the network is taken from the result
			// code SocialAuthActivity sets. The boolean extra "extauth_true" decides between
			// storing an account and making it active, or just marking it inactive.
			switch (resultCode) {
			case AUTH_FACEBOOK:
				if (data.getBooleanExtra("extauth_true", false)) {
					preference.setExistsFacebookAccount(true);
					preference.setFacebookActive(true);
				} else {
					preference.setFacebookActive(false);
				}
				break;
			case AUTH_TWITTER:
				if (data.getBooleanExtra("extauth_true", false)) {
					preference.setExistsTwitterAccount(true);
					preference.setTwitterActive(true);
				} else {
					preference.setTwitterActive(false);
				}
				break;
			case AUTH_VKONTAKTE:
				if (data.getBooleanExtra("extauth_true", false)) {
					preference.setExistsVkontakteAccount(true);
					preference.setVkontakteActive(true);
				} else {
					preference.setVkontakteActive(false);
				}
				break;
			case AUTH_GOOGLE_PLUS:
				if (data.getBooleanExtra("extauth_true", false)) {
					preference.setExistsGooglePlusAccount(true);
					preference.setGooglePlusActive(true);
				} else {
					preference.setGooglePlusActive(false);
				}
				break;
			}
			// Rebuilds the list so the updated flags are drawn.
			onCreate(null);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_AUTH:
			dialog = new AuthAction().createDialog();
			break;
		case DIALOG_REGI:
			dialog = new RegistrationAction().createDialog();
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Network's adapter
	 */
	private class SocialAdapter extends ArrayAdapter<Integer> {

		private final LayoutInflater inflater;
		private final int resId;

		/**
		 * The inflater and the row layout id are kept for getView; the Integer items are network
		 * ids, not labels.
		 */
		public SocialAdapter(Context context, int resource, Integer[] objects) {
			super(context, resource, objects);
			this.resId = resource;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Reuses convertView when the list offers one, then sets name, check image and summary
		 * from the preference flags for that row's network id. The check image on social rows is
		 * enabled only while the position 0 account is active.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = inflater.inflate(resId, null);
			} else {
				view = convertView;
			}
			TextView tvSocialName = (TextView) view.findViewById(R.id.social_item_name);
			ImageView ivSocialCheck = (ImageView) view.findViewById(R.id.social_item_check);
			TextView tvSocialSummary = (TextView) view.findViewById(R.id.social_item_summary);

			Integer networkId = getItem(position);

			switch (networkId) {
			case AUTH_QUARATEC:
				tvSocialName.setText(getString(R.string.social_quaratec));
				ivSocialCheck.setImageResource(preference.isQuaratecActive() ? R.drawable.btn_check_on
						: R.drawable.btn_check_off);
				tvSocialSummary.setText(preference.isQuaratecActive() ? getString(R.string.social_item_login_ok)
						: getString(R.string.social_item_login_no));
				// Only the position 0 row has its text padding cleared.
				tvSocialName.setPadding(0, 0, 0, 0);
				tvSocialSummary.setPadding(0, 0, 0, 0);
				break;
			case AUTH_FACEBOOK:
				tvSocialName.setText(getString(R.string.social_facebook));
				ivSocialCheck.setEnabled(preference.isQuaratecActive());
				ivSocialCheck.setImageResource(preference.isFacebookActive() ? R.drawable.btn_check_on
						: R.drawable.btn_check_off);
				tvSocialSummary.setText(preference.isFacebookActive() ? getString(R.string.social_item_login_ok)
						: getString(R.string.social_item_login_no));
				break;
			case AUTH_TWITTER:
				tvSocialName.setText(getString(R.string.social_twitter));
				ivSocialCheck.setEnabled(preference.isQuaratecActive());
				ivSocialCheck.setImageResource(preference.isTwitterActive() ? R.drawable.btn_check_on
						: R.drawable.btn_check_off);
				tvSocialSummary.setText(preference.isTwitterActive() ? getString(R.string.social_item_login_ok)
						: getString(R.string.social_item_login_no));
				break;
			case AUTH_VKONTAKTE:
				tvSocialName.setText(getString(R.string.social_vkontakte));
				ivSocialCheck.setEnabled(preference.isQuaratecActive());
				ivSocialCheck.setImageResource(preference.isVkontakteActive() ? R.drawable.btn_check_on
						: R.drawable.btn_check_off);
				tvSocialSummary.setText(preference.isVkontakteActive() ? getString(R.string.social_item_login_ok)
						: getString(R.string.social_item_login_no));
				break;
			case AUTH_GOOGLE_PLUS:
				tvSocialName.setText(getString(R.string.social_google_plus));
				ivSocialCheck.setEnabled(preference.isQuaratecActive());
				ivSocialCheck.setImageResource(preference.isGooglePlusActive() ? R.drawable.btn_check_on
						: R.drawable.btn_check_off);
				tvSocialSummary.setText(preference.isGooglePlusActive() ? getString(R.string.social_item_login_ok)
						: getString(R.string.social_item_login_no));
				break;
			}

			return view;
		}
	}

	/**
	 * Fetches the server's list of bound networks and mirrors it into the preference. Arguments
	 * are login, password, token, in that order.
	 */
	private class ListNetworksAsyncTask extends AsyncTask<String, Void, ResponseListNetworks> {

		private ProgressDialog progressDialog;
		private String login, password, token;

		@Override
		protected void onPreExecute() {
			showProgressDialog();
			super.onPreExecute();
		}

		@Override
		protected ResponseListNetworks doInBackground(String... args) {
			login = args[0];
			password = args[1];
			token = args[2];

			ClientApi client = new ClientApi();
			// Stays -1 when login is null or not numeric; the request is still sent with the
			// password and token.
			int loginId = -1;
			try {
				loginId = Integer.valueOf(login);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return client.getListNetworksResponse(loginId, password, token);
		}

		@Override
		protected void onPostExecute(ResponseListNetworks listNetworks) {

			if (listNetworks != null) {
				// Index j stands for network id j + 1, so slot 0 is Facebook and slot 3 is Google
				// Plus.
				boolean[] existsNetwork = new boolean[4];
				int networkId;
				for (NetworkAllow network : listNetworks.getNetworkList()) {
					Log.i("quaratec poi", TAG + "$ListNetworksAsyncTask networkId = " + network.getNetworkId()
							+ " allow=" + network.isAllowed());

					networkId = network.getNetworkId();
					switch (networkId) {
					case AUTH_FACEBOOK:
						preference.setExistsFacebookAccount(true);
						// The server decides whether the account is active; having an entry at all
						// means the account exists.
						preference.setFacebookActive(network.isAllowed());
						existsNetwork[0] = true;
						break;
					case AUTH_TWITTER:
						preference.setExistsTwitterAccount(true);
						preference.setTwitterActive(network.isAllowed());
						existsNetwork[1] = true;
						break;
					case AUTH_VKONTAKTE:
						preference.setExistsVkontakteAccount(true);
						preference.setVkontakteActive(network.isAllowed());
						existsNetwork[2] = true;
						break;
					case AUTH_GOOGLE_PLUS:
						preference.setExistsGooglePlusAccount(true);
						preference.setGooglePlusActive(network.isAllowed());
						existsNetwork[3] = true;
						break;
					}
				}

				// Any network missing from the reply is cleared. Example: a reply holding only
				// Twitter leaves {false, true, false, false}, so Facebook, VKontakte and Google
				// Plus lose both their exists and active flags.
				for (int j = 0; j < existsNetwork.length; j++) {
					if (!existsNetwork[j]) {
						switch (j + 1) {
						case AUTH_FACEBOOK:
							preference.setExistsFacebookAccount(false);
							preference.setFacebookActive(false);
							break;
						case AUTH_TWITTER:
							preference.setExistsTwitterAccount(false);
							preference.setTwitterActive(false);
							break;
						case AUTH_VKONTAKTE:
							preference.setExistsVkontakteAccount(false);
							preference.setVkontakteActive(false);
							break;
						case AUTH_GOOGLE_PLUS:
							preference.setExistsGooglePlusAccount(false);
							preference.setGooglePlusActive(false);
							break;
						}
					}
				}

			}
			// Cleared even when the response is null, so the onCreate below does not start this
			// task again.
			preference.setNeedUpdateListNetworks(false);

			hideProgressDialog();
			onCreate(null);
		}

		private void showProgressDialog() {
			progressDialog = new ProgressDialog(AuthPreferenceActivity.this);
			progressDialog.setMessage(getString(R.string.social_message_network_list_update));
			progressDialog.setIndeterminate(true);
			// Not cancelable, so the user waits until the list reply comes back.
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		private void hideProgressDialog() {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
		}

	}

	/**
	 * Authorization dialog
	 */
	private class AuthAction {

		/**
		 * Set in createDialog and read by the positive button listener; each new dialog replaces
		 * them.
		 */
		private EditText etLogin, etPassword;

		/**
		 * The positive button checks the input and starts AuthAsyncTask. Two arguments mean a real
		 * login attempt; one argument is a message code. The negative button switches to the
		 * registration dialog.
		 */
		public AlertDialog createDialog() {

			final View authView = View.inflate(AuthPreferenceActivity.this, R.layout.action_auth_login, null);

			etLogin = (EditText) authView.findViewById(R.id.login_email);
			etPassword = (EditText) authView.findViewById(R.id.login_password);

			final AlertDialog.Builder builder = new AlertDialog.Builder(AuthPreferenceActivity.this);

			builder.setIcon(R.drawable.btn_quaratec);
			builder.setTitle(R.string.authorization_label);
			builder.setCancelable(true);

			builder.setPositiveButton(getText(R.string.btn_authorization_ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					String login = etLogin.getText().toString();
					String password = etPassword.getText().toString();

					AuthAsyncTask authAsyncTask = new AuthAsyncTask();

					if (!TextUtils.isEmpty(login) && !TextUtils.isEmpty(password)) {
						if (UtilsIo.isInternetConnectionAvailable(AuthPreferenceActivity.this)) {
							try {
								// If hashing throws, the exception is only logged and the typed
								// password is sent as it is.
								password = HashMd5.convertPasswordInHashString(password);
							} catch (NoSuchAlgorithmException e) {
								Log.v("HashMd5 NoSuchAlgorithmException", e.getMessage());
							} catch (UnsupportedEncodingException e) {
								Log.v("HashMd5 UnsupportedEncodingException", e.getMessage());
							}
							authAsyncTask.execute(login, password);
							dismissDialog(DIALOG_AUTH);
						} else {
							// Codes go in as strings because this task takes String arguments;
							// doInBackground parses them back to ints.
							authAsyncTask.execute(String.valueOf(AuthAsyncTask.MESSAGE_NO_CONNECTION));
						}

					} else {
						authAsyncTask.execute(String.valueOf(AuthAsyncTask.MESSAGE_INPUT_LOGIN_PASSWORD));
					}
				}
			});
			builder.setNegativeButton(getText(R.string.btn_authorization_go_registration),
					new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					showDialog(DIALOG_REGI);
					cleanup();
				}
			});

			builder.setView(authView);
			return builder.create();
		}

		/**
		 * Removes the cached dialog as well as hiding it, so the next login dialog starts with
		 * empty fields.
		 */
		private void cleanup() {
			dismissDialog(DIALOG_AUTH);
			removeDialog(DIALOG_AUTH);
		}

		/**
		 * Authorization's async task
		 */
		private class AuthAsyncTask extends AsyncTask<String, Void, Response> {

			/**
			 * Message codes passed as a single String argument; any other single value shows the
			 * enter-login-and-password message.
			 */
			private static final int MESSAGE_INPUT_LOGIN_PASSWORD = 0;
			private static final int MESSAGE_NO_CONNECTION = 1;

			private ProgressDialog progressDialog;
			private String login, password;
			private String exceptionMessage;

			@Override
			protected void onPreExecute() {
				showProgressDialog();
			}

			@Override
			protected Response doInBackground(String... args) {

				// Default message for any failed real attempt: a null server reply or a login that
				// is not numeric.
				exceptionMessage = getString(R.string.message_check_login_password);

				// check login, password
				if (args.length == 1) {
					// With one argument, no server call is made; the task returns null only so
					// onPostExecute shows the message.
					switch (Integer.valueOf(args[0])) {
					case MESSAGE_NO_CONNECTION:
						exceptionMessage = getString(R.string.no_connection);
						break;
					default:
						exceptionMessage = getString(R.string.message_input_login_password);
						break;
					}
				} else {
					login = args[0];
					password = args[1];

					ClientApi client = new ClientApi();
					try {
						// The login must parse as an int. For a non-numeric entry, Integer.valueOf
						// throws, the exception is caught, and null is returned, so the default
						// message is shown.
						return client.getAuthResponse(Integer.valueOf(login), password);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			protected void onPostExecute(Response response) {
				hideProgressDialog();
				if (response != null) {

					// Stores the login and the hashed password, marks the account present and
					// active, and sets the refresh flag. The onCreate below then starts
					// ListNetworksAsyncTask, provided a connection is still there.
					preference.saveShturmanLoginPassword(login, password);
					preference.setExistsQuaratecAccount(true);
					preference.setQuaratecActive(true);
					preference.setNeedUpdateListNetworks(true);

					Toast.makeText(AuthPreferenceActivity.this, R.string.social_message_authorization_complite,
							Toast.LENGTH_LONG).show();

					onCreate(null);
				} else {
					// Shows the login dialog again with the toast explaining why.
					showDialog(DIALOG_AUTH);
					Toast.makeText(AuthPreferenceActivity.this, exceptionMessage, Toast.LENGTH_LONG).show();
				}
			}

			private void showProgressDialog() {
				progressDialog = new ProgressDialog(AuthPreferenceActivity.this);
				progressDialog.setMessage(getString(R.string.message_progress_check_authorization));
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(true);
				progressDialog.show();
			}

			private void hideProgressDialog() {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.cancel();
				}
			}
		}

	}

	/**
	 * Registration dialog
	 */
	private class RegistrationAction {

		/**
		 * The entered values and the detected login type are fields because the click listener
		 * sets them before execute and RegAsyncTask reads them in doInBackground.
		 */
		private EditText etLogin, etPassword, etRePassword;

		private String emailOrPhone;
		private String password;
		private String rePassword;

		private static final int NOT_VALID = -1;
		private static final int EMAIL = 0;
		private static final int PHONE = 1;

		/**
		 * Set to EMAIL or PHONE by the positive button before a server request; it starts as
		 * NOT_VALID.
		 */
		private int emailVsPhone = NOT_VALID;

		public Dialog createDialog() {
			final View registrationView = View.inflate(AuthPreferenceActivity.this, R.layout.action_reg_login, null);

			etLogin = (EditText) registrationView.findViewById(R.id.edit_login);
			etPassword = (EditText) registrationView.findViewById(R.id.edit_password);
			etRePassword = (EditText) registrationView.findViewById(R.id.edit_re_password);

			AlertDialog.Builder builder = new AlertDialog.Builder(AuthPreferenceActivity.this);

			builder.setIcon(R.drawable.btn_quaratec);
			builder.setTitle(R.string.registration_label);
			builder.setCancelable(true);

			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					cleanup();
				}
			});

			// Checks run in order: all fields filled, passwords equal, email pattern, then phone
			// number, then connection. The first failure starts RegAsyncTask with just that code.
			builder.setPositiveButton(getText(R.string.btn_registration_ok), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					emailOrPhone = etLogin.getText().toString();
					password = etPassword.getText().toString();
					rePassword = etRePassword.getText().toString();

					RegAsyncTask registration = new RegAsyncTask();

					if (!TextUtils.isEmpty(emailOrPhone) && !TextUtils.isEmpty(password)
							&& !TextUtils.isEmpty(rePassword)) {
						if (!password.equals(rePassword)) {
							registration.execute(RegAsyncTask.MESSAGE_PASSWORDS_NOT_EQUALS);
						} else {

							if (checkEmail(emailOrPhone)) {
								emailVsPhone = EMAIL;
							} else {
								if (checkPhone(emailOrPhone)) {
									emailVsPhone = PHONE;
								} else {
									registration.execute(RegAsyncTask.MESSAGE_NOT_EMAIL_OR_PHONE);
									return;
								}
							}

							if (UtilsIo.isInternetConnectionAvailable(AuthPreferenceActivity.this)) {
								// No arguments, so args.length is 0 and doInBackground takes the
								// server branch.
								registration.execute();
							} else {
								registration.execute(RegAsyncTask.MESSAGE_NO_CONNECTION);
							}

						}
					} else {
						registration.execute(RegAsyncTask.MESSAGE_EMPTY_FIELD);
					}
				}
			});

			builder.setNegativeButton(getText(R.string.btn_registration_cancel), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					cleanup();
				}
			});

			builder.setView(registrationView);

			return builder.create();
		}

		/**
		 * Hides the registration dialog and drops the cached instance, so it is built fresh next
		 * time.
		 */
		private void cleanup() {
			dismissDialog(DIALOG_REGI);
			removeDialog(DIALOG_REGI);
		}

		private boolean checkEmail(String email) {
			Pattern emailAddresPattern = Pattern
					.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
			return emailAddresPattern.matcher(email).matches();
		}

		/**
		 * Used only when the email check fails, so an entry that matches both counts as email.
		 */
		private boolean checkPhone(String phone) {
			return PhoneNumberUtils.isGlobalPhoneNumber(phone);
		}

		/**
		 * Argument codes are Integers here; a single argument always yields a null response and a
		 * message.
		 */
		private class RegAsyncTask extends AsyncTask<Integer, Void, Response> {

			public static final int MESSAGE_EMPTY_FIELD = 0;
			public static final int MESSAGE_PASSWORDS_NOT_EQUALS = 1;
			public static final int MESSAGE_NOT_EMAIL_OR_PHONE = 2;
			public static final int MESSAGE_NO_CONNECTION = 3;

			private ProgressDialog progressDialog;

			private String exceptionMessage;

			@Override
			protected void onPreExecute() {
				showProgressDialog();
			}

			@Override
			protected Response doInBackground(Integer... args) {

				// Kept as the message when the server returns null after a real request.
				exceptionMessage = getString(R.string.message_registration_error);

				ResponseNewUser responseNewUser = null;

				// a single argument carries a validation error code
				if (args.length == 1) {
					switch (args[0]) {
					case MESSAGE_PASSWORDS_NOT_EQUALS:
						exceptionMessage = getString(R.string.message_registration_password_not_equals);
						break;
					case MESSAGE_NOT_EMAIL_OR_PHONE:
						exceptionMessage = getString(R.string.message_registration_not_email_or_phone);
						break;
					case MESSAGE_NO_CONNECTION:
						exceptionMessage = getString(R.string.no_connection);
						break;
					case MESSAGE_EMPTY_FIELD:
					default:
						exceptionMessage = getString(R.string.message_registration_empty_fields);
						break;
					}
				} else {
					ClientApi client = new ClientApi();

					// EMAIL selects email binding; any other value, PHONE included, selects phone
					// binding.
					responseNewUser = client.getNewUserResponse(emailVsPhone == EMAIL ? EAccountBindingType.EMAIL_BINDING
							: EAccountBindingType.PHONE_BINDING, emailOrPhone, password);
				}

				return responseNewUser;
			}

			@Override
			protected void onPostExecute(Response response) {
				hideProgressDialog();
				// Success only shows a toast; no login or preference state is stored, and the
				// dialog stays closed.
				if (response != null) {
					Toast.makeText(AuthPreferenceActivity.this, getString(R.string.message_registration_ok),
							Toast.LENGTH_LONG).show();
				} else {
					showDialog(DIALOG_REGI);
					Toast.makeText(AuthPreferenceActivity.this, exceptionMessage, Toast.LENGTH_LONG).show();
				}
			}

			private void showProgressDialog() {
				progressDialog = new ProgressDialog(AuthPreferenceActivity.this);
				progressDialog.setMessage(getString(R.string.message_registration_progress));
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(true);
				progressDialog.show();
			}

			private void hideProgressDialog() {
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.cancel();
				}
			}
		}
	}

	/**
	 * AsyncTask for allow, disallow social networks
	 */
	private class AllowSocialNetwork extends AsyncTask<Void, Void, ResponseAllowNetwork> {

		/**
		 * Sends one allow or disallow request for socialId, then stores the outcome and redraws
		 * the screen.
		 */
		private ProgressDialog progressDialog;
		private final boolean allow;
		private final int socialId;

		public AllowSocialNetwork(int socialId, boolean allow) {
			this.socialId = socialId;
			this.allow = allow;
		}

		@Override
		protected void onPreExecute() {
			showProgressDialog();
			super.onPreExecute();
		}

		@Override
		protected ResponseAllowNetwork doInBackground(Void... args) {

			// Credentials are read from the preference at run time rather than passed in.
			String login = preference.getQuaratecLogin();
			String password = preference.getQuaratecPassword();
			String token = preference.getActiveToken(true);

			ResponseAllowNetwork responseAllowNetwork = null;

			ClientApi client = new ClientApi();
			int loginId = -1;
			// A null or non-numeric stored login leaves loginId at -1.
			try {
				loginId = Integer.valueOf(login);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}

			// Any exception from the request is caught, leaving the response null.
			try {
				responseAllowNetwork = client.getAllowNetworkResponse(loginId, password, token, socialId, allow);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return responseAllowNetwork;
		}

		@Override
		protected void onPostExecute(ResponseAllowNetwork responseAllowNetwork) {
			hideProgressDialog();

			// The flag changes only on a non-null reply. Example: tapping an active Twitter row
			// sends allow=false, and on success TwitterActive becomes false and the row shows the
			// off image.
			if (responseAllowNetwork != null) {
				switch (socialId) {
				case AUTH_FACEBOOK:
					preference.setFacebookActive(allow);
					break;
				case AUTH_TWITTER:
					preference.setTwitterActive(allow);
					break;
				case AUTH_VKONTAKTE:
					preference.setVkontakteActive(allow);
					break;
				case AUTH_GOOGLE_PLUS:
					preference.setGooglePlusActive(allow);
					break;
				}
			}

			// Runs whether or not the request succeeded, so the row always shows the stored state.
			onCreate(null);
		}

		private void showProgressDialog() {
			progressDialog = new ProgressDialog(AuthPreferenceActivity.this);
			progressDialog.setMessage(getString(R.string.message_allow_social_please_waite));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(true);
			progressDialog.show();
		}

		private void hideProgressDialog() {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.cancel();
			}
		}
	}

}
