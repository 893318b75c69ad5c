/*
 * Checks the UC platform end to end and the config reader's handling of a bad entry. The first
 * test runs the activity through Robolectric, logs in, and parses the last URL loaded into appView
 * back into the login JSON. The second feeds ThirdPlatform inline XML through a counting proxy
 * parser, so an entry read again and again fails the test instead of hanging it.
 */
package com.mivelor.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Xml;

import com.galdalor.ThirdPlatform;
import com.uc.platform.UCAndroidPlatform;

import java.io.StringReader;
import java.lang.reflect.Proxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** Starts the game as the program does and logs in through the UC platform. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private static final String CALLBACK = "javascript:onThirdPlatformCallback(";

	@Test
	public void startsTheUcPlatformAndLogsIn() throws Exception {
		// setup() takes the activity through create, start and resume, so the platform has been
		// started as in the app.
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertTrue(game.thirdPlatform.tpImpl instanceof UCAndroidPlatform);

		game.thirdPlatform.login();

		String url = shadowOf(game.appView).getLastLoadedUrl();
		assertTrue(url, url.startsWith(CALLBACK) && url.endsWith(")"));
		// For javascript:onThirdPlatformCallback({...}) this keeps the text after the prefix up
		// to, but not including, the final parenthesis: {...}.
		JSONObject login = new JSONObject(url.substring(CALLBACK.length(), url.length() - 1));
		assertEquals("login", login.getString("event"));
		assertFalse(login.getString("sid").isEmpty());
	}

	/** An entry without a name is skipped, not read forever, and the entries after it still load. */
	@Test
	public void skipsBadPlatformEntries() throws Exception {
		XmlPullParser entries = Xml.newPullParser();
		entries.setInput(new StringReader("<resources><string value='x'/>"
				+ "<string name='thirdplatform' value='com.uc.platform.UCAndroidPlatform'/></resources>"));
		int[] calls = { 0 };
		XmlResourceParser xml = (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { XmlResourceParser.class }, (proxy, method, args) -> {
					// Reading this XML takes far fewer than a hundred calls, so reaching that many
					// means one entry is being read over and over.
					assertTrue("an entry is read again and again", ++calls[0] < 100);
					// close is answered here because the pull parser has no such method; every
					// other call is passed on to it.
					return method.getName().equals("close") ? null : method.invoke(entries, args);
				});
		Context app = RuntimeEnvironment.getApplication();
		Resources resources = new Resources(app.getAssets(), null, null) {
			@Override
			public XmlResourceParser getXml(int id) {
				return xml;
			}
		};
		ThirdPlatform platform = new ThirdPlatform(new ContextWrapper(app) {
			@Override
			public Resources getResources() {
				return resources;
			}
		});
		assertTrue(platform.tpImpl instanceof UCAndroidPlatform);
	}
}
