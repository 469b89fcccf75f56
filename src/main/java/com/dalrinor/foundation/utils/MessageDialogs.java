package com.dalrinor.foundation.utils;

import android.content.Context;

import a.c.a.a.a_2;
import com.flyco.dialog.d.e;

/**
 * 对话框类
 * 
 */
public class MessageDialogs {

	/**
	 * Shows the dialog at once and returns it so the caller can dismiss it later.
	 */
	public static e showMessageDialog(Context context, String message) {
		final e dialog = new e(context);
		a_2 animation = new a_2();
		dialog.content(message);
		dialog.showAnim(animation);
		dialog.show();
		return dialog;
	}
}
