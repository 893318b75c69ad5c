/*
 * Stand-in for the UC game SDK (a sign-in and billing service that no registry serves): it shows
 * no screen and reaches no server; it answers each call at once through its listener.
 */
package cn.uc.gamesdk;

import android.content.Context;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.UUID;

public class UCGameSDK {
	/** pay's status when the stand-in does not pay: not 0, with a null OrderInfo. */
	private static final int PAY_NOT_PAID = -500;
	private static final UCGameSDK SDK = new UCGameSDK();
	private static boolean pays = false;
	private String sid = "";

	public static UCGameSDK defaultSDK() {
		return SDK;
	}

	/** Only a test's own call sets this; until then pay answers unpaid. */
	public static void setPaysForTest(boolean paid) {
		pays = paid;
	}

	public void setFullScreen(boolean fullScreen) {
	}

	public void setLoginLayoutMode(Context ctx, UCLayoutMode mode) {
	}

	/** Answers 0 (initialised) when given the game's ids, -100 when they are null. */
	public void initSDK(Context ctx, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		check(listener);
		listener.callback(info != null ? 0 : -100, null);
	}

	/** Answers 0; the stand-in has no user centre to show. */
	public void enterUserCenter(Context ctx, UCCallbackListener<String> listener, Object extra)
			throws UCCallbackListenerNullException {
		check(listener);
		listener.callback(0, null);
	}

	/** Answers 0 and from then getSid() gives a new session id. */
	public void login(Context ctx, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		sid = UUID.randomUUID().toString();
		listener.callback(0, sid);
	}

	public String getSid() {
		return sid;
	}

	public void pay(Context ctx, PaymentInfo info, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		check(listener);
		if (pays) {
			listener.callback(0, new OrderInfo(UUID.randomUUID().toString()));
		} else {
			listener.callback(PAY_NOT_PAID, null);
		}
	}

	private static void check(Object listener) throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException();
		}
	}
}
