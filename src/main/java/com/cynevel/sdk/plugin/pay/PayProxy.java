/*
 * Singleton that routes a purchase to one of the registered pay plugins, keyed 201, 202 and 203.
 * It retries with another plugin when one reports it has no pay code for the product. init must
 * run first: it loads 201 and 202, reads the payData block of the SDK params, and registers a
 * config callback that may add 203 later. pay picks a type from a per-product FixedPay setting,
 * earlier failure flags and server config. The wrapped callback then records failures, falls back,
 * and starts a server order check on success.
 */
package com.cynevel.sdk.plugin.pay;

import android.app.Activity;

import com.cynevel.sdk.SGProxy;
import com.cynevel.sdk.callback.SdkServerConfigRequestCallback;
import com.cynevel.sdk.common.DataBundle;
import com.cynevel.sdk.constants.ResultCode;
import com.cynevel.sdk.net.PayCheckTask;
import com.cynevel.sdk.plugin.PluginFactory;
import com.cynevel.sdk.utils.HandlerUtils;
import com.cynevel.sdk.utils.OperatorUtils;
import com.cynevel.sdk.utils.SGDebug;
import com.cynevel.sdk.utils.ToastUtil;
import com.cynevel.sdk.utils.json.KJSONObject;
import com.cynevel.sdk.vo.VoSdkServerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付插件代理
 */
public class PayProxy
{
	private static final long BUSY_TIME_INTERVAL = 2000;
	private static final PayProxy instance = new PayProxy();
	/**
	 * Holds only plugins that loaded successfully, so a missing plugin is treated as unsupported;
	 * the map is null until init runs.
	 */
	private Map<Integer, IPayPlugin> mPayPluginMap;
	private KJSONObject mPayDataJSON;
	private String mOperator;
	private Activity mActivity;
	/** 短代支付是否失败 */
	private boolean isSMSPayFail = false;
	/** 雪花支付是否失败 */
	private boolean isSnowPayFail = false;
	/** 支付是否繁忙，不允许支付 */
	private boolean isBusy = false;

	private PayProxy()
	{
	}

	public static PayProxy getInstance()
	{
		return instance;
	}

	public void init()
	{
		mActivity = SGProxy.getInstance().getActivity();
		SGProxy.getInstance().setSdkServerConfigRequestCallback(mSdkServerConfigRequestCallback);
		mOperator = OperatorUtils.getOperator(mActivity);

		mPayPluginMap = new HashMap<Integer, IPayPlugin>(3);
		IPayPlugin channelPayPlugin = (IPayPlugin) PluginFactory.getInstance().initPlugin(201);
		if (channelPayPlugin != null)
		{
			mPayPluginMap.put(201, channelPayPlugin);
		}
		IPayPlugin smsPayPlugin = (IPayPlugin) PluginFactory.getInstance().initPlugin(202);
		if (smsPayPlugin != null)
		{
			mPayPluginMap.put(202, smsPayPlugin);
		}

		if (channelPayPlugin != null)
		{
			SGDebug.i(this, "channelPayPlugin 成功初始化:" + channelPayPlugin.getClass().getName());
		}
		if (smsPayPlugin != null)
		{
			SGDebug.i(this, "smsPayPlugin 成功初始化:" + smsPayPlugin.getClass().getName());
		}

		KJSONObject paramsJSON = SGProxy.getInstance().getSDKParamsJSON(mActivity);
		if (paramsJSON != null)
		{
			// If there are no SDK params, mPayDataJSON stays null and getFixedPay returns null for
			// every product.
			mPayDataJSON = paramsJSON.getJSONObject("payData");
		}

	}

