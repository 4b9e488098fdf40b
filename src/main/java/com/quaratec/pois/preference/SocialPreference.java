/*
 * Stores the user's login state for a Quaratec account and four social networks in the app's
 * default shared preferences. Each network has an exists flag, an active checkbox flag, and for
 * the social ones a token with the time it was saved; Quaratec keeps a login and password instead.
 * Setters commit each write at once, and the query methods combine these flags to decide which
 * credentials to send, with getActiveToken falling back to the most recently saved token when no
 * network is both existing and active. deactivateAllNetworks clears everything back to its
 * defaults.
 */
package com.quaratec.pois.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class SocialPreference {
	/**
	 * Default shared preferences of the given context, so these keys are shared with any other
	 * code reading that same store.
	 */
	private final SharedPreferences preferences;

	private static final String KEY_NEED_UPDATE_LIST_NETWORKS = "need_update_list_networks";

	/**
	 * The stored key names are the persisted identity of each value; renaming one makes existing
	 * saved values unreachable.
	 */
	private static final String KEY_EDIT_SHUTRMAN_LOGIN = "edit_quaratec_login";

	private static final String KEY_EDIT_SHUTRMAN_PASSWORD = "edit_quaratec_password";

	/**
	 * Exists flags record that an account is linked; the checkbox flags below record whether the
	 * user has it switched on. Both default to false.
	 */
	private static final String KEY_ACCOUNT_EXISTS_QUARATEC = "account_exists_quaratec";
	private static final String KEY_ACCOUNT_EXISTS_FACEBOOK = "account_exists_facebook";
	private static final String KEY_ACCOUNT_EXISTS_TWITTER = "account_exists_twitter";
	private static final String KEY_ACCOUNT_EXISTS_VKONTAKTE = "account_exists_vkontakte";
	private static final String KEY_ACCOUNT_EXISTS_GOOGLE_PLUS = "account_exists_google_plus";

	private static final String KEY_EDIT_FACEBOOK_TOKEN = "edit_facebook_token";
	private static final String KEY_EDIT_TWITTER_TOKEN = "edit_twitter_token";
	private static final String KEY_EDIT_VKONTAKTE_TOKEN = "edit_vkontakte_token";
	private static final String KEY_EDIT_GOOGLE_PLUS_TOKEN = "edit_google_plus_token";

	/**
	 * Save times passed to the save*Token methods; getActiveToken compares them to pick the newest
	 * token.
	 */
	private static final String KEY_EDIT_FACEBOOK_TOKEN_DATA_SAVE = "edit_facebook_token_data_save";
	private static final String KEY_EDIT_TWITTER_TOKEN_DATA_SAVE = "edit_twitter_token_data_save";
	private static final String KEY_EDIT_VKONTAKTE_TOKEN_DATA_SAVE = "edit_vkontakte_token_data_save";
	private static final String KEY_EDIT_GOOGLE_PLUS_TOKEN_DATA_SAVE = "edit_google_plus_token_data_save";

	private static final String KEY_CHECKBOX_QUARATEC = "checkbox_social_quaratec";
	private static final String KEY_CHECKBOX_FACEBOOK = "checkbox_social_facebook";
	private static final String KEY_CHECKBOX_TWITTER = "checkbox_social_twitter";
	private static final String KEY_CHECKBOX_VKONTAKTE = "checkbox_social_vkontakte";
	private static final String KEY_CHECKBOX_GOOGLE_PLUS = "checkbox_social_google_plus";

	/**
	 * Indexes into the array returned by getQuaratecLoginAndPassIfActive.
	 */
	public static final int LOGIN_POSITION = 0;
	public static final int PASSWORD_POSITION = 1;

	/**
	 * Default for missing strings, so getters return an empty string rather than null.
	 */
	private static final String EMPTY_VALUE = "";

	public SocialPreference(Context context) {
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public boolean isNeedUpdateListNetworks() {
		return preferences.getBoolean(KEY_NEED_UPDATE_LIST_NETWORKS, false);
	}

	public void setNeedUpdateListNetworks(boolean update) {
		// commit() writes synchronously; its success result is ignored here and in every other
		// setter.
		preferences.edit().putBoolean(KEY_NEED_UPDATE_LIST_NETWORKS, update).commit();
	}

	public boolean existsQuaratecAccount() {
		return preferences.getBoolean(KEY_ACCOUNT_EXISTS_QUARATEC, false);
	}
	
	public boolean existsFacebookAccount() {
		return preferences.getBoolean(KEY_ACCOUNT_EXISTS_FACEBOOK, false);
	}

	public boolean existsTwitterAccount() {
		return preferences.getBoolean(KEY_ACCOUNT_EXISTS_TWITTER, false);
	}

	public boolean existsVkontakteAccount() {
		return preferences.getBoolean(KEY_ACCOUNT_EXISTS_VKONTAKTE, false);
	}

	public boolean existsGooglePlusAccount() {
		return preferences.getBoolean(KEY_ACCOUNT_EXISTS_GOOGLE_PLUS, false);
	}

	public void setExistsQuaratecAccount(boolean exsists) {
		preferences.edit().putBoolean(KEY_ACCOUNT_EXISTS_QUARATEC, exsists).commit();
	}

	public void setExistsFacebookAccount(boolean exsists) {
		preferences.edit().putBoolean(KEY_ACCOUNT_EXISTS_FACEBOOK, exsists).commit();
	}

	public void setExistsTwitterAccount(boolean exsists) {
		preferences.edit().putBoolean(KEY_ACCOUNT_EXISTS_TWITTER, exsists).commit();
	}

	public void setExistsVkontakteAccount(boolean exsists) {
		preferences.edit().putBoolean(KEY_ACCOUNT_EXISTS_VKONTAKTE, exsists).commit();
	}

	public void setExistsGooglePlusAccount(boolean exsists) {
		preferences.edit().putBoolean(KEY_ACCOUNT_EXISTS_GOOGLE_PLUS, exsists).commit();
	}	
	
	public boolean isQuaratecActive() {
		return preferences.getBoolean(KEY_CHECKBOX_QUARATEC, false);
	}
	
	public boolean isFacebookActive() {
		return preferences.getBoolean(KEY_CHECKBOX_FACEBOOK, false);
	}

	public boolean isTwitterActive() {
		return preferences.getBoolean(KEY_CHECKBOX_TWITTER, false);
	}

	public boolean isVkontakteActive() {
		return preferences.getBoolean(KEY_CHECKBOX_VKONTAKTE, false);
	}

	public boolean isGooglePlusActive() {
		return preferences.getBoolean(KEY_CHECKBOX_GOOGLE_PLUS, false);
	}	
	
	public void  setQuaratecActive(boolean active) {
		preferences.edit().putBoolean(KEY_CHECKBOX_QUARATEC, active).commit();
	}
	
	public void  setFacebookActive(boolean active) {
		preferences.edit().putBoolean(KEY_CHECKBOX_FACEBOOK, active).commit();
	}

	public void  setTwitterActive(boolean active) {
		preferences.edit().putBoolean(KEY_CHECKBOX_TWITTER, active).commit();
	}

	public void  setVkontakteActive(boolean active) {
		preferences.edit().putBoolean(KEY_CHECKBOX_VKONTAKTE, active).commit();
	}

	public void  setGooglePlusActive(boolean active) {
		preferences.edit().putBoolean(KEY_CHECKBOX_GOOGLE_PLUS, active).commit();
	}

	/**
	 * Reads only the checkbox flags, counts Quaratec, and ignores the exists flags.
	 */
	public boolean existOneNetworkActived() {
		return isQuaratecActive() || 
				isFacebookActive() || isTwitterActive() || isVkontakteActive() || isGooglePlusActive();
	}

	/**
	 * A network counts only if both its exists and active flags are set. Quaratec is not
	 * included.
	 */
	public boolean existOneSocialNetworkActived() {
		return (existsFacebookAccount() && isFacebookActive()) 
				|| (existsTwitterAccount() && isTwitterActive())
				|| (existsVkontakteAccount() && isVkontakteActive())
				|| (existsGooglePlusAccount() && isGooglePlusActive());
	}

	/**
	 * True only when exactly one of the four social checkboxes is set. Zero or two or more gives
	 * false. Quaratec is not counted.
	 */
	public boolean isActiveOneSocialNetwok() {
		boolean[] socialNetworks = new boolean[] {isFacebookActive(), isTwitterActive(), isVkontakteActive(), isGooglePlusActive()};
		int activeSocial = 0;
		for (int i=0; i< socialNetworks.length; i++) {
			if(socialNetworks[i]) {
				activeSocial ++;
			}
		}		
		return activeSocial == 1 ? true: false;		
	}

	/**
	 * Same counting as isActiveOneSocialNetwok but over the exists flags: for example Facebook and
	 * Twitter both linked gives a count of 2 and returns false. Quaratec is not counted.
	 */
	public boolean isExistOneSocialNetwok() {
		boolean[] socialNetworks = new boolean[] {existsFacebookAccount(), existsTwitterAccount(), existsVkontakteAccount(), existsGooglePlusAccount()};
		int existingSocial = 0;
		for (int i=0; i< socialNetworks.length; i++) {
			if(socialNetworks[i]) {
				existingSocial ++;
			}
		}		
		return existingSocial == 1 ? true: false;		
	}

	/**
	 * Both values go into one editor and a single commit, so login and password are written
	 * together; the keys are the ones getQuaratecLogin and getQuaratecPassword read.
	 */
	public void saveShturmanLoginPassword(String login, String password) {
		Editor editor = preferences.edit();
		editor.putString(KEY_EDIT_SHUTRMAN_LOGIN, login);
		editor.putString(KEY_EDIT_SHUTRMAN_PASSWORD, password);
		editor.commit();
	}

	/**
	 * Token and save time are committed together; getActiveToken uses the time only when no
	 * network is both linked and active.
	 */
	public void saveFacebookToken(String token, long dateSave) {
		Editor editor = preferences.edit();
		editor.putString(KEY_EDIT_FACEBOOK_TOKEN, token);
		editor.putLong(KEY_EDIT_FACEBOOK_TOKEN_DATA_SAVE, dateSave);
		editor.commit();
	}

	public void saveTwitterToken(String token, long dateSave) {
		Editor editor = preferences.edit();
		editor.putString(KEY_EDIT_TWITTER_TOKEN, token);
		editor.putLong(KEY_EDIT_TWITTER_TOKEN_DATA_SAVE, dateSave);
		editor.commit();
	}
	
	public void saveVkontakteToken(String token, long dateSave) {
		Editor editor = preferences.edit();
		editor.putString(KEY_EDIT_VKONTAKTE_TOKEN, token);
		editor.putLong(KEY_EDIT_VKONTAKTE_TOKEN_DATA_SAVE, dateSave);
		editor.commit();
	}	
	
	public void saveGooglePlusToken(String token, long dateSave) {
		Editor editor = preferences.edit();
		editor.putString(KEY_EDIT_GOOGLE_PLUS_TOKEN, token);
		editor.putLong(KEY_EDIT_GOOGLE_PLUS_TOKEN_DATA_SAVE, dateSave);
		editor.commit();
	}	
	
	public String getFacebookToken() {
		return preferences.getString(KEY_EDIT_FACEBOOK_TOKEN, EMPTY_VALUE);
	}

	public String getTwitterToken() {
		return preferences.getString(KEY_EDIT_TWITTER_TOKEN, EMPTY_VALUE);
	}
	
	public String getVkontakteToken() {
		return preferences.getString(KEY_EDIT_VKONTAKTE_TOKEN, EMPTY_VALUE);
	}	
	
	public String getGooglePlusToken() {
		return preferences.getString(KEY_EDIT_GOOGLE_PLUS_TOKEN, EMPTY_VALUE);
	}
	
	/**
	 * Checks the networks in fixed order Facebook, Twitter, VKontakte, Google Plus and returns the
	 * first token whose network is linked, active and non-empty. Otherwise, only if seeLastDate is
	 * true, it falls back to the network with the latest save time regardless of its flags.
	 * Returns null, not an empty string, when nothing qualifies.
	 */
	public String getActiveToken(boolean seeLastDate) {
		String activeToken = null;
		if(existsFacebookAccount() && isFacebookActive() && !TextUtils.isEmpty(getFacebookToken())) {
			activeToken = getFacebookToken();
		} else if (existsTwitterAccount() && isTwitterActive()  && !TextUtils.isEmpty(getTwitterToken())) {
			activeToken = getTwitterToken();
		} else if (existsVkontakteAccount() && isVkontakteActive()  && !TextUtils.isEmpty(getVkontakteToken())) {
			activeToken = getVkontakteToken();
		} else if (existsGooglePlusAccount() && isGooglePlusActive()  && !TextUtils.isEmpty(getGooglePlusToken())) {
			activeToken = getGooglePlusToken();
		} else {
			if(seeLastDate) {
				// Missing save times count as 0; the max over all four gives the newest save time.
				long dateSave = preferences.getLong(KEY_EDIT_FACEBOOK_TOKEN_DATA_SAVE, 0l); //set base value
				dateSave = Math.max(preferences.getLong(KEY_EDIT_TWITTER_TOKEN_DATA_SAVE, 0l), dateSave);
				dateSave = Math.max(preferences.getLong(KEY_EDIT_VKONTAKTE_TOKEN_DATA_SAVE, 0l), dateSave);
				dateSave = Math.max(preferences.getLong(KEY_EDIT_GOOGLE_PLUS_TOKEN_DATA_SAVE, 0l), dateSave);

				// Only a network holding the newest time can be chosen, with ties going to the
				// earlier network in the order. Example: Facebook saved at 100 with an empty token
				// and Twitter at 50 with "abc" gives max 100; Facebook fails the empty check and
				// Twitter's 50 does not match, so the result is null.
				if(dateSave == preferences.getLong(KEY_EDIT_FACEBOOK_TOKEN_DATA_SAVE, 0l) && !TextUtils.isEmpty(getFacebookToken())) {
					activeToken = getFacebookToken();
				} else if (dateSave == preferences.getLong(KEY_EDIT_TWITTER_TOKEN_DATA_SAVE, 0l) && !TextUtils.isEmpty(getTwitterToken())) {
					activeToken = getTwitterToken();
				} else if (dateSave == preferences.getLong(KEY_EDIT_VKONTAKTE_TOKEN_DATA_SAVE, 0l) && !TextUtils.isEmpty(getVkontakteToken())) {
					activeToken = getVkontakteToken();
				} else if (dateSave == preferences.getLong(KEY_EDIT_GOOGLE_PLUS_TOKEN_DATA_SAVE, 0l) && !TextUtils.isEmpty(getGooglePlusToken())) {
					activeToken = getGooglePlusToken();
				}				
			}
		}
		return activeToken;		
	}
		
	public String getQuaratecLogin() {
		return preferences.getString(KEY_EDIT_SHUTRMAN_LOGIN, EMPTY_VALUE);
	}
	
	public String getQuaratecPassword() {
		return preferences.getString(KEY_EDIT_SHUTRMAN_PASSWORD, EMPTY_VALUE);
	}
	
	/**
	 * Returns the stored login and password at LOGIN_POSITION and PASSWORD_POSITION only when the
	 * account is linked, active and both strings are non-empty; otherwise it returns the pair "-1"
	 * and an empty string, never null.
	 */
	public String[] getQuaratecLoginAndPassIfActive() {
		String[] loginPass;
		if(existsQuaratecAccount() && isQuaratecActive()
				&& !TextUtils.isEmpty(getQuaratecLogin()) && !TextUtils.isEmpty(getQuaratecPassword())) {
			loginPass = new String[]{getQuaratecLogin(), getQuaratecPassword()};
		} else {
			loginPass = new String[]{"-1", EMPTY_VALUE};
		}
		return loginPass;
	}

	/**
	 * Resets every flag to false and every credential to an empty string. Each setter commits on
	 * its own, so the reset is written as many separate commits rather than one atomic change.
	 */
	public void deactivateAllNetworks() {
		setExistsQuaratecAccount(false);
		setExistsFacebookAccount(false);
		setExistsTwitterAccount(false);
		setExistsVkontakteAccount(false);
		setExistsGooglePlusAccount(false);

		setQuaratecActive(false);
		setFacebookActive(false);
		setTwitterActive(false);
		setVkontakteActive(false);
		setGooglePlusActive(false);

		// One shared timestamp for all four tokens, so afterwards every save time ties but all
		// tokens are empty, and getActiveToken's fallback returns null until a new token is saved.
		long dateSave = System.currentTimeMillis();
		saveShturmanLoginPassword(EMPTY_VALUE, EMPTY_VALUE);
		saveFacebookToken(EMPTY_VALUE, dateSave);
		saveTwitterToken(EMPTY_VALUE, dateSave);
		saveVkontakteToken(EMPTY_VALUE, dateSave);
		saveGooglePlusToken(EMPTY_VALUE, dateSave);
	}

}
