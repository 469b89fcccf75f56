package com.dalrinor.location;

import android.content.Context;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.general.model.http.response.UserConfigModel;
import com.dalrinor.location.model.TrackLocationDataManager;
import com.dalrinor.location.alarm.LocationUploadScheduler;
import com.dalrinor.track.config.TrackUploadConfig;

/**
 * 数据操作管理者
 *
 */
public class TrackLocationManager extends BaseManager {

    private static TrackLocationManager instance;

    private TrackLocationDataManager mLocationDataManager;

    private TrackLocationManager() {
        mLocationDataManager = TrackLocationDataManager.getInstance();
    }

    public static TrackLocationManager getInstance() {
        if (instance == null) {
            synchronized (TrackLocationManager.class){
                if (instance == null) {
                    instance = new TrackLocationManager();
                }
            }
        }
        return instance;
    }

    public static void clearInstance(){
        if (instance != null){
            instance = null;
        }
    }

    private Context context;

    /**
     * 定位数据管理者
     *
     * @return TrackLocationDataManager
     */
    public TrackLocationDataManager getLocationDataManager() {
        return mLocationDataManager;
    }

    /**
     * 开启轮询定位数据上传
     *
     * @param context
     */
    public void openLocationUpLoad(Context context) {
        if (TrackUploadConfig.isTimerEnabled()) {
            if (TrackUploadConfig.getUploadIntervalMillis() > 0) {
                long delay = TrackUploadConfig.getRemainingUploadDelay();
                startUpLoadService(context, delay);
            }
        }
    }

    /**
     * 启动上传位置服务
     *
     * @param context
     * @param delay
     */
    public void startUpLoadService(Context context, long delay) {
        LocationUploadScheduler.getInstance().start(context, delay);
    }

    /**
     * 停止上传位置服务
     *
     * @param context
     */
    public void stopUpLoadService(Context context) {
        LocationUploadScheduler.getInstance().stop();
    }

    /**
     * 根据userConfig数据重新执行定位轮询，否则停止上传服务
     *
     * @param context
     * @param target
     */
    public void checkUserConfigData(Context context, UserConfigModel target) {
        if (TrackUploadConfig.isTimerEnabled() && TrackUploadConfig.getUploadIntervalMillis() > 0) {//开启了线上上传定位
            long delay = TrackUploadConfig.getRemainingUploadDelay();
            startUpLoadService(context, delay);
        } else {
            stopUpLoadService(context);
        }
    }
}
