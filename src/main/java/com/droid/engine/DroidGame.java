/*
 * Hosts the game page in a WebView alongside two services, the third-party platform and the pay
 * centre. Both are created and started in onCreate with this activity as context and callback,
 * then receive each lifecycle event and activity result it gets. Their answers return through the
 * two callback methods as JavaScript calls into the page.
 */
package com.droid.engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.galdalor.ThirdPlatform;
import com.galdalor.ThirdPlatformCallback;
import com.impaycenter.IPayPluginCallback;
import com.impaycenter.Paycenter;

/**
 * The engine activity: shows the game's WebView, starts the third-party platform and the pay
 * centre, forwards the activity's life to both and hands their results to the game page.
 */
public class DroidGame extends Activity implements ThirdPlatformCallback, IPayPluginCallback {
	public WebView appView;
	public ThirdPlatform thirdPlatform;
	public Paycenter paycenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built before either service starts, because both callback methods load URLs into it.
		appView = new WebView(this);
		setContentView(appView);
		thirdPlatform = new ThirdPlatform(this);
		thirdPlatform.startPlatform(this, this, getRequestedOrientation());
		paycenter = new Paycenter(this);
		paycenter.startPlatform(this, this, getRequestedOrientation());
	}

	@Override
	protected void onResume() {
		super.onResume();
		thirdPlatform.onResume();
		paycenter.onResume();
	}

	@Override
	protected void onPause() {
		thirdPlatform.onPause();
		paycenter.onPause();
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		thirdPlatform.onActivityResult(requestCode, resultCode, data);
		paycenter.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		thirdPlatform.finishPlatform();
		paycenter.finishPlatform();
		super.onDestroy();
	}

	@Override
	public void onThirdPlatformCallback(String result) {
		// result goes in unquoted, so the page receives it as a JavaScript value such as the
		// login's JSON object, while the order id below is quoted as a string.
		appView.loadUrl("javascript:onThirdPlatformCallback(" + result + ")");
	}

	@Override
	public void onPaycenterCallback(String orderId) {
		appView.loadUrl("javascript:onPaycenterCallback('" + orderId + "')");
	}
}
