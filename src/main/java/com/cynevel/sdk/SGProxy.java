/*
 * Acts as one shared hub between the host game and the SDK's modules. The game forwards its
 * Application and Activity lifecycle calls here, and each call goes, in list order, to the
 * listeners held in two lists. Application listeners are built by reflection from class names that
 * PluginFactory returns; activity listeners are added through registerActivityListener.
 * init(Activity, IUserListener) must run before anything that uses the stored activity, such as
 * runOnUiThread and the notify methods, which post user and event callbacks to the UI thread.
 * Configuration lookups are handed on to the DataConfigLoader singleton.
 */
package com.cynevel.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.cynevel.record.RecordAgent;
import com.cynevel.sdk.callback.SdkServerConfigRequestCallback;
import com.cynevel.sdk.common.CpServerConfigRequestCallback;
import com.cynevel.sdk.common.DataConfigLoader;
import com.cynevel.sdk.common.IActivityListener;
import com.cynevel.sdk.common.IApplicationListener;
import com.cynevel.sdk.constants.ResultCode;
import com.cynevel.sdk.plugin.PluginFactory;
import com.cynevel.sdk.plugin.ads.AdsProxy;
import com.cynevel.sdk.plugin.pay.PayProxy;
import com.cynevel.sdk.plugin.push.PushProxy;
import com.cynevel.sdk.plugin.user.IEventListener;
import com.cynevel.sdk.plugin.user.IUserListener;
import com.cynevel.sdk.plugin.user.UserInfos;
import com.cynevel.sdk.plugin.user.UserProxy;
import com.cynevel.sdk.utils.HandlerUtils;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.cynevel.sdk.vo.VoSdkServerConfig;
import com.ixderia.sgsdkproject.sgtool.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * SGProxy类是SG-SDK的基础SDK。SGProxy将收到的各回调事件，
 * 转发派发给其他的监听对象。
 */
public class SGProxy {
	// SGProxy类为单例模式。
	private static SGProxy instance = null;
	/**
	 * mApplication在应用启动时被设置为Application类的实例对象。
	 */
	private Application mApplication;
	/**
	 * mActivity设置为游戏的入口Activity类对象。
	 */
	private Activity mActivity;
	/**
	 * Receives login, login-failure and logout results; set by init or setUserListener, and while
	 * it is null those results are dropped.
	 */
	private IUserListener mUserListener;
	/**
	 * Receives the switch-login-dialog event; only set through setEventListener.
	 */
	private IEventListener mEventListener;

	/**
	 * Rebuilt on each onAppAttachBaseContext call, and receives the application lifecycle calls in
	 * the order of the configured class names.
	 */
	private List<IApplicationListener> mApplicationListeners = new ArrayList<IApplicationListener>(2);
	/**
	 * Filled by registerActivityListener without nulls or duplicates, and emptied after onDestroy
	 * has notified every entry; callbacks run in registration order.
	 */
	private List<IActivityListener> mActivityListeners = new ArrayList<IActivityListener>(2);

	/**
	 * isOnlineGame表示是否有服务端
	 */
	private boolean isOnlineGame, isServerNotifyDeliverGoods, isLandscape, isNeedLogin;

	/**
	 * Private so that getInstance is the only way to obtain the object.
	 */
	private SGProxy() {
	}

	public static SGProxy getInstance() {
		// The outer check skips locking once the instance exists; the inner one stops two threads
		// that both saw null from each creating an object.
		if (instance == null) {
			synchronized (SGProxy.class) {
				if (instance == null) {
					instance = new SGProxy();
				}
			}
		}
		return instance;
	}

	/**
	 * 设置是否打印SDK中的日志。
	 * @param needDebugMode true-打印日志
	 */
	public static void setDebugMode(boolean needDebugMode) {
		SGDebug.setDebugMode(needDebugMode);
	}

