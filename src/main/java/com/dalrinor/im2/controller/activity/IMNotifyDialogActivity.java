/*
 * Notification dialog screen that, when created, shows over the lock screen, turns the display on
 * and dismisses the keyguard. It reads a message id from INTENT_MSG. When a new intent arrives
 * while the screen is off, it wakes the screen briefly.
 */
package com.dalrinor.im2.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.WindowManager;

import app.log.LogUtil2;

import com.dalrinor.R;

/***
 * 用于弹出通知dialog
 */
public class IMNotifyDialogActivity extends Activity {

    /**
     * Read from the launching intent in onCreate only; onNewIntent does not update it.
     */
    private String msgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_notify_dialog);
        // 锁屏状态下也显示当前页面，点亮屏幕并解除键盘锁
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        msgId = getIntent().getStringExtra("INTENT_MSG");
        LogUtil2.logWarning("msgId ==>  " + msgId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil2.logWarning("");
        super.onNewIntent(intent);
        PowerManager pm = (PowerManager) this.getSystemService(POWER_SERVICE);
        if (!pm.isScreenOn()) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is taken. Releasing it at
            // once leaves the normal screen timeout in charge.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP |
                    PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            wl.acquire(); //点亮屏幕
            wl.release(); //任务结束后释放

        }
    }
}
