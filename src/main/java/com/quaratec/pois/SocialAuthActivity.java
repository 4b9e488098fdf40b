/*
 * Runs a social-network sign-in inside a WebView and passes the resulting token to the server.
 * onCreate loads the network's sign-in page. The WebViewClient catches the redirect and pulls out
 * the token. A missing token finishes at once; otherwise ExtAuthAsyncTask starts. That task sends
 * the token, stores it in SocialPreference when the server answers, and both paths end in
 * finishWithResult.
 */
package com.quaratec.pois;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quaratec.pois.client.ClientApi;
import com.quaratec.pois.preference.SocialPreference;
import com.quaratec.pois.response.ResponseExtAuth;

/**
 * Signs in with a social network (extra "social": 1 Facebook, 2 Twitter, 3 VKontakte): shows the
 * network's sign-in page, takes the token from the redirect and hands it to the server. Finishes
 * with the network as result code and extauth_true telling whether the server took the token.
 */
public class SocialAuthActivity extends Activity {

	private static final String TAG = SocialAuthActivity.class.getSimpleName();

	/**
	 * The page that each network's sign-in redirects to with the token.
	 */
	private static final String REDIRECT_URL = "http://poi-server.example/extauth";

	/**
	 * Indexed by the network id; the names are those the server knows.
	 */
	private static final String[] NETWORK_NAMES = { null, "facebook", "twitter", "vkontakte" };
	/**
	 * All three arrays are indexed by social, which must be 1 to 3; slot 0 is unused.
	 */
	private static final String[] SIGN_IN_URLS = { null,
			"https://www.facebook.com/dialog/oauth?response_type=token&redirect_uri=" + REDIRECT_URL,
			"https://api.twitter.com/oauth/authorize?oauth_callback=" + REDIRECT_URL,
			"https://oauth.vk.com/authorize?response_type=token&redirect_uri=" + REDIRECT_URL };
	/**
	 * Name of the redirect parameter that carries the token for each network.
	 */
	private static final String[] TOKEN_PARAMS = { null, "access_token", "oauth_token", "access_token" };

	/**
	 * Network id from the extra, 1 when absent. It is also the result code.
	 */
	private int social;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_social_auth);

		social = getIntent().getIntExtra("social", 1);

		WebView webView = (WebView) findViewById(R.id.web_view);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Any other URL loads normally in the WebView.
				if (!url.startsWith(REDIRECT_URL)) {
					return false;
				}
				// The token comes in the query or the fragment of the redirect.
				String token = Uri.parse(url.replace('#', '?')).getQueryParameter(TOKEN_PARAMS[social]);
				Log.i("quaratec poi", TAG + " redirect " + url);
				if (TextUtils.isEmpty(token)) {
					finishWithResult(false);
				} else {
					new ExtAuthAsyncTask().execute(token);
				}
				// Returning true keeps the WebView from loading the redirect page itself.
				return true;
			}
		});
		webView.loadUrl(SIGN_IN_URLS[social]);
	}

	/**
	 * The result code is the network id, not RESULT_OK, so the caller tells the networks apart by
	 * it.
	 */
	private void finishWithResult(boolean extAuth) {
		Intent data = new Intent();
		data.putExtra("extauth_true", extAuth);
		setResult(social, data);
		finish();
	}

	/**
	 * Sends the token, after the Quaratec login when one is active, and saves it on an answer.
	 */
	private class ExtAuthAsyncTask extends AsyncTask<String, Void, ResponseExtAuth> {

		private ProgressDialog progressDialog;
		private String token;

		@Override
		protected void onPreExecute() {
			progressDialog = ProgressDialog.show(SocialAuthActivity.this, null,
					getString(R.string.message_progress_check_authorization), true);
		}

		@Override
		protected ResponseExtAuth doInBackground(String... args) {
			// Kept in the field because onPostExecute saves it.
			token = args[0];
			SocialPreference preference = new SocialPreference(SocialAuthActivity.this);
			String[] logPass = preference.getQuaratecLoginAndPassIfActive();
			ClientApi client = new ClientApi();
			// With an active own-account login, the pre-auth call also sends that user id and
			// password; otherwise only the network name and token go.
			if (!TextUtils.isEmpty(logPass[SocialPreference.PASSWORD_POSITION])) {
				return client.getExtAuthResponseUsePreAuth(Integer.parseInt(logPass[SocialPreference.LOGIN_POSITION]),
						logPass[SocialPreference.PASSWORD_POSITION], NETWORK_NAMES[social], token, "");
			}
			return client.getExtAuthResponse(NETWORK_NAMES[social], token, "");
		}

		@Override
		protected void onPostExecute(ResponseExtAuth response) {
			progressDialog.dismiss();
			// The token is saved only when the server answered, stamped with the current time in
			// milliseconds.
			if (response != null) {
				SocialPreference preference = new SocialPreference(SocialAuthActivity.this);
				long dateSave = System.currentTimeMillis();
				switch (social) {
				case 1:
					preference.saveFacebookToken(token, dateSave);
					break;
				case 2:
					preference.saveTwitterToken(token, dateSave);
					break;
				case 3:
					preference.saveVkontakteToken(token, dateSave);
					break;
				}
			}
			finishWithResult(response != null);
		}
	}
}
