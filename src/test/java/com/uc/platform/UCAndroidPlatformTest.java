/*
 * Checks that UCAndroidPlatform reports nothing at all, not even a failed login, when its params
 * are not JSON or give a cpId that is not a number.
 */
package com.uc.platform;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UCAndroidPlatformTest {

	@Test
	public void unreadableParamsNeverLogIn() {
		String[] unreadable = { "not json", "{\"cpId\":\"x\",\"gameId\":\"2\",\"serverId\":\"3\"}" };
		for (String params : unreadable) {
			List<String> results = new ArrayList<String>();
			UCAndroidPlatform platform = new UCAndroidPlatform();
			platform.initPlatform(params);
			// results::add is the callback, so any answer the platform sends is counted.
			platform.startPlatform(RuntimeEnvironment.getApplication(), results::add, 0);
			platform.login(null);
			assertEquals(params, 0, results.size());
		}
	}
}
