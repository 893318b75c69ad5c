package com.mivelor.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.uc.platform.UCAndroidPlatform;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the game as the program does and logs in through the UC platform. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
	private static final String CALLBACK = "javascript:onThirdPlatformCallback(";

	@Test
	public void startsTheUcPlatformAndLogsIn() throws Exception {
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertTrue(game.thirdPlatform.tpImpl instanceof UCAndroidPlatform);

		game.thirdPlatform.login();

		String url = shadowOf(game.appView).getLastLoadedUrl();
		assertTrue(url, url.startsWith(CALLBACK) && url.endsWith(")"));
		JSONObject login = new JSONObject(url.substring(CALLBACK.length(), url.length() - 1));
		assertEquals("login", login.getString("event"));
		assertFalse(login.getString("sid").isEmpty());
	}
}
