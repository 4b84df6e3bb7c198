/*
 * Sends form-encoded POST requests through one lazily created Volley queue and parses the replies
 * as JSON. The reply body is decoded with the charset from the headers, defaulting to UTF-8. A
 * body that is not a JSON object becomes a ParseError, delivered to onErrorResponse. Caching is
 * turned off for every request.
 */
package com.ixderia.sgsdkproject.sgtool.net;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.Map;

/**
 * 基于Volley的HTTP请求
 */
public class VolleyRequest
{
	private static RequestQueue mRequestQueue;

	/**
	 * 以表单方式POST参数，应答解析为JSON。
	 */
	public static void sendPostJsonObjectRequest(Context pContext, String pUrl, final Map<String, String> pParams, final IJsonObjectHttpListener pListener)
	{
		Request<JSONObject> aRequest = new Request<JSONObject>(Request.Method.POST, pUrl, pListener)
		{
			@Override
			protected Map<String, String> getParams()
			{
				// Volley form-encodes this map into the request body.
				return pParams;
			}

			@Override
			protected Response<JSONObject> parseNetworkResponse(NetworkResponse response)
			{
				try
				{
					String aJson = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
					return Response.success(new JSONObject(aJson), HttpHeaderParser.parseCacheHeaders(response));
				}
				catch (Exception e)
				{
					return Response.error(new ParseError(e));
				}
			}

			@Override
			protected void deliverResponse(JSONObject response)
			{
				pListener.onResponse(response);
			}
		};
		aRequest.setShouldCache(false);
		getRequestQueue(pContext).add(aRequest);
	}

	private static synchronized RequestQueue getRequestQueue(Context pContext)
	{
		if (mRequestQueue == null)
		{
			// Built from the application Context, so the shared queue does not hold the first
			// caller's Activity.
			mRequestQueue = Volley.newRequestQueue(pContext.getApplicationContext());
		}
		return mRequestQueue;
	}
}
