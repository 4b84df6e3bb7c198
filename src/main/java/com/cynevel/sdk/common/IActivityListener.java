/*
 * Callbacks that mirror the game Activity's lifecycle methods, plus onActivityResult, onNewIntent
 * and onBackPressed, so a plugin can react to each event.
 */
package com.cynevel.sdk.common;

import android.content.Intent;
import android.os.Bundle;

/**
 * 监听游戏Activity的生命周期，由SGProxy派发。
 * @see com.cynevel.sdk.SGProxy#registerActivityListener(IActivityListener)
 */
public interface IActivityListener
{
	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onCreate(Bundle savedInstanceState);

	void onStart();

	void onPause();

	void onResume();

	void onNewIntent(Intent newIntent);

	void onStop();

	void onBackPressed();

	void onDestroy();

	void onRestart();
}
