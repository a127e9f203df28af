/*
 * Replacement for the App42 client's callback type.
 */
package com.shephertz.app42.paas.sdk.android;

public interface App42CallBack {

	void onSuccess(Object response);

	void onException(Exception ex);
}