	/**
	 * 配置请求成功回调接口
	 */
	private SdkServerConfigRequestCallback mSdkServerConfigRequestCallback = new SdkServerConfigRequestCallback()
	{

		@Override
		public void onCallback(VoSdkServerConfig pVoSdkServerConfig)
		{
			if (pVoSdkServerConfig != null)
			{
				boolean isSnowPayOpen = pVoSdkServerConfig.isSnowPayOpen();
				SGDebug.print_d("isSnowPayOpen = " + isSnowPayOpen);
				// The snow plugin is registered from a task posted to the UI thread, so any type
				// choice made before that task runs cannot pick 203.
				if (isSnowPayOpen)
				{
					SGProxy.getInstance().runOnUiThread(new Runnable()
					{

						@Override
						public void run()
						{
							addSnowPay();
						}
					});
				}
			}
		}
	};

	private void addSnowPay()
	{

		// Plugin 203 is loaded only when the operator string is "chinamobile" or "chinaunicom".
		if ("chinamobile".equals(mOperator) || "chinaunicom".equals(mOperator))
		{
			IPayPlugin snowPayPlugin = (IPayPlugin) PluginFactory.getInstance().initPlugin(203);
			if (snowPayPlugin != null)
			{
				mPayPluginMap.put(203, snowPayPlugin);
				SGDebug.i(this, "snowPayPlugin 成功初始化:" + snowPayPlugin.getClass().getName());
			}
		}
	}

