/*
 * Lets the user post a text comment on one point of interest and hands the ids of posted comments
 * back to the caller. onCreate reads the POI id and name from the launching intent, or, after
 * recreation, from the bundle that onSaveInstanceState filled together with the id list and
 * whether the progress dialog was up. Check-in starts SubmitCommentAsyncTask, which shows the
 * progress dialog, posts the comment through ClientApi with the stored login and password or
 * token, records the returned comment id and, on success, leaves through finishActivity. The "say
 * my friends" box decides whether the comment is also published, and is reverted with a settings
 * prompt when no social network is active.
 */
package com.quaratec.pois;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quaratec.pois.client.ClientApi;
import com.quaratec.pois.preference.SocialPreference;
import com.quaratec.pois.response.ResponseAddPoiComment;
import com.quaratec.pois.utils.UiUtils;
import com.quaratec.pois.utils.UtilsAdMob;
import com.quaratec.pois.utils.UtilsIo;

import java.util.ArrayList;

public class PoiCommentsActivity extends Activity {
	
	
	private static final String TAG = PoiCommentsActivity.class.getSimpleName();
	
	/**
	 * Ids of comments posted while this screen is open. Entries are appended in doInBackground,
	 * kept across recreation as an int array under COMMENTS_IDS, and returned under COMMENTS_ID.
	 */
	private final ArrayList<Integer> commentsIds = new ArrayList<Integer>();
	
	private EditText commentView;
	
	private SubmitCommentAsyncTask submitComment;

	private int poiId;
	
	private String poiName;
	
    private ProgressDialog dialog;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Log.i("quaratec poi", TAG +".onCreate(" + getIntent() +")" );

        setContentView(R.layout.activity_poi_comments);
        
        UtilsAdMob.initAdView(this);
        
        if (savedInstanceState != null) {
        	// onSaveInstanceState always writes this key, so a bundle it produced holds an array
        	// here, possibly empty.
        	int [] tmpCommentsIds = savedInstanceState.getIntArray("COMMENTS_IDS");
        	this.commentsIds.clear();
        	for (int i=0; i<tmpCommentsIds.length; i++) {
        		this.commentsIds.add(tmpCommentsIds[i]);
        	}
        	this.poiId = savedInstanceState.getInt("POI_ID");
        	this.poiName = savedInstanceState.getString("POI_NAME");
        	this.commentView = (EditText)findViewById(R.id.comment_field);
      
        	// Only the progress dialog is rebuilt here; no upload task is started again and
        	// submitComment stays null.
        	if (savedInstanceState.getBoolean("SHOW_DIALOG")) {
        		this.showDialog();
        	}
        }
        else {
            Intent intent = getIntent();
            this.commentsIds.clear();
            if (intent != null) {
    			// A missing extra leaves poiId at -1, which is then sent as the POI id. With a
    			// null intent, poiId stays 0 and poiName stays null.
    			this.poiId = intent.getIntExtra("POI_ID", -1);
    			this.poiName = intent.getStringExtra("POI_NAME");
    		}
            this.commentView = (EditText)findViewById(R.id.comment_field);
        }
        
