/* Stand-in for the old Facebook SDK's Facebook: a sign-in service is not rebuilt. It keeps the
 * token and its expiry; the login and the feed dialogs are plain AlertDialogs whose OK completes
 * (the login grants a token for an hour) and whose Cancel cancels. */
package com.facebook.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

public class Facebook {
	public static final int FORCE_DIALOG_AUTH = -1;

	private String mAccessToken;
	private long mAccessExpires;

	/**
	 * The app id is ignored here, while the SDK's constructor rejects a null one.
	 */
	public Facebook(final String pAppId) {
	}

	public String getAccessToken() {
		return this.mAccessToken;
	}

	public void setAccessToken(final String pAccessToken) {
		this.mAccessToken = pAccessToken;
	}

	public long getAccessExpires() {
		return this.mAccessExpires;
	}

	public void setAccessExpires(final long pAccessExpires) {
		this.mAccessExpires = pAccessExpires;
	}

	public boolean isSessionValid() {
		// An expiry of 0 counts as expired here, while the SDK treats 0 as never expiring.
		return this.mAccessToken != null && System.currentTimeMillis() < this.mAccessExpires;
	}

	/**
	 * pActivityCode is ignored; OK grants the token at once, without any activity result.
	 */
	public void authorize(final Activity pActivity, final String[] pPermissions, final int pActivityCode, final DialogListener pListener) {
		this.show(pActivity, "Log in to Facebook", "Allow: " + String.join(", ", pPermissions), new Runnable() {
			@Override
			public void run() {
				Facebook.this.mAccessToken = UUID.randomUUID().toString();
				Facebook.this.mAccessExpires = System.currentTimeMillis() + 3600 * 1000;
				final Bundle values = new Bundle();
				values.putString("access_token", Facebook.this.mAccessToken);
				pListener.onComplete(values);
			}
		}, pListener);
	}

	public void dialog(final Context pContext, final String pAction, final Bundle pParameters, final DialogListener pListener) {
		this.show(pContext, pAction, pParameters.getString("name") + "\n" + pParameters.getString("caption"), new Runnable() {
			@Override
			public void run() {
				pListener.onComplete(new Bundle());
			}
		}, pListener);
	}

	private void show(final Context pContext, final String pTitle, final String pMessage, final Runnable pOnOk, final DialogListener pListener) {
		new AlertDialog.Builder(pContext).setTitle(pTitle).setMessage(pMessage).setCancelable(false)
				.setPositiveButton("OK", (dialog, which) -> pOnOk.run())
				.setNegativeButton("Cancel", (dialog, which) -> pListener.onCancel()).show();
	}

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
