/*
 * Shows a NormalDialog with the given message and the a_2 object as its show animation, returning
 * the dialog so callers can keep configuring or dismiss it.
 */
package com.dalrinor.foundation.utils;

import android.content.Context;

import a.c.a.a.a_2;
import com.flyco.dialog.widget.NormalDialog;

/**
 * 对话框类
 * 
 */
public class MessageDialogs {

	public static NormalDialog showMessageDialog(Context context, String message) {
		final NormalDialog dialog = new NormalDialog(context);
		a_2 animation = new a_2();
		dialog.content(message);
		dialog.showAnim(animation);
		dialog.show();
		return dialog;
	}
}
