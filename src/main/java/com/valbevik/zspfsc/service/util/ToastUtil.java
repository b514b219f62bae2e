/*
 * Shows messages in one shared custom toast. The TextView and Toast are created on first use with
 * the application context and reused afterwards, so a new message replaces the text of the same
 * toast.
 */
package com.valbevik.zspfsc.service.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.valbevik.zspfsc.service.R;
import com.valbevik.zspfsc.service.base.ViewHolder;

/**
 * Toast的帮助类，封装Toast消息的展示
 */
public class ToastUtil {

	private static TextView toastView;
	private static Toast toast;

	public static void showShortRes(Context ctx, int str) {
		ToastUtil.show(ctx, str, Toast.LENGTH_SHORT);
	}

	public static void showShortObject(Context ctx, Object str) {
		ToastUtil.show(ctx, str, Toast.LENGTH_SHORT);
	}

	/**
	 * str may be a String or a resource id; anything else is cast to Integer. Duration and
	 * centered gravity are fixed when the toast is first created, so later length arguments have
	 * no effect.
	 */
	public static void show(Context ctx, Object str, int length) {
		if (ctx == null) {
			return;
		}
		// With the application context, the cached views do not hold an activity.
		ctx = ctx.getApplicationContext();
		if (str == null) {
			return;
		}
		if (toastView == null) {
			toastView = (TextView) ViewHolder.get(ctx, null, null, R.layout.layout_toast, 0).getConvertView();
		}
		if (str instanceof String) {
			toastView.setText((String) str);
		} else {
			toastView.setText((Integer) str);
		}

		if (toast == null) {
			toast = new Toast(ctx);
			toast.setDuration(length);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.setView(toastView);
		}
		toast.show();
	}

	public static void showShort(Context ctx, String str) {
		ToastUtil.show(ctx, str, Toast.LENGTH_SHORT);
	}

}
