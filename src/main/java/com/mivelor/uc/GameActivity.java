/*
 * Game activity whose onCreate only passes through to DroidGame.
 */
package com.mivelor.uc;

import android.os.Bundle;

import com.droid.engine.DroidGame;

public class GameActivity extends DroidGame {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
