package com.droid.engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.galdalor.ThirdPlatform;
import com.galdalor.ThirdPlatformCallback;

/**
 * The engine activity: shows the game's WebView, starts the third-party platform, forwards the
 * activity's life to it and hands its results to the game page.
 */
public class DroidGame extends Activity implements ThirdPlatformCallback {
	public WebView appView;
	public ThirdPlatform thirdPlatform;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appView = new WebView(this);
		setContentView(appView);
		thirdPlatform = new ThirdPlatform(this);
		thirdPlatform.startPlatform(this, this, getRequestedOrientation());
	}

	@Override
	protected void onResume() {
		super.onResume();
		thirdPlatform.onResume();
	}

	@Override
	protected void onPause() {
		thirdPlatform.onPause();
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		thirdPlatform.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		thirdPlatform.finishPlatform();
		super.onDestroy();
	}

	@Override
	public void onThirdPlatformCallback(String result) {
		appView.loadUrl("javascript:onThirdPlatformCallback(" + result + ")");
	}
}
