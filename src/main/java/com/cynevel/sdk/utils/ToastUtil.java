/*
 * Shows a message as a short-duration toast in the given Context.
 */
package com.cynevel.sdk.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil
{
	public static void showShort(Context pContext, String pMessage)
	{
		Toast.makeText(pContext, pMessage, Toast.LENGTH_SHORT).show();
	}
}