	/**
	 * SDK初始化前，检测AndroidManifest.xml文件中的“SG_DEBUG”
	 * meta-data，加载SGDebug数据，派发到其他依赖SGDebug的子模块
	 * 中去。
	 */
	private void checkIfDebug() {
		String result = "";
		// Reads from mActivity, so this relies on init assigning it first; an exception becomes an
		// empty string, which matches neither branch below.
		try {
			result = DeviceUtil.getAppMetaData(mActivity, "SG_DEBUG");
		} catch (Exception e) {
			result = "";
		}

		// Only a value that trims to exactly "true" or "false" changes the debug mode; a missing
		// key (null) or any other text leaves the current setting as it was.
		if (result != null) {
			if ("true".equals(result.trim())) {
				setDebugMode(true);
			} else if ("false".equals(result.trim())) {
				setDebugMode(false);
			}
		}
	}

	/**
	 * 设置SDK的初始化参数。
	 * @param pActivity 游戏的Activity类对象。
	 * @param isLandscape 游戏是否为横屏。
	 * @param isOnlineGame 是否发往服务器。
	 * @see #init(Activity, IUserListener)
	 * @deprecated
	 */
	@Deprecated
	public void init(final Activity pActivity, boolean isLandscape, boolean isOnlineGame) {
		// Passes a null listener, so login results are not delivered until setUserListener is
		// called.
		init(pActivity, isLandscape, isOnlineGame, null);
	}

	/**
	 * 设置SDK的初始化参数。
	 * @param pActivity 游戏的Activity类对象。
	 * @param isLandscape 游戏是否为横屏。
	 * @param isOnlineGame 是否发往服务器。
	 * @param pUserListener 设置外部的IUserListener对象。如果为null，则不通知登录、登出等事件。
	 * @see #init(Activity, IUserListener)
	 * @deprecated
	 */
	@Deprecated
	public void init(final Activity pActivity, boolean isLandscape, boolean isOnlineGame, IUserListener pUserListener) {
		// setServerNotifyDeliverGoods already copies the value into both
		// isServerNotifyDeliverGoods and isOnlineGame; the assignment below sets isOnlineGame to
		// that same value again.
		setLandscape(isLandscape);
		setServerNotifyDeliverGoods(isOnlineGame);
		this.isOnlineGame = isOnlineGame;
		init(pActivity, pUserListener);
	}

	/**
	 * 设置SDK的初始化参数。
	 * @param pActivity 游戏的Activity类对象。
	 * @see #init(Activity, IUserListener)
	 */
	public void init(final Activity pActivity) {
		// Leaves mUserListener null, which replaces any listener set earlier through
		// setUserListener.
		init(pActivity, null);
	}

	/**
	 * 设置SDK的初始化参数。该方法会初始化以下模块，并回调相应的函数：<br>
	 * <ul><li><code>SGProxy</code></li>
	 * <li><code>UserProxy</code></li>
	 * <li><code>PayProxy</code></li>
	 * <li><code>PushProxy</code></li></ul>
	 * @param pActivity 游戏的Activity类对象。
	 * @param pUserListener 设置外部的IUserListener对象。如果为null，则不通知登录、登出等事件。
	 */
	public void init(final Activity pActivity, IUserListener pUserListener) {
		// mActivity must be assigned first because checkIfDebug and HandlerUtils.init read it; the
		// debug check then runs before any later module starts.
		mActivity = pActivity;
		// Replaces any listener set earlier, even with null.
		mUserListener = pUserListener;
		checkIfDebug();
		//初始化HandlerUtils
		HandlerUtils.init(mActivity);
		//初始化后台日志收集
		RecordAgent.init(pActivity);
		//加载sdk的配置文件
		PluginFactory.getInstance().loadPluginConfig(pActivity);

		/********************************************SDK基础模块初始化***************************************************************/
		UserProxy.getInstance().init();
		PayProxy.getInstance().init();
		PushProxy.getInstance().init();

		/**
		 * 读取服务端的配置
		 */
		DataConfigLoader.getInstance().initServerConfigData(pActivity);
		// The ads module starts last, after the server configuration loading call has returned.
		AdsProxy.getInstance().init(pActivity);
	}

