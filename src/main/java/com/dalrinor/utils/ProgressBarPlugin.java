/*
 * Shows a progress dialog with an optional line of text on an Activity and hides it again,
 * re-posting any off-main-thread call through runOnUiThread. The Activity passed to showDialog
 * replaces the stored one, so a later dismissDialog posts through that same Activity.
 */
package com.dalrinor.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;

public class ProgressBarPlugin {
	private Dialog dialog;
	private TextView tvContent;
	private Activity activity;

	public ProgressBarPlugin(Activity activity) {
		this.activity = activity;
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void showDialog(final Activity activity, final String text) {
		this.activity = activity;
		if (!com.telnozo.utils.Utils.isInMainThread()) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showDialog(activity, text);
				}
			});
			return;
		}
		if(activity != null) {
			// While a dialog is visible, further calls return early, so new text is not applied
			// until the current dialog is dismissed.
			if (dialog != null && dialog.isShowing()) {
				return;
			}
			dialog = new Dialog(activity,R.style.processDialog);
			dialog.setContentView(R.layout.process_with_text);
			tvContent = (TextView) dialog.findViewById(R.id.tv_content);
			// Empty or null text hides the label entirely rather than showing a blank line.
			if(TextUtils.isEmpty(text)){
				tvContent.setVisibility(View.GONE);
			} else {
				tvContent.setVisibility(View.VISIBLE);
				tvContent.setText(text);
			}
			if (activity!=null && !activity.isFinishing()) {
				dialog.show();
			}
		}
	}

	public void dismissDialog() {
		if (!com.telnozo.utils.Utils.isInMainThread()) {
			if(activity != null && !activity.isFinishing()) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissDialog();
					}
				});
			}
			return;
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.cancel();
		}
	}

	public boolean isShowing(){
		return dialog != null ? dialog.isShowing():false;
	}
}
