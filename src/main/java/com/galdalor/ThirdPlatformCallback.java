package com.galdalor;

/**
 * Receives a platform's results, such as the login's JSON.
 */
public interface ThirdPlatformCallback {

	/**
	 * DroidGame splices result unquoted into a JavaScript call.
	 */
	public void onThirdPlatformCallback(String result);
}
