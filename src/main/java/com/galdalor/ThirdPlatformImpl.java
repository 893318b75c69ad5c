/*
 * A platform gets a params string and is started with a context, a result callback and an
 * orientation; it then takes the host's lifecycle events and activity results along with login,
 * update and message requests.
 */
package com.galdalor;

import android.content.Context;
import android.content.Intent;

/**
 * A third-party platform, named in res/xml/thirdplatform.xml and driven by ThirdPlatform.
 */
public interface ThirdPlatformImpl {

	public void initPlatform(String params);

	public void startPlatform(Context ctx, ThirdPlatformCallback callback, int orient);

	public void onResume();

	public void enterPlatform();

	public void onPause();

	public void finishPlatform();

	public void login(String params);

	public void update(String params);

	public void message(String message);

	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
