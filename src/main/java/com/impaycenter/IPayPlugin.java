/*
 * Paycenter builds each plugin by reflection, which needs a public no-argument constructor, and
 * gives it its entry's params through initPayPlugin. It then starts the plugin, forwards lifecycle
 * events to it and sends launch only where getChannelId equals the chosen channel.
 */
package com.impaycenter;

import android.content.Context;
import android.content.Intent;

/**
 * A pay channel, named in res/xml/paychannel.xml and driven by Paycenter.
 */
public interface IPayPlugin {

	public void launch(String params);

	public int getNativeSupportBitPos();

	public String getChannelId();

	public void startPlatform(Context ctx, IPayPluginCallback callback, int orient);

	public void onResume();

	public void onPause();

	public void onPayCenterResume();

	public void onPayCenterPause();

	public void initPayPlugin(String params);

	public void finishPlatform();

	public void onActivityResult(int requestCode, int resultCode, Intent data);
}
