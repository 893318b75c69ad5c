package com.impaycenter;

import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.util.Log;

import java.util.ArrayList;

public class Paycenter {
	/** The pay server's base address, ending in '/'; set by the KEY_URL entry. */
	public static String KEY_URL = "";
	/**
	 * Kept in file order; each call below reaches them in that order, and does nothing when
	 * paychannel.xml is missing.
	 */
	private ArrayList<IPayPlugin> plugins = new ArrayList<IPayPlugin>();

	/**
	 * Reads res/xml/paychannel.xml: the "KEY_URL" entry sets KEY_URL, each "paychannel" entry
	 * loads the IPayPlugin it names and passes that entry's params to it.
	 */
	public Paycenter(Context ctx) {
		int id = ctx.getResources().getIdentifier("paychannel", "xml",
				ctx.getPackageName());
		// getIdentifier gives 0 when no such resource exists; the Paycenter then has no plugins.
		if (id == 0) {
			Log.i("init ERROR", "paychannel.xml missing. Ignoring...");
			return;
		}
		XmlResourceParser xml = ctx.getResources().getXml(id);
		// -1 is no parser event, so the first pass only calls next().
		int eventType = -1;
		try {
			while (eventType != XmlResourceParser.END_DOCUMENT) {
				if (eventType == XmlResourceParser.START_TAG && xml.getName().equals("string")) {
					// A bad entry is skipped; the parser still moves on to the next one.
					try {
						String name = xml.getAttributeValue(null, "name");
						String value = xml.getAttributeValue(null, "value");
						// KEY_URL is static, so the last entry read wins for every Paycenter.
						if (name.equals("KEY_URL")) {
							KEY_URL = value;
						} else if (name.equals("paychannel")) {
							// The named class needs a public no-argument constructor.
							IPayPlugin plugin = (IPayPlugin) Class.forName(value).newInstance();
							plugin.initPayPlugin(xml.getAttributeValue(null, "params"));
							plugins.add(plugin);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				eventType = xml.next();
			}
		} catch (Exception e) {
			// A read error ends the loop; plugins loaded before it are kept and the parser is
			// still closed.
			e.printStackTrace();
		}
		xml.close();
	}

	public void startPlatform(Context ctx, IPayPluginCallback callback, int orient) {
		for (IPayPlugin plugin : plugins) {
			plugin.startPlatform(ctx, callback, orient);
		}
	}

	/** Launches a payment on the plugin whose channel id is channelId. */
	public void launch(String channelId, String params) {
		for (IPayPlugin plugin : plugins) {
			// Every plugin with a matching id launches; with none, nothing happens.
			if (plugin.getChannelId().equals(channelId)) {
				plugin.launch(params);
			}
		}
	}

	public void onResume() {
		for (IPayPlugin plugin : plugins) {
			plugin.onResume();
		}
	}

	public void onPause() {
		for (IPayPlugin plugin : plugins) {
			plugin.onPause();
		}
	}

	public void finishPlatform() {
		for (IPayPlugin plugin : plugins) {
			plugin.finishPlatform();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (IPayPlugin plugin : plugins) {
			plugin.onActivityResult(requestCode, resultCode, data);
		}
	}
}
