/*
 * Countdown for a resend-code button. Each timer tick posts work to the button's UI thread, which
 * disables the button and shows the seconds left. When the count runs out, the button is
 * re-enabled and the timer is cancelled.
 */
package com.dalrinor.more.util;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

public class SyncTimerTask extends TimerTask {

	/**
	 * Starts at 61 so the first tick shows 60.
	 */
	private int num = 61;
	private Button btn;
	private Timer timer;

    public SyncTimerTask(Button btn,Timer timer) {
		this.btn = btn;
		this.timer = timer;
	}

	@Override
	public void run() {
		btn.post(new Runnable() {

			@SuppressLint("DefaultLocale")
			@Override
			public void run() {
				if (num > 0) {
					num--;
					btn.setEnabled(false);
					btn.setTextColor(Color.WHITE);
					btn.setText(String.format("%ds后重发", num));
				} else {
					// The reset allows another countdown, but a cancelled Timer cannot schedule
					// again, so that countdown needs a new Timer.
					num = 61;
					btn.setEnabled(true);
					btn.setText("获取验证码");
					timer.cancel();
				}
			}
		});
	}

}