	public void runOnUiThread(Runnable pRunnable) {
		// Activity.runOnUiThread runs the task at once when already on the UI thread and posts it
		// otherwise; mActivity is null until init, so an earlier call throws NullPointerException.
		mActivity.runOnUiThread(pRunnable);
	}


	/**
	 * 获取当前正在运行的activity
	 * @return 正在运行的activity
	 */
	public Activity getActivity() {
		// Returns the activity last passed to init, or null before init.
		return mActivity;
	}

	/**
	 * 获取当前正在运行的application
	 * @return 正在运行的application
	 */
	public android.app.Application getApplication() {
		// Null until onAppCreate stores it.
		return mApplication;
	}

	/**
	 * These accessors keep no state of their own; each forwards to the DataConfigLoader singleton,
	 * so the loaded data and the registered callbacks are held there.
	 */
	public KJSONObject getSDKParamsJSON(Context pContext) {
		return DataConfigLoader.getInstance().loadSDKParamsJSON(pContext);
	}

	/**
	 * 获得用户配置在AndroidManifest.xml中的meta-data信息。
	 * @param pContext 上下文。
	 * @return 一个包含meta-data信息的对象。
	 */
	public Bundle getManifestMetaData(Context pContext) {
		return DataConfigLoader.getInstance().getManifestMetaData(pContext);
	}
	
	public VoSdkServerConfig getVoSdkServerConfig(Context pContext) {
		return DataConfigLoader.getInstance().getVoSdkServerConfig(pContext);
	}

	public KJSONObject getCpServerConfigJSON() {
		return DataConfigLoader.getInstance().getCpServerConfigJSON();
	}

	public void setCpServerConfigRequestCallback(CpServerConfigRequestCallback cpServerConfigRequestCallback) {
		DataConfigLoader.getInstance().setCpServerConfigRequestCallback(cpServerConfigRequestCallback);
	}

	public void setSdkServerConfigRequestCallback(SdkServerConfigRequestCallback sdkServerConfigRequestCallback) {
		DataConfigLoader.getInstance().setSdkServerConfigRequestCallback(sdkServerConfigRequestCallback);
	}

	public boolean isLandscape() {
		return isLandscape;

	}

	/**
	 * 游戏是否有服务端对接
	 * @deprecated
	 */
	@Deprecated
	public boolean isOnlineGame() {
		return isOnlineGame;
	}

	/**
	 * 判断游戏是否需要登录
	 */
	public boolean isNeedLogin() {
		// False unless setNeedLogin(true) has been called; nothing else in this class sets it.
		return isNeedLogin;
	}

	public void setLandscape(boolean isLandscape) {
		this.isLandscape = isLandscape;
	}

	public void setNeedLogin(boolean isNeedLogin) {
		this.isNeedLogin = isNeedLogin;
	}

	/**
	 * 设置是否发往服务器。
	 * @param isServerNotifyDeliverGoods 是否发往服务器。
	 */
	public void setServerNotifyDeliverGoods(boolean isServerNotifyDeliverGoods) {
		// Both flags take the same value here, so isOnlineGame mirrors the last value passed to
		// this setter or to the deprecated init.
		this.isServerNotifyDeliverGoods = isServerNotifyDeliverGoods;
		this.isOnlineGame = isServerNotifyDeliverGoods;
	}

	/**
	 * 获取游戏是否发送服务器。
	 * @return true-发送至服务器
	 */
	public boolean isServerNotifyDeliverGoods() {
		return this.isServerNotifyDeliverGoods;
	}

	/**
	 * 注册IActivityListener监听器，监听Activity中的事件。如果注册了相同的对象，将忽略本次注册。
	 * @param pActivityListener IActivityListener的监听器（实现类）。
	 */
	public void registerActivityListener(IActivityListener pActivityListener) {
		// Null is ignored, and contains compares with equals, so a listener equal to one already
		// held is not added twice.
		if (pActivityListener != null && !mActivityListeners.contains(pActivityListener)) {
			mActivityListeners.add(pActivityListener);
		}
	}

