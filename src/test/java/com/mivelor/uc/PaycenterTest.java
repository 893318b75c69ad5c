/*
 * Each test starts a local HTTP server, builds the activity, points Paycenter.KEY_URL at the
 * server and launches UCPAY_NATIVE payments, with queries recording each pay.php query. The fields
 * result, status and reply shape the server's answer, and setPaysForTest decides whether the SDK
 * pays. Paid orders must reach the page with the SDK's order id; unpaid or refused ones must load
 * no URL.
 */
package com.mivelor.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import cn.uc.gamesdk.UCGameSDK;

import com.impaycenter.Paycenter;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Pays through GameActivity's paycenter. The tests' stand-in for the game's pay server answers
 * pay.php with an order made from the query it was sent: its own order id and the query's price.
 */
@RunWith(RobolectricTestRunner.class)
public class PaycenterTest {
	private static final String QUERY = "role=7&price=6.9";
	private HttpServer server;
	private final List<String> queries = new ArrayList<String>();
	/**
	 * result fills the order's result field, status is the HTTP code, and a non-null reply
	 * replaces the whole body.
	 */
	private String result = "1";
	private int status = 200;
	private String reply;
	private GameActivity game;

	@Before
	public void setUp() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/channels/ucpay/pay.php", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			queries.add(query);
			JSONObject order = new JSONObject();
			try {
				order.put("result", result);
				// For QUERY, role=7&price=6.9, the regex leaves a price of 6.9, and the order id
				// is built from the query's hash.
				order.put("order_id", "server-" + query.hashCode());
				order.put("price", query.replaceAll(".*price=([0-9.]+).*", "$1"));
			} catch (JSONException e) {
				throw new IOException(e);
			}
			byte[] body = (reply != null ? reply : order.toString()).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Set after the activity is built, since Paycenter's constructor overwrites KEY_URL when
		// paychannel.xml has that entry; port 0 above let the system choose the port read here.
		Paycenter.KEY_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void tearDown() {
		// pays is static, so it is reset here or it would carry into the next test.
		UCGameSDK.setPaysForTest(false);
		server.stop(0);
	}

	@Test
	public void paysAndHandsTheSdkOrderIdToTheGame() {
		UCGameSDK.setPaysForTest(true);
		game.paycenter.launch("UCPAY_NATIVE", QUERY);

		assertEquals(List.of(QUERY), queries);
		String url = shadowOf(game.appView).getLastLoadedUrl();
		// A 36-character UUID is the SDK's order id, not the server's, which starts with server-.
		assertTrue(url, url.matches("javascript:onPaycenterCallback\\('[0-9a-f-]{36}'\\)"));
	}

	@Test
	public void unpaidSendsNoCallback() {
		game.paycenter.launch("UCPAY_NATIVE", QUERY);

		assertEquals(1, queries.size());
		assertNull(shadowOf(game.appView).getLastLoadedUrl());
	}

	@Test
	public void serverRefusalNeverReachesPay() {
		UCGameSDK.setPaysForTest(true);
		// Three refusals, each undone before the next: result 0, then HTTP 500, then a body that
		// is not JSON.
		result = "0";
		game.paycenter.launch("UCPAY_NATIVE", QUERY);
		result = "1";
		status = 500;
		game.paycenter.launch("UCPAY_NATIVE", QUERY);
		status = 200;
		reply = "error";
		game.paycenter.launch("UCPAY_NATIVE", QUERY);

		assertEquals(3, queries.size());
		assertNull(shadowOf(game.appView).getLastLoadedUrl());
	}
}
