/*
 * Loads one platform implementation named in the app's "thirdplatform" XML resource and forwards
 * lifecycle, login, update and message calls to it. The Context constructor walks that resource,
 * creates the class named by a matching entry through reflection and hands it that entry's params
 * attribute. The no-argument constructor leaves tpImpl null. Every forwarding method checks tpImpl
 * first, so a missing or unusable resource makes the whole class do nothing instead of failing.
 * login, update and message pass the public params field.
 */
package com.galdalor;

import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.droid.util.config;

public class ThirdPlatform {
	public static final String LOG_TAG = "ThirdPlatform";
	public static final String SDK_VERSION = "1";
	public static final boolean DEBUG = config.DEBUG;
	public ThirdPlatformImpl tpImpl = null;
	public String params;

	public ThirdPlatform() {

	}
	
	public ThirdPlatform(Context ctx) {
		int id = ctx.getResources().getIdentifier("thirdplatform", "xml",
				ctx.getPackageName());
		// getIdentifier returns 0 when no such resource exists; tpImpl then stays null.
		if (id == 0) {
			Log.i("init ERROR", "config.xml missing. Ignoring...");
			return;
		}
		XmlResourceParser xml = ctx.getResources().getXml(id);
		// -1 matches no parser event, so the first pass only advances the parser to its first
		// event.
		int eventType = -1;
		// A bad entry is skipped: after an exception the parser still moves on, and stops if it
		// cannot.
		while (eventType != XmlResourceParser.END_DOCUMENT) {
			try {
				if (eventType == XmlResourceParser.START_TAG) {
					if (xml.getName().equals("string")) {
						String name = xml.getAttributeValue(null, "name");
						String value = xml.getAttributeValue(null, "value");
						String params = xml.getAttributeValue(null, "params");
						// Only the entry named "thirdplatform" is used; a later such entry
						// replaces the earlier instance. A missing name attribute throws and the
						// entry is skipped.
						if (name.equals("thirdplatform")) {
							// The class must have a public no-argument constructor and implement
							// ThirdPlatformImpl, or an exception skips the entry. tpImpl is
							// assigned before initPlatform runs, so it stays set even if
							// initPlatform throws.
							tpImpl = (ThirdPlatformImpl) Class.forName(value).newInstance();
							tpImpl.initPlatform(params);
						}
					}
				}
				eventType = xml.next();
			} catch (Exception e) {
				e.printStackTrace();
				try {
					eventType = xml.next();
				} catch (Exception stop) {
					eventType = XmlResourceParser.END_DOCUMENT;
				}
			}
		}
		xml.close();
	}
	

	public void startPlatform(Context ctx, ThirdPlatformCallback callback, int orient) {
		// A null tpImpl turns this and every other forwarding call into a no-op.
		if (tpImpl != null) {
			tpImpl.startPlatform(ctx, callback, orient);
		}
	}

	public void onResume() {
		if (tpImpl != null) {
			tpImpl.onResume();
		}
	}

	public void enterPlatform() {
		if (tpImpl != null) {
			tpImpl.enterPlatform();
		}
	}

	public void onPause() {
		if (tpImpl != null) {
			tpImpl.onPause();
		}
	}

	public void finishPlatform() {
		if (tpImpl != null) {
			tpImpl.finishPlatform();
		}
	}

	public void login() {
		if (tpImpl != null) {
			tpImpl.login(params);
		}
	}
	
	public void update() {
		if (tpImpl != null) {
			tpImpl.update(params);
		}
	}
	
	public void message() {
		if (tpImpl != null) {
			tpImpl.message(params);
		}
	}
	

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (tpImpl != null)
			tpImpl.onActivityResult(requestCode, resultCode, data);
	}

}