	/**
	 * 取消注册IActivityListener。
	 * @param pActivityListener IActivityListener的监听器（实现类）。
	 */
	public void unregisterActivityListener(IActivityListener pActivityListener) {
		if (pActivityListener != null) {
			// Removes the first equal entry; a listener that was never registered leaves the list
			// unchanged.
			mActivityListeners.remove(pActivityListener);
		}

	}

	public void setUserListener(IUserListener pUserListener) {
		mUserListener = pUserListener;
	}

	public void setEventListener(IEventListener pEventListener) {
		mEventListener = pEventListener;
	}

	public void notifyShowSwitchLoginDialog() {
		// Checked here to avoid posting when nobody listens, and again inside run because
		// setEventListener(null) may clear the field before the task executes.
		if (mEventListener != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mEventListener != null) {
						mEventListener.onShowSwitchLoginDialog();
					}
				}
			});
		}
	}

	/**
	 * The listener is read inside run(), so one replaced between posting and running receives the
	 * event, and one cleared meanwhile drops it.
	 */
	public void notifyLoginSuccess(final UserInfos pUserInfos, final Map<String, String> customParams) {
		if (mUserListener != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mUserListener != null) {
						mUserListener.onLoginSuccess(pUserInfos, customParams);
					}
				}
			});
		}
	}

	public void notifyLoginFail(int errorCode, Map<String, String> customParams) {
		// Takes the reason text from ResultCode.getMessage for the given code, then delivers it
		// like the three-argument form.
		notifyLoginFail(errorCode, ResultCode.getMessage(errorCode), customParams);
	}

	public void notifyLoginFail(final int errorCode, final String reason, final Map<String, String> customParams) {
		// Uses the same two null checks as the other notify methods: the first avoids posting a
		// task, the second covers a listener cleared before the task runs.
		if (mUserListener != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mUserListener != null) {
						mUserListener.onLoginFail(errorCode, reason, customParams);
					}
				}
			});
		}
	}

	public void notifyLogout(final boolean isSuccess) {
		// Delivered on the UI thread like the login results, whether isSuccess is true or false.
		if (mUserListener != null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (mUserListener != null) {
						mUserListener.onLogout(isSuccess);
					}
				}
			});
		}
	}

	/**
	 * 实例化所有的Application监听对象，用于监听Application中的事件。
	 * @param pApplication 正在运行的Application。
	 * @param pContext 上下文。
	 */
	public void onAppAttachBaseContext(Application pApplication, Context pContext) {
		// Clearing first means a repeated attach replaces the listener set instead of appending
		// duplicates.
		mApplicationListeners.clear();

		// A null or empty list of names leaves no application listeners, so the later application
		// callbacks reach no one.
		List<String> mApplicationProxyNames = PluginFactory.getInstance().loadApplicationConfig(pContext);

		if (mApplicationProxyNames != null && !mApplicationProxyNames.isEmpty()) {
			for (String className : mApplicationProxyNames) {
				// Blank names are skipped, and a class that cannot be created yields null and is
				// skipped too, so one bad entry does not stop the rest.
				if (!TextUtils.isEmpty(className)) {
					SGDebug.d("add a new application listener:" + className);
					IApplicationListener application = newApplicationInstance(pApplication, className);
					if (application != null) {
						mApplicationListeners.add(application);
					}
				}
			}
		}
		// Listeners are notified only after all of them have been built, in the order of the
		// configured names.
		for (IApplicationListener lis : mApplicationListeners) {
			lis.onProxyAttachBaseContext(pApplication, pContext);
		}
	}

	public void onAppCreate(Application pApplication) {
		// Stored before forwarding so that listeners calling getApplication during onProxyCreate
		// already get this object.
		mApplication = pApplication;
		for (IApplicationListener lis : mApplicationListeners) {
			lis.onProxyCreate(pApplication);
		}
	}

	public void onAppConfigurationChanged(Application pApplication, Configuration newConfig) {
		// Like the other application callbacks, this reaches only listeners built in
		// onAppAttachBaseContext.
		for (IApplicationListener lis : mApplicationListeners) {
			lis.onProxyConfigurationChanged(pApplication, newConfig);
		}
	}

	public void onAppTerminate(Application pApplication) {
		for (IApplicationListener lis : mApplicationListeners) {
			lis.onProxyTerminate(pApplication);
		}
	}

	public void onAppLowMemory(Application pApplication) {
		for (IApplicationListener lis : mApplicationListeners) {
			lis.onProxyLowMemory(pApplication);
		}
	}

	/**
	 * 根据类名创建所对应的IApplicationListener实例。
	 * 若类名为空或为null或未找到该类，都返回null。
	 * @param application SGProxy中的Application。
	 * @param proxyAppClassName IApplicationListener类。
	 * @return proxyAppClassName对应的IApplicationListener对象。
	 */
	private IApplicationListener newApplicationInstance(Application application, String proxyAppClassName) {
		IApplicationListener listen = null;

		// Covers direct calls; onAppAttachBaseContext already filters out blank names.
		if (TextUtils.isEmpty(proxyAppClassName)) {
			return listen;
		}

		try {
			// Needs a class with an accessible no-argument constructor; any exception, such as
			// ClassNotFoundException or a ClassCastException when the class does not implement
			// IApplicationListener, is printed and ends in null.
			Class<?> clazz = Class.forName(proxyAppClassName);
			listen = (IApplicationListener) clazz.newInstance();
		} catch (Exception e) {
			listen = null;
			e.printStackTrace();
		}
		return listen;
	}

	/**
	 * 以下方法为Activity生命周期的回调。
	 * @see IActivityListener for activity callback
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Forwarded in registration order; a listener must not register or unregister from inside
		// these callbacks, because changing the ArrayList during the for-each throws
		// ConcurrentModificationException.
		if (mActivityListeners != null) {
			for (IActivityListener listen : mActivityListeners) {
				listen.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		if (mActivityListeners != null) {
			for (IActivityListener listen : mActivityListeners) {
				listen.onCreate(savedInstanceState);
			}
		}
	}

	public void onStart() {
		if (mActivityListeners != null) {
			for (IActivityListener listen : mActivityListeners) {
				listen.onStart();
			}
		}
	}

	public void onPause() {
		if (mActivityListeners != null) {
			for (IActivityListener listen : mActivityListeners) {
				listen.onPause();
			}
		}
	}

	public void onResume() {
		if (mActivityListeners != null) {
			for (IActivityListener listen : mActivityListeners) {
				listen.onResume();
			}
		}
	}

	public void onNewIntent(Intent newIntent) {
		if (mActivityListeners != null) {
			for (IActivityListener listen : mActivityListeners) {
				listen.onNewIntent(newIntent);
			}
		}
	}

	public void onStop() {
		if (mActivityListeners != null) {
			for (IActivityListener listen : mActivityListeners) {
				listen.onStop();
			}
		}
	}

	public void onBackPressed() {
		if (mActivityListeners != null) {
			for (IActivityListener listen : mActivityListeners) {
				listen.onBackPressed();
			}
		}
	}

	/**
	 * Each listener gets onDestroy before the list is emptied below; later callbacks such as
	 * onRestart then reach no one until listeners register again.
	 */
	public void onDestroy() {
		if (mActivityListeners != null) {
			for (IActivityListener listen : mActivityListeners) {
				listen.onDestroy();
			}
		}
		// The activity listeners go with the activity; the application listeners stay, as the
		// application outlives it.
		mActivityListeners.clear();
	}

	public void onRestart() {
		if (mActivityListeners != null) {
			for (IActivityListener listen : mActivityListeners) {
				listen.onRestart();
			}
		}
	}
}
