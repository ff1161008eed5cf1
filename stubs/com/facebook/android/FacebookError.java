/* Stand-in for the old Facebook SDK's FacebookError: an error that Facebook answered. */
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(final String pMessage) {
		super(pMessage);
	}
}