		TextView textViewName = (TextView)findViewById(R.id.poi_name);
		textViewName.setText(this.poiName);

    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    	int [] tmpCommentsIds = new int[this.commentsIds.size()];
		for (int i=0; i< this.commentsIds.size(); i++) {
			tmpCommentsIds[i] = this.commentsIds.get(i); 
		}
    	savedInstanceState.putIntArray("COMMENTS_IDS", tmpCommentsIds);
    	savedInstanceState.putInt("POI_ID", this.poiId);
    	savedInstanceState.putString("POI_NAME", this.poiName);
    	// True only while the progress dialog is on screen. A dismissed or never-shown dialog
    	// saves false.
    	if ((this.dialog!= null) && (this.dialog.isShowing())) {
    		savedInstanceState.putBoolean("SHOW_DIALOG", true);
    	}
    	else {
    		savedInstanceState.putBoolean("SHOW_DIALOG", false);
    	}
    	super.onSaveInstanceState(savedInstanceState);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Back finishes with the collected ids as the result before the default key handling runs.
    	// onBackPressed itself only cancels a running upload and never finishes.
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		finishActivity();
        }
    	return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog;
    	switch(id) {
    	// Built on the first showDialog(DIALOG_SOCIAL_NETWORK_MENU) and then cached by the
    	// activity until cleanup removes it.
    	case DialogSocialAction.DIALOG_SOCIAL_NETWORK_MENU:
    		dialog = new DialogSocialAction().createDialog(this);
    		break;
    	default: 
    		dialog = super.onCreateDialog(id);
			break;
    	}
    	return dialog;
    }
    
    
    @Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		UtilsAdMob.initAdView(this);
	}
    
    
    public void onClickGoStartActivity(View view) {
    	UiUtils.goStartActivity(this);
    }
    
    public void onClickSayMyFriends(View view) {
		
    	Log.d("quaratec poi", TAG +".onClickShare()");
    	
    	CheckBox checkbox = (CheckBox)findViewById(R.id.say_my_friends);
    	
    	// Only checking the box is checked here; unchecking needs nothing. The box's final state
    	// is read again in doInBackground as the publish flag.
    	if (checkbox.isChecked()) {
       	
    		SocialPreference prefs = new SocialPreference(this);
    		
	    	// With no active social network the tick is taken back, and the dialog offers the
	    	// settings screen instead.
	    	if (!prefs.existOneSocialNetworkActived()) {
	    		checkbox.setChecked(false);
	    		this.showDialog(DialogSocialAction.DIALOG_SOCIAL_NETWORK_MENU);
	    	}
    	}
    }
    
    public void onClickCheckIn(View view) {
    	
    	// TextUtils.isEmpty refuses only null or zero length, so text made of spaces is still
    	// sent.
    	if (!TextUtils.isEmpty(this.commentView.getText())) {
	    	// A fresh task per tap, because an AsyncTask instance can be executed only once.
	    	this.submitComment = new SubmitCommentAsyncTask();
	    	this.submitComment.execute(this.commentView.getText().toString());
    	}
    	else {
    		Toast.makeText(this, this.getText(R.string.poi_comment_empty), Toast.LENGTH_LONG).show();
    	}
    }
    
    
    /**
     * This no-argument overload builds an unmanaged ProgressDialog kept in the dialog field. It is
     * separate from Activity.showDialog(int), which is used for the social-network menu.
     */
    private void showDialog() {
    	this.dialog = new ProgressDialog(this);
		this.dialog.setMessage(this.getString(R.string.poi_comment_submit_progress));
		this.dialog.setIndeterminate(true);
		this.dialog.setCancelable(true);
		this.dialog.show();
    }
    
    
    private void hideDialog() {
    	// Does nothing if no dialog was ever shown or the user already dismissed it, since the
    	// dialog is cancelable.
    	if ((this.dialog != null) && (this.dialog.isShowing())) {
    		this.dialog.cancel();
    	}
    }
    
    
    @Override
    public void onBackPressed() {
        // cancel(true) may interrupt the background thread. A cancelled AsyncTask runs onCancelled
        // instead of onPostExecute, so no toast is shown and the task does not finish the screen.
        if ((this.submitComment != null) && (!this.submitComment.isCancelled())) {
        	this.submitComment.cancel(true);
        }
    } 
    
    
    private void finishActivity () {
    	Intent data = new Intent();
		// The result code is RESULT_CANCELED even after a successful post, so the id list is
		// what tells the caller what was added.
		data.putIntegerArrayListExtra("COMMENTS_ID", this.commentsIds);
		setResult(RESULT_CANCELED, data);
		finish();
    }
    
    
    class SubmitCommentAsyncTask extends AsyncTask<String, Void, Boolean> {
    	
    	@Override
        protected void onPreExecute() {
    		showDialog();
        }

		@Override
		protected Boolean doInBackground(String ... arg) {
			// Stays false for no connection, no credentials or a null server response. All three
			// lead to the same "not added" toast.
			Boolean added = false;
			SocialPreference prefs = new SocialPreference(PoiCommentsActivity.this);
		    // The array is read by the LOGIN_POSITION and PASSWORD_POSITION indexes. The userId
		    // string is later parsed as the numeric user id.
		    String [] logPass = prefs.getQuaratecLoginAndPassIfActive();
	    	String token = prefs.getActiveToken(true);
	    	
	    	String userId = logPass[SocialPreference.LOGIN_POSITION];
	    	String password = logPass[SocialPreference.PASSWORD_POSITION];
			boolean published = false;
	    	
			if (UtilsIo.isInternetConnectionAvailable(PoiCommentsActivity.this)) {
				// Sends when login and password are both present, or when a token is present.
				if (((!TextUtils.isEmpty(userId)) && (!TextUtils.isEmpty(password))) || (!TextUtils.isEmpty(token))) {
			    	CheckBox checkbox = (CheckBox)findViewById(R.id.say_my_friends);
			    	published = checkbox.isChecked();
			    	
			    	ClientApi client = new ClientApi();
			    	
			    	ResponseAddPoiComment response = client.getAddPoiCommentResponse(Integer.parseInt(userId), password, token, poiId, arg[0], published);
					if (response != null) {
						if (BuildConfig.DEBUG) {
							Log.d("quaratec poi", "ADDED COMMENT ID " + Integer.toString(response.getCid()));
						}
						// Only a non-null response counts as success, and its cid is what the
						// caller later receives.
						commentsIds.add(response.getCid());
						added = true;
					}
					else {
						if (BuildConfig.DEBUG) {
							Log.d("quaratec poi", "COMMENT WAS NOT ADDED TO QUARATEC NOT");
						}
					}
				}
			}
			return added;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			hideDialog();
			if (result) {
				Toast.makeText(PoiCommentsActivity.this, PoiCommentsActivity.this.getText(R.string.poi_comment_added), Toast.LENGTH_LONG).show();
				// Clears the field before finishActivity hands the updated id list back.
				PoiCommentsActivity.this.commentView.setText("");
				finishActivity();
			}
			else {
				Toast.makeText(PoiCommentsActivity.this, PoiCommentsActivity.this.getText(R.string.poi_comment_not_added), Toast.LENGTH_LONG).show();
			}
		}
    	
    }
    
    private class DialogSocialAction {
		
		/**
		 * Dialog id passed to showDialog, onCreateDialog and cleanup.
		 */
		public static final int DIALOG_SOCIAL_NETWORK_MENU = 0x0;
		
		public AlertDialog createDialog(final Context context) {
			
			
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setIcon(R.drawable.btn_quaratec);
			builder.setTitle(R.string.dialog_title_message);
			builder.setMessage(R.string.dialog_message_text);
			builder.setCancelable(true);
			
			builder.setPositiveButton(
					PoiCommentsActivity.this.getText(R.string.dialog_btn_go_to_settings), 
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only opens the auth selection screen; the menu dialog stays cached.
							UiUtils.goAuthSelectActivity((Activity)context);
						}
				
			});
			
			builder.setNegativeButton(
					PoiCommentsActivity.this.getText(R.string.dialog_btn_cancel), 
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							cleanup();
						}
				
			});
			
			return builder.create();
		}
		
		private void cleanup() {
			// Dismissing and then removing drops the cached instance, so the next showDialog
			// builds a fresh one through onCreateDialog.
			PoiCommentsActivity.this.dismissDialog(DIALOG_SOCIAL_NETWORK_MENU);
			PoiCommentsActivity.this.removeDialog(DIALOG_SOCIAL_NETWORK_MENU);
		}
	}
}
