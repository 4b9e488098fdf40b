/*
 * Shows one POI's details, rating and comments, and lets the user rate it, comment on it, toggle
 * it in the favorites store, share it and open it on the map. onCreate reads the id, name and
 * favorites flag from the intent and wires the buttons. It fills the fields from the stored
 * favorites row, or through PoiInfoAsyncTask when online and not opened from favorites.
 * RateAsyncTask and CommentsAsyncTask run alongside it. Each task is a static WeakAsyncTask that
 * gets the activity as its target and calls back into showPoi, addComments or the rating bar in
 * onPostExecute. poiInfo stays null until showPoi runs, so the favorites and map buttons do
 * nothing before then.
 */
package com.quaratec.pois;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quaratec.pois.asynctask.WeakAsyncTask;
import com.quaratec.pois.client.ClientApi;
import com.quaratec.pois.content.StaticContent;
import com.quaratec.pois.pojo.Comment;
import com.quaratec.pois.preference.SocialPreference;
import com.quaratec.pois.provider.FavoritesContract;
import com.quaratec.pois.provider.FavoritesContract.Columns;
import com.quaratec.pois.response.ResponseGetPoiComment;
import com.quaratec.pois.response.ResponseGetPoiInfo;
import com.quaratec.pois.response.ResponseListPoiComment;
import com.quaratec.pois.response.ResponsePoiRate;
import com.quaratec.pois.utils.UtilsAdMob;
import com.quaratec.pois.utils.UtilsIo;

import java.util.ArrayList;

/**
 * Details of one POI: its fields from the server (or from favorites), its rating, its comments,
 * and the buttons for adding a comment, favorites, sharing and the map.
 */
public class PoiInfoActivity extends Activity {

	private static final String TAG = PoiInfoActivity.class.getSimpleName();

	/**
	 * Request code for PoiCommentsActivity; onActivityResult reacts only to this code.
	 */
	private static final int REQUEST_COMMENTS = 1;

	/**
	 * -1 when the intent has no POI_ID. It is the key for every server call and for the favorites
	 * row.
	 */
	private int poiId;
	private String poiName;
	/**
	 * True when opened from favorites: the fields then come from the stored row, and the server is
	 * not asked for them.
	 */
	private boolean isFavorites;
	/**
	 * Set only by showPoi. While it is null, the favorites and map buttons are inert.
	 */
	private ResponseGetPoiInfo poiInfo;
	/**
	 * Running total shown beside the comments. addComments adds to it, so the first full list and
	 * each later batch of new comments are summed.
	 */
	private int commentCount;
	private SocialPreference preference;
	private RatingBar ratingBar;

