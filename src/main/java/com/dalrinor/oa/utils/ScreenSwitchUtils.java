package com.dalrinor.oa.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

/**
 * 类名  ScreenSwitchUtils
 * 功能描述 横竖屏切换：start 之后屏幕跟随设备方向转动；toggleScreen 手动切换横竖屏，
 * 手动切换后保持该方向，直到设备转到与之相同的方向，才重新跟随设备。stop 释放监听。
 **/
public class ScreenSwitchUtils {

    private static ScreenSwitchUtils instance;

    private final Context context;
    private Activity activity;
    private OrientationEventListener listener;
    /** 当前是否竖屏 */
    private boolean isPortrait = true;
    /** 手动切换后暂停跟随设备方向 */
    private boolean isLocked = false;

    private ScreenSwitchUtils(Context context) {
        this.context = context;
    }

    public static ScreenSwitchUtils init(Context context) {
        if (instance == null) {
            synchronized (ScreenSwitchUtils.class) {
                if (instance == null) {
                    instance = new ScreenSwitchUtils(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 开始跟随设备方向
     */
    public void start(Activity activity) {
        this.activity = activity;
        isPortrait = activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (listener == null) {
            listener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    onDeviceOrientation(orientation);
                }
            };
        }
        if (listener.canDetectOrientation()) {
            listener.enable();
        }
    }

    /**
     * 停止跟随设备方向
     */
    public void stop() {
        if (listener != null) {
            listener.disable();
        }
        activity = null;
    }

    /**
     * 手动切换横竖屏
     */
    public void toggleScreen() {
        if (activity == null) {
            return;
        }
        isLocked = true;
        if (isPortrait) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isPortrait = false;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isPortrait = true;
        }
    }

    public boolean isPortrait() {
        return isPortrait;
    }

    private void onDeviceOrientation(int orientation) {
        if (activity == null || orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        boolean devicePortrait;
        if (orientation > 315 || orientation < 45 || (orientation > 135 && orientation < 225)) {
            devicePortrait = true;
        } else if ((orientation > 45 && orientation < 135) || (orientation > 225 && orientation < 315)) {
            devicePortrait = false;
        } else {
            return;
        }
        if (isLocked) {
            // 设备转到手动选定的方向后，重新跟随设备
            if (devicePortrait == isPortrait) {
                isLocked = false;
            }
            return;
        }
        if (devicePortrait != isPortrait) {
            activity.setRequestedOrientation(devicePortrait
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isPortrait = devicePortrait;
        }
    }
}