	public void pay(final Activity pActivity, final PayParams pPayParams, final IPayCallBack pPayCallBack)
	{
		SGDebug.d("SGPay--->pay");

		// A rejected call only shows a toast; the caller's callback is not invoked.
		if (isBusy)
		// 2秒内不允许二次支付
		{
			ToastUtil.showShort(mActivity, "操作过于频繁，请稍后再试...");
		}
		else
		{
			// The flag is set before routing and cleared after BUSY_TIME_INTERVAL milliseconds by
			// a delayed task, however the payment ends.
			isBusy = true;
			HandlerUtils.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					isBusy = false;
					SGDebug.print_d("isBusy = false");
				}
			}, BUSY_TIME_INTERVAL);

			// If getPayType throws, routing falls back to type 202.
			int aPayType = 202;
			try
			{
				aPayType = getPayType(pActivity, pPayParams.getProductId());

			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			payByPayType(pActivity, pPayParams, pPayCallBack, aPayType);
		}

	}

	private void payByPayType(final Activity pActivity, final PayParams pPayParams, final IPayCallBack pPayCallBack, int aPayType)
	{
		final IPayPlugin mPayPlugin = getPayPlugin(aPayType);

		// When the chosen type has no registered plugin, the caller gets PLUGIN_NOT_INIT at once
		// and no other type is tried.
		if (mPayPlugin != null)
		{
			SGProxy.getInstance().runOnUiThread(new Runnable()
			{

				@Override
				public void run()
				{
					// The chosen type is stamped into the params because the wrapped onFail
					// branches on it.
					pPayParams.setPayPluginType(mPayPlugin.getPayPluginType());
					mPayPlugin.pay(pActivity, pPayParams, getPayCallBack(pPayCallBack));
				}
			});
		}
		else
		{
			SGDebug.print_w(this, "payPlugin 未成功初始化");
			if (pPayCallBack != null)
			{
				pPayCallBack.onFail(ResultCode.PLUGIN_NOT_INIT, "payPlugin 未成功初始化", pPayParams);
			}

		}
	}

	/**
	 * 获取支付结果回调
	 * 
	 * @param pPayCallBack
	 * @return
	 */
	private IPayCallBack getPayCallBack(final IPayCallBack pPayCallBack)
	{
		return new IPayCallBack()
		{
			@Override
			public void onSuccess(int resultCode, String sucessInfo, PayParams pPayParams)
			{
				if (pPayCallBack != null)
				{
					// Success is forwarded first. The server check starts only for callers that
					// implement IPaySuperCallBack, whose onServerCheckFinish is called later from
					// the network reply.
					pPayCallBack.onSuccess(resultCode, sucessInfo, pPayParams);

					if (pPayCallBack instanceof IPaySuperCallBack)
					{
						IPaySuperCallBack pPaySuperCallBack = (IPaySuperCallBack) pPayCallBack;
						payCheck(pPayParams, pPaySuperCallBack);
					}
				}
			}

			@Override
			public void onFail(int errorCode, String failInfo, PayParams pPayParams)
			{
				// Every SMS failure except a cancel sets isSMSPayFail. For example,
				// SMS_PAY_NO_PAYCODE with 201 registered and FixedPay "channel" or absent retries
				// through 201, and the caller is never told about the first failure.
				if (202 == pPayParams.getPayPluginType())
				{
					if (errorCode != ResultCode.PAY_CANCEL)
					{// 取消支付不处理
						isSMSPayFail = true;
						SGDebug.w("PayProxy>>> SMS pay Fail, isSMSPayFail = true");
						if (errorCode == ResultCode.SMS_PAY_NO_PAYCODE && isSupportPayPlugin(201))
						{
							String aFixedPay = getFixedPay(pPayParams.getProductId());
							if (aFixedPay == null || !"sms".equalsIgnoreCase(aFixedPay))
							{
								SGDebug.w("PayProxy>>> NO smsPayType ,Try channel pay !");
								// The retry uses the stored mActivity and goes through
								// payByPayType, so it skips the busy check and is wrapped again by
								// getPayCallBack.
								payByPayType(mActivity, pPayParams, pPayCallBack, 201);
								return;
							}

						}

					}
				}
				else if (203 == pPayParams.getPayPluginType())
				{
					if (errorCode != ResultCode.PAY_CANCEL)
					{// 取消支付不处理
						// Without a snow pay code, channel pay is tried first. SMS is tried only
						// when 201 is not registered; if 201 is registered but FixedPay is "sms",
						// the failure is reported instead. Other snow failures set isSnowPayFail,
						// so getPayType avoids 203 afterwards.
						if (errorCode == ResultCode.SNOW_PAY_NO_PAYCODE)
						{
							if (isSupportPayPlugin(201))
							{
								String aFixedPay = getFixedPay(pPayParams.getProductId());
								if (aFixedPay == null || !"sms".equalsIgnoreCase(aFixedPay))
								{
									SGDebug.print_w("PayProxy>>> NO snowPayType ,Try channel pay !");
									payByPayType(mActivity, pPayParams, pPayCallBack, 201);
									return;
								}
							}
							else if (isSupportPayPlugin(202))
							{
								SGDebug.print_w("PayProxy>>> NO snowPayType ,Try sms pay !");
								payByPayType(mActivity, pPayParams, pPayCallBack, 202);
								return;
							}
						}
						else
						{
							isSnowPayFail = true;
							SGDebug.w("PayProxy>>> Snow pay Fail, isSnowPayFail = true");
						}

					}
				}
				// Every failure that was not retried, cancels included, reaches the caller's
				// onFail.
				if (pPayCallBack != null)
				{
					pPayCallBack.onFail(errorCode, failInfo, pPayParams);
				}
			}
		};

	}

	private String getFixedPay(String pProductId)
	{
		// Returns null when payData, the product entry or its FixedPay key is missing.
		String aFixedPay = null;
		if (mPayDataJSON != null)
		{
			// 获取对应的商品信息
			KJSONObject productDataJSON = mPayDataJSON.getJSONObject(pProductId);
			if (productDataJSON != null)
			{
				aFixedPay = productDataJSON.getString("FixedPay");// 获取支付渠道
			}
		}

		return aFixedPay;
	}

	/**
	 * With both 201 and 202 registered, a FixedPay of "channel" or "sms" decides the type;
	 * otherwise the failure flags decide, then server config. Example: no FixedPay, no SMS
	 * failure, config with default channel pay off and snow first on, and 203 registered, so 202
	 * becomes 203. With no config at all, the result stays 202.
	 */
	private int getPayType(Activity pActivity, String pProductId) throws Exception
	{
		int aPayType = 202;
		if (isSupportPayPlugin(202) && isSupportPayPlugin(201))
		{ // 如果既支持短代支付又支持sdk支付

			String aFixedPay = getFixedPay(pProductId);
			if (aFixedPay != null)
			{
				if ("channel".equalsIgnoreCase(aFixedPay))
				{
					return 201;
				}
				else if ("sms".equalsIgnoreCase(aFixedPay))
				{
					return 202;
				}
			}

			// 查找默认支付方式
			if (isSMSPayFail)
			{ // 短代支付失败
				if (isSupportPayPlugin(203) && !isSnowPayFail)
				{
					aPayType = 203;
				}
				else
				{
					aPayType = 201;
				}

			}
			else
			{
				VoSdkServerConfig aVoServerConfig = SGProxy.getInstance().getVoSdkServerConfig(pActivity);
				if (aVoServerConfig != null)
				{
					boolean isDefaultChannelPay = aVoServerConfig.isDefaultChannelPay();
					if (isDefaultChannelPay)
					{
						aPayType = 201;
					}
					else
					{
						aPayType = 202;
					}

					if (isSupportPayPlugin(203) && aVoServerConfig.isSnowPayFirst())
					{
						aPayType = 203;

					}
				}
			}
		}
		else if (isSupportPayPlugin(202))
		{ // 如果只支持短代支付
			aPayType = 202;

			String aFixedPay = getFixedPay(pProductId);
			if (aFixedPay != null && "sms".equalsIgnoreCase(aFixedPay))
			{
				aPayType = 202;
			}
			else
			{// 查找默认支付方式

				// With only SMS registered, 203 replaces 202 after an SMS failure when snow has
				// not failed, or when the config puts snow first.
				if (isSMSPayFail && isSupportPayPlugin(203) && !isSnowPayFail)
				{
					aPayType = 203;
				}
				else if (isSupportPayPlugin(203))
				{
					VoSdkServerConfig aVoServerConfig = SGProxy.getInstance().getVoSdkServerConfig(pActivity);
					if (aVoServerConfig != null && aVoServerConfig.isSnowPayFirst())
					{
						aPayType = 203;
					}
				}
			}
		}
		else if (isSupportPayPlugin(201))
		{ // 如果只支持SDK支付
			aPayType = 201;

			String aFixedPay = getFixedPay(pProductId);
			if (aFixedPay != null && "channel".equalsIgnoreCase(aFixedPay))
			{
				aPayType = 201;
			}
			else if (isSupportPayPlugin(203))
			{
				VoSdkServerConfig aVoServerConfig = SGProxy.getInstance().getVoSdkServerConfig(pActivity);
				if (aVoServerConfig != null && aVoServerConfig.isSnowPayFirst())
				{
					aPayType = 203;
				}
			}
		}
		// When neither 201 nor 202 is registered, the result is 202 even if 203 is loaded, so
		// payByPayType reports PLUGIN_NOT_INIT.
		return aPayType;
	}

	private void payCheck(PayParams pPayParams, IPaySuperCallBack pPaySuperCallBack)
	{
		// The check posts with the stored mActivity, not the activity that was passed to pay.
		PayCheckTask.newInstance().payCheck(mActivity, pPayParams, pPaySuperCallBack);
	}

	private IPayPlugin getPayPlugin(Integer pType)
	{
		return mPayPluginMap.get(pType);
	}

	public boolean isSupportPayPlugin(int type)
	{
		return mPayPluginMap.containsKey(type);
	}

	public DataBundle getCustomData(Integer pPayType)
	{
		DataBundle mDataBundle = null;
		IPayPlugin payPlugin = getPayPlugin(pPayType);
		if (payPlugin != null)
		{
			mDataBundle = payPlugin.getCustomData();
		}
		return mDataBundle;
	}
}