	/**
	 * Builds the intent with the extras onCreate reads. FAVORITES is not set, so it defaults to
	 * false and the POI is loaded from the server.
	 */
	public static Intent buildIntent(Context context, int id, String title) {
		Intent intent = new Intent(context, PoiInfoActivity.class);
		intent.putExtra("POI_ID", id);
		intent.putExtra("POI_NAME", title);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("quaratec poi", TAG + ".onCreate(" + getIntent() + ")");

		setContentView(R.layout.activity_poi_info);

		UtilsAdMob.initAdView(this);

		Intent intent = getIntent();
		poiId = intent.getIntExtra("POI_ID", -1);
		poiName = intent.getStringExtra("POI_NAME");
		isFavorites = intent.getBooleanExtra("FAVORITES", false);
		preference = new SocialPreference(this);

		((TextView) findViewById(R.id.poi_name)).setText(poiName);

		// Only a logged-in user can change the rating.
		ratingBar = (RatingBar) findViewById(R.id.rating_bar);
		ratingBar.setIsIndicator(!isLoggedIn());
		ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
				// Only user drags send a rating. setRating from RateAsyncTask also fires this
				// listener, but with fromUser false, so it does not resend.
				if (fromUser) {
					// The cast truncates the float, e.g. 3.5 stars is sent as 3.
					new RateAsyncTask(PoiInfoActivity.this).execute((int) rating);
				}
			}
		});

		findViewById(R.id.btn_comments).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent comments = new Intent(PoiInfoActivity.this, PoiCommentsActivity.class);
				comments.putExtra("POI_ID", poiId);
				comments.putExtra("POI_NAME", poiName);
				// The result carries the ids of the comments added there, and onActivityResult
				// appends just those.
				startActivityForResult(comments, REQUEST_COMMENTS);
			}
		});

		findViewById(R.id.btn_favorites).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickFavorites();
			}
		});

		findViewById(R.id.btn_to_friends).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new ShareAsyncTask(PoiInfoActivity.this).execute();
			}
		});

		findViewById(R.id.btn_go).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ignored until showPoi has set poiInfo.
				if (poiInfo != null) {
					startActivity(PoiMapActivity.buildFocusOnPoiIntent(PoiInfoActivity.this, poiInfo.getPoi(), poiId));
				}
			}
		});

		// The label follows whether a favorites row for poiId exists, whichever way the screen was
		// opened.
		updateFavoritesButton();

		// When opened from favorites, the stored row fills the fields at once. If no row is found,
		// nothing is shown from it, and the server load below is still skipped.
		if (isFavorites) {
			Cursor cursor = FavoritesContract.getPoiFromFavorites(getContentResolver(), poiId);
			if (cursor.moveToFirst()) {
				showPoi(ResponseGetPoiInfo.createInstancePoi(cursor));
			}
			cursor.close();
		}

		// Without a connection, only the no-connection frame shows and both status bars are
		// hidden. Any favorites data shown above stays.
		boolean isConnection = UtilsIo.isInternetConnectionAvailable(this);
		setVisible(R.id.frame_no_connection_root, !isConnection);
		if (isConnection) {
			if (!isFavorites) {
				new PoiInfoAsyncTask(this).execute();
			}
			// RateAsyncTask reads the stored login and token, so the mean rating is fetched only
			// for a logged-in user.
			if (isLoggedIn()) {
				new RateAsyncTask(this).execute();
			}
			// No ids are passed, so the full comment list is loaded.
			new CommentsAsyncTask(this).execute();
		} else {
			setVisible(R.id.frame_statusbar_root, false);
			setVisible(R.id.frame_statusbar_comments, false);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// PoiCommentsActivity answers with result code 0; the ids of the added comments tell what
		// is new.
		if (requestCode == REQUEST_COMMENTS && data != null) {
			ArrayList<Integer> ids = data.getIntegerArrayListExtra("COMMENTS_ID");
			if (ids != null && !ids.isEmpty()) {
				// Only the new comments are fetched and appended, so the ones already shown are
				// not added twice.
				new CommentsAsyncTask(this).execute(ids.toArray(new Integer[ids.size()]));
			}
		}
	}

	/**
	 * Logged in means either a stored password for an active own-account login or an active
	 * social-network token.
	 */
	private boolean isLoggedIn() {
		return !TextUtils.isEmpty(preference.getQuaratecLoginAndPassIfActive()[SocialPreference.PASSWORD_POSITION])
				|| !TextUtils.isEmpty(preference.getActiveToken(true));
	}

	/**
	 * GONE rather than INVISIBLE, so hidden views take no layout space.
	 */
	private void setVisible(int id, boolean visible) {
		findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Shows a value with its label, or hides both when it is empty.
	 */
	private void setField(int labelId, int valueId, CharSequence value) {
		setVisible(labelId, !TextUtils.isEmpty(value));
		setVisible(valueId, !TextUtils.isEmpty(value));
		((TextView) findViewById(valueId)).setText(value);
	}

	/**
	 * Runs on the UI thread, from onCreate or PoiInfoAsyncTask.onPostExecute. It hides the loading
	 * bar, fills every field and hides the optional ones that are empty.
	 */
	private void showPoi(ResponseGetPoiInfo info) {
		poiInfo = info;
		setVisible(R.id.frame_statusbar_root, false);

		((TextView) findViewById(R.id.poi_name)).setText(info.getName());
		((TextView) findViewById(R.id.poi_address)).setText(info.getAddress());
		((TextView) findViewById(R.id.poi_additional_type)).setText(info.getAdditionalType());

		// The category is the type id without its last three digits, e.g. 12035 is in 12.
		int[] images = StaticContent.getPoiIconsImages(info.getTypeId() / 1000);
		// A category without icons keeps the layout's default image.
		if (images != null) {
			((ImageView) findViewById(R.id.image_superType)).setImageResource(images[0]);
		}

		setField(R.id.poi_phone_label, R.id.poi_phone, info.getPhone());
		setField(R.id.poi_www_label, R.id.poi_www, info.getWww());
		setField(R.id.poi_email_label, R.id.poi_email, info.getEmail());
		setField(R.id.poi_fax_label, R.id.poi_fax, info.getFax());
		setField(R.id.poi_index_label, R.id.poi_index, info.getIndex());
		// wtxt is marked up with <b> and <br/>.
		setField(R.id.poi_wtxt_label, R.id.poi_wtxt, Html.fromHtml(info.getWtxt()));
	}

	/**
	 * Queries the provider on each call instead of caching, so the answer follows changes made
	 * elsewhere. The cursor is closed before returning.
	 */
	private boolean isInFavorites() {
		Cursor cursor = FavoritesContract.getPoiFromFavorites(getContentResolver(), poiId);
		boolean exists = cursor.getCount() > 0;
		cursor.close();
		return exists;
	}

	private void updateFavoritesButton() {
		((TextView) findViewById(R.id.btn_favorites)).setText(isInFavorites() ? R.string.button_delete_in_favorites
				: R.string.button_add_in_favorites);
	}

	/**
	 * Toggles the favorites row. The inserted row copies every field of poiInfo, which is why
	 * nothing happens before the POI is shown.
	 */
	private void onClickFavorites() {
		if (poiInfo == null) {
			return;
		}
		if (isInFavorites()) {
			FavoritesContract.deleteFromFavorites(getContentResolver(), poiId);
			Toast.makeText(this, R.string.message_delete_favorit, Toast.LENGTH_LONG).show();
		} else {
			ContentValues values = new ContentValues();
			values.put(Columns.POI_ID, poiId);
			values.put(Columns.TYPE_ID, poiInfo.getTypeId());
			values.put(Columns.POI_NAME, poiInfo.getName());
			values.put(Columns.ADDRESS, poiInfo.getAddress());
			values.put(Columns.LATITUDE, poiInfo.getLatitude());
			values.put(Columns.LONGITUDE, poiInfo.getLongitude());
			values.put(Columns.ADDITIONAL_TYPE, poiInfo.getAdditionalType());
			values.put(Columns.WTXT, poiInfo.getWtxt());
			values.put(Columns.PHONE, poiInfo.getPhone());
			values.put(Columns.WWW, poiInfo.getWww());
			values.put(Columns.EMAIL, poiInfo.getEmail());
			values.put(Columns.FAX, poiInfo.getFax());
			values.put(Columns.MAIL_INDEX, poiInfo.getIndex());
			values.put(Columns.SMALL_IMAGE, poiInfo.getSmallImage());
			values.put(Columns.LARGE_IMAGE, poiInfo.getLargeImage());
			// Inserts through the list URI that FavoritesProvider accepts. The provider then
			// notifies observers of that URI.
			getContentResolver().insert(FavoritesContract.CONTENT_URI, values);
			Toast.makeText(this, R.string.message_insert_favorit, Toast.LENGTH_LONG).show();
		}
		// Relabels the button to match the new state.
		updateFavoritesButton();
	}

	/**
	 * Appends one inflated row per comment to the comments container without clearing it, then
	 * shows the label plus the running count. E.g. 4 listed comments followed by 1 new one shows
	 * the label followed by " 5".
	 */
	private void addComments(ArrayList<Comment> comments) {
		ViewGroup root = (ViewGroup) findViewById(R.id.linear_root_comments);
		String dateFormat = getString(R.string.date_format);
		for (Comment comment : comments) {
			// attachToRoot false applies the parent's layout params without attaching the row;
			// addView below attaches it.
			View row = getLayoutInflater().inflate(R.layout.list_item_comment, root, false);
			((TextView) row.findViewById(R.id.name_autor)).setText(comment.getNameAutor());
			((TextView) row.findViewById(R.id.date_comment)).setText(comment.dateToString(dateFormat));
			((TextView) row.findViewById(R.id.text_comment)).setText(comment.getTextComment());
			root.addView(row);
		}
		commentCount += comments.size();
		((TextView) findViewById(R.id.comment_count)).setText(getString(R.string.poi_comments) + " " + commentCount);
	}

	/**
	 * Loads the POI from the server and fills its fields through getInformation.
	 */
	private static class PoiInfoAsyncTask extends WeakAsyncTask<Void, Void, ResponseGetPoiInfo, PoiInfoActivity> {

		public PoiInfoAsyncTask(PoiInfoActivity target) {
			super(target);
		}

		@Override
		protected ResponseGetPoiInfo doInBackground(PoiInfoActivity target, Void... params) {
			ResponseGetPoiInfo info = new ClientApi().getGetPoiInfoResponse(target.poiId);
			// A null answer skips getInformation and leads to the error view in onPostExecute.
			if (info != null) {
				info.getInformation(target.getResources(), false, target.poiId);
			}
			return info;
		}

		@Override
		protected void onPostExecute(PoiInfoActivity target, ResponseGetPoiInfo info) {
			if (info != null) {
				target.showPoi(info);
			} else {
				// On failure the spinner is hidden and the error text is shown; poiInfo stays
				// null.
				target.setVisible(R.id.progressBar1, false);
				target.setVisible(R.id.text_view_error, true);
			}
		}
	}

	/**
	 * Sends the rating given as the only parameter, if any, then reads the POI's mean rating; -1
	 * when there is none or the server did not answer.
	 */
	private static class RateAsyncTask extends WeakAsyncTask<Integer, Void, Integer, PoiInfoActivity> {

		public RateAsyncTask(PoiInfoActivity target) {
			super(target);
		}

		@Override
		protected void onPreExecute(PoiInfoActivity target) {
			target.setVisible(R.id.progressBarUpdateRatingBar, true);
		}

		@Override
		protected Integer doInBackground(PoiInfoActivity target, Integer... params) {
			// Credentials are read again on each run. The login slot is parsed as the numeric user
			// id.
			String[] logPass = target.preference.getQuaratecLoginAndPassIfActive();
			int userId = Integer.parseInt(logPass[SocialPreference.LOGIN_POSITION]);
			String password = logPass[SocialPreference.PASSWORD_POSITION];
			String token = target.preference.getActiveToken(true);
			ClientApi client = new ClientApi();
			// Only a rating passed in by the listener is submitted. The no-argument run from
			// onCreate only reads.
			if (params.length > 0) {
				client.getSubmitRatePoiResponse(userId, password, token, target.poiId, params[0]);
			}
			// Read after the submit, so the bar shows the value the server gives once the new
			// rating is sent.
			ResponsePoiRate rate = client.getPoiRateResponse(userId, password, token, target.poiId, 't');
			// -1 stands for no answer, and onPostExecute then leaves the bar untouched.
			return rate != null ? rate.getRate() : -1;
		}

		@Override
		protected void onPostExecute(PoiInfoActivity target, Integer rate) {
			target.setVisible(R.id.progressBarUpdateRatingBar, false);
			if (rate >= 0) {
				target.ratingBar.setRating(rate);
			}
		}
	}

	/**
	 * Without parameters lists all comments of the POI; with comment ids fetches just those.
	 */
	private static class CommentsAsyncTask extends WeakAsyncTask<Integer, Void, ArrayList<Comment>, PoiInfoActivity> {

		public CommentsAsyncTask(PoiInfoActivity target) {
			super(target);
		}

		@Override
		protected void onPreExecute(PoiInfoActivity target) {
			target.setVisible(R.id.frame_statusbar_comments, true);
		}

		@Override
		protected ArrayList<Comment> doInBackground(PoiInfoActivity target, Integer... ids) {
			ArrayList<Comment> comments = new ArrayList<Comment>();
			ClientApi client = new ClientApi();
			// Empty varargs fetch the full list, with no credentials sent.
			if (ids.length == 0) {
				ResponseListPoiComment list = client.getListPoiCommentResponse(target.poiId);
				if (list != null) {
					comments.addAll(list.getComments());
				}
			} else {
				String[] logPass = target.preference.getQuaratecLoginAndPassIfActive();
				String token = target.preference.getActiveToken(true);
				// Each id is its own request. A failed one is skipped, so the result can be
				// shorter than ids.
				for (int id : ids) {
					ResponseGetPoiComment response = client.getGetPoiCommentResponse(
							Integer.parseInt(logPass[SocialPreference.LOGIN_POSITION]),
							logPass[SocialPreference.PASSWORD_POSITION], token, id);
					if (response != null) {
						comments.add(response.getComment());
					}
				}
			}
			// Never null: on failure an empty list comes back, and addComments just redraws the
			// count.
			return comments;
		}

		@Override
		protected void onPostExecute(PoiInfoActivity target, ArrayList<Comment> comments) {
			target.setVisible(R.id.frame_statusbar_comments, false);
			target.addComments(comments);
		}
	}

	/**
	 * Shares the POI with the friends of the user's allowed social networks.
	 */
	private static class ShareAsyncTask extends WeakAsyncTask<Void, Void, Boolean, PoiInfoActivity> {

		public ShareAsyncTask(PoiInfoActivity target) {
			super(target);
		}

		@Override
		protected Boolean doInBackground(PoiInfoActivity target, Void... params) {
			// The click listener does no checks, so they are made here. Without a connection or a
			// login, the task reports not shared.
			if (!UtilsIo.isInternetConnectionAvailable(target) || !target.isLoggedIn()) {
				return false;
			}
			String[] logPass = target.preference.getQuaratecLoginAndPassIfActive();
			// Any non-null answer counts as shared.
			return new ClientApi().getPostPoiResponse(Integer.parseInt(logPass[SocialPreference.LOGIN_POSITION]),
					logPass[SocialPreference.PASSWORD_POSITION], target.preference.getActiveToken(true),
					target.poiId) != null;
		}

		@Override
		protected void onPostExecute(PoiInfoActivity target, Boolean shared) {
			Toast.makeText(target, shared ? R.string.show_message_share : R.string.show_message_not_share,
					Toast.LENGTH_LONG).show();
		}
	}
}
