/* Stand-in for the old Facebook SDK's DialogError: a dialog that failed. */
package com.facebook.android;

public class DialogError extends Throwable {
	public DialogError(final String pMessage) {
		super(pMessage);
	}
}
