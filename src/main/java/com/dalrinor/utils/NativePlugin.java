/*
 * Shows and hides a single modal progress dialog tied to an Activity, built from the process
 * layout with a close icon that dismisses it. Each show and dismiss entry point first checks
 * whether it runs on the main thread and, if not, re-posts itself through runOnUiThread, so the
 * dialog is only touched on the UI thread. The dialog field is shared by all show variants,
 * dimissDialog and isShowing, and a show call while a dialog is visible does nothing.
 */
package com.dalrinor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrinor.R;

public class NativePlugin {
	private LinearLayout ll_process;
	private ProgressBar pb_process;
	private Dialog dialog;
	private TextView content;
	private Activity activity;

	public NativePlugin(Activity activity) {
		this.activity = activity;
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void showDialog() {
		// 提供dialog 默认是可以取消的
		showDialog(true);
	}

	public void showDialog(final boolean isCanCancel) {
		if (!com.telnozo.utils.Utils.isInMainThread()) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showDialog(isCanCancel);
				}
			});
			return;
		}
		if (activity!=null) {
			// A visible dialog wins: a repeated call neither builds a second dialog nor changes
			// the first one's cancelable setting.
			if (dialog != null && dialog.isShowing()) {
				return;
			}
			dialog = new Dialog(activity, R.style.processDialog);
			dialog.setContentView(R.layout.process);
			dialog.setCancelable(isCanCancel);
			dialog.findViewById(R.id.iv_closedialog).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					NativePlugin.this.dimissDialog();
				}
			});
			pb_process = (ProgressBar) dialog.findViewById(R.id.pb_process);
			ll_process = (LinearLayout) dialog.findViewById(R.id.ll_process);

			// For a finishing Activity the dialog is built and kept in the field but not shown, so
			// isShowing reports false.
			if (activity!=null && !activity.isFinishing()) {

				dialog.show();
			}
		}
	}


	public void showDialog(final Activity activity, final String text) {
		// 提供dialog 默认是可以取消的
		showDialog(activity, text, true);
	}


	public void showDialog(final Activity activity, final String text, final boolean isCanCancel) {
		if (!com.telnozo.utils.Utils.isInMainThread()) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showDialog(activity, text, isCanCancel);
				}
			});
			return;
		}
		if (activity!=null) {
			if (dialog != null && dialog.isShowing()) {
				return;
			}
			// The dialog is built on the Activity passed in, while dimissDialog posts back through
			// the Activity given to the constructor.
			dialog = new Dialog(activity, R.style.processDialog);
			dialog.setContentView(R.layout.process);
			dialog.setCancelable(isCanCancel);
			dialog.findViewById(R.id.iv_closedialog).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					NativePlugin.this.dimissDialog();
				}
			});
			pb_process = (ProgressBar) dialog.findViewById(R.id.pb_process);
			ll_process = (LinearLayout) dialog.findViewById(R.id.ll_process);

			if (activity!=null && !activity.isFinishing()) {

				dialog.show();
			}
		}
	}


	public void dimissDialog() {
		if (!com.telnozo.utils.Utils.isInMainThread()) {
			// Off the main thread with no Activity, or with one that is finishing, the dismiss
			// request is dropped rather than posted.
			if (activity!=null&&!activity.isFinishing()) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dimissDialog();
					}
				});
			}
			return;
		}
		if (dialog != null && dialog.isShowing()) {
			// cancel also dismisses the dialog; nothing happens if it was never created or is
			// already closed.
			dialog.cancel();
		}
	}

	public boolean isShowing(){
		return dialog != null ? dialog.isShowing():false;
	}



}
