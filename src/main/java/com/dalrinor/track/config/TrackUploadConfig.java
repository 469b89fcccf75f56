package com.dalrinor.track.config;

import android.content.Context;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.im2.model.bean.PioResult;
import com.dalrinor.mail2.utils.SharedPreferences;
import com.dalrinor.userconfig.UserConfigHolder;
import com.dalrinor.user.model.bean.User;
import com.dalrinor.utils.CommonUtils;

import java.util.Date;

public class TrackUploadConfig {
    /**
     * 获取轨迹配置管理器
     *
     * @return UserConfigHolder
     */
    public static UserConfigHolder getTrackConfigManager() {
        return UserConfigHolder.getInstance();
    }

    public static void showMapChooser(Context context, final PioResult result) {


        if(result.getLocation() == null)
        {
            return;
        }

        String[] stringItems = {"百度地图", "高德地图"};
        final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems, null);
        dialog.isTitleShow(false);
        dialog.setOnOperItemClickL(new MapNavigationListener(result, context, dialog));
        dialog.show();
    }

    public static void saveLastUploadTime(long time) {
        if (CommonUtils.getCurrentUser() != null) {
            String defaultDateWithKey = CommonUtils.getCurrentUser().getCompanyId() + "_" + CommonUtils.getCurrentUserId() + "_LASTEST_UPLOAD_DATETIME";
            SharedPreferences.getInstance().putLong(defaultDateWithKey, time);
        }
    }


    public static boolean isTimerEnabled() {
        return TrackUploadConfig.getTrackConfigManager().getUserConfigDataManager().isNeedTimerOpen();
    }

    public static long getUploadIntervalMillis() {
        return minutesToMillis(TrackUploadConfig.getTrackConfigManager().getUserConfigDataManager().getTimerRate());
    }

    public static long minutesToMillis(long minutes)
    {
        return minutes * 60 * 1000;
    }

    public static long getLastUploadTime()
    {
        long result = 0;

        User user = CommonUtils.getCurrentUser();

        if(user != null)
         {
            String defaultDateWithKey = CommonUtils.getCurrentUser().getCompanyId() + "_" + CommonUtils.getCurrentUserId() + "_LASTEST_UPLOAD_DATETIME";
            result = SharedPreferences.getInstance().getLong(defaultDateWithKey, 0);
        }


        return result;
    }

    // Time left until the next upload is due; 0 when it is due now
    public static long getRemainingUploadDelay()
    {
        long interval = getUploadIntervalMillis();

        long lastUploadTime = getLastUploadTime();

        long now = new Date().getTime();

        long elapsedTime = now - lastUploadTime;

        if(elapsedTime < interval && elapsedTime > 0)
        {
            return interval - elapsedTime;
        }

        return 0;
    }



}
