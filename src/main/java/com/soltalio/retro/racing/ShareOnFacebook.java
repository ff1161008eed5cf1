/*
 * Lets the player post a score to their Facebook feed with the Facebook Android SDK. onCreate
 * restores a saved token and builds messageToPost from the "facebookMessage" extra, falling back
 * to GameSceneActivity.survival_time. share posts at once when the session is valid. Otherwise it
 * logs in first, and LoginDialogListener saves the new token and then posts. Completing or
 * cancelling the feed dialog, declining, or pressing back returns to ResultSceneActivity; failed
 * or cancelled login just finishes.
 */
package com.soltalio.retro.racing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.Facebook.DialogListener;
import com.facebook.android.FacebookError;

public class ShareOnFacebook extends Activity {

    private final static String APP_ID = "YOUR_FACEBOOK_APP_ID";
    private final static String[] PERMISSIONS = new String[]{"publish_stream"};
    /**
     * Private preferences file and keys that saveCredentials and restoreCredentials share.
     */
    private final static String KEY = "facebook-credentials";
    private final static String TOKEN = "access_token";
    private final static String EXPIRES = "expires_in";
    private Facebook facebook;
    private String messageToPost;

    public boolean saveCredentials(Facebook facebook) {
        Editor editor = getApplicationContext().getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
        editor.putString(TOKEN, facebook.getAccessToken());
        editor.putLong(EXPIRES, facebook.getAccessExpires());
        // commit() writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    public boolean restoreCredentials(Facebook facebook) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(KEY, Context.MODE_PRIVATE);
        facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
        // With nothing saved the token is null and the expiry 0, so isSessionValid reports false
        // and share goes through login.
        facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 0));
        return facebook.isSessionValid();

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        facebook = new Facebook(APP_ID);
        // The return value is ignored; share checks the session again before each post.
        restoreCredentials(facebook);
        // Has to come before setContentView to take effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_on_facebook);
        String facebookMessage = getIntent().getStringExtra("facebookMessage");
        if (facebookMessage == null)
            facebookMessage = String.valueOf(GameSceneActivity.survival_time);
        messageToPost = "score:" + facebookMessage;
    }

    public void doNotShare(View b) {
        Intent myIntent = new Intent(this, ResultSceneActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        finish();
    }

    public void share(View b) {

        if (!facebook.isSessionValid())
            loginAndPostToWall();
        else
            postToWall(messageToPost);

    }

    public void loginAndPostToWall() {
        // FORCE_DIALOG_AUTH makes the SDK use its dialog login; the result comes back through
        // LoginDialogListener.
        facebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new LoginDialogListener());
    }

    public void postToWall(final String message) {
        Bundle params = new Bundle();
        params.putString("message", message);
        params.putString("name", "Retro Racing - A new Coool Game !!");
        // The caption reads survival_time directly, so it can differ from messageToPost when a
        // "facebookMessage" extra was passed.
        params.putString("caption", "Hey. I just survived a little longer !!." +
                "\n New Survival time = " + GameSceneActivity.survival_time + " secs. \nWanna challenge me ??");
        params.putString("link", "https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en");
        params.putString("picture", " http://images.example/img/racing.png");


        // Both error callbacks only log, leaving this activity open so the player can try again or
        // leave.
        facebook.dialog(this, "feed", params, new DialogListener() {


            @Override
            public void onFacebookError(FacebookError e) {
                Log.d("facebookError:", e.toString());
            }

            @Override
            public void onError(DialogError e) {
                Log.d("DialogError:", e.toString());
            }

            @Override
            public void onComplete(Bundle values) {
                Log.d("posting-completed:", "success");
                ShareOnFacebook.this.showToast("Done.!");
                Intent myIntent = new Intent(ShareOnFacebook.this, ResultSceneActivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);

                finish();
            }

            @Override
            public void onCancel() {
                Intent myIntent = new Intent(ShareOnFacebook.this, ResultSceneActivity.class);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                finish();
            }
        });
    }

    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
                .show();
    }

    class LoginDialogListener implements DialogListener {
        public void onComplete(Bundle values) {
            // Saved before posting so a later onCreate can restore the session and skip login.
            saveCredentials(facebook);
            if (messageToPost != null)
                postToWall(messageToPost);
        }

        public void onFacebookError(FacebookError error) {
            showToast("Authentication with Facebook failed!");
            finish();
        }

        public void onError(DialogError error) {
            showToast("Authentication with Facebook failed!");
            finish();
        }

        public void onCancel() {
            showToast("Authentication with Facebook cancelled!");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes this activity; the result screen is then started
        // explicitly.
        super.onBackPressed();
        Intent myIntent = new Intent(this, ResultSceneActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIntent);
        finish();

    }
}
