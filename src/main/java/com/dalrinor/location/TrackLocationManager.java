package com.dalrinor.location;

import android.content.Context;
import android.content.Intent;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.general.model.http.response.UserConfigModel;
import com.dalrinor.location.model.TrackLocationDataManager;
import com.dalrinor.location.service.UpLoadLocationService;
import com.dalrinor.location.utils.LocationUtils;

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
        if (LocationUtils.isNeedTimerOpen()) {
            if (LocationUtils.getTimerRate() > 0) {
                long delay = LocationUtils.getDelay();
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
        UpLoadLocationService.doStartService(context, delay);
    }

    /**
     * 停止上传位置服务
     *
     * @param context
     */
    public void stopUpLoadService(Context context) {
        Intent mIntent = new Intent(context, UpLoadLocationService.class);
        context.stopService(mIntent);
    }

    /**
     * 根据userConfig数据重新执行定位轮询，否则停止上传服务
     *
     * @param context
     * @param target
     */
    public void checkUserConfigData(Context context, UserConfigModel target) {
        if (LocationUtils.isNeedTimerOpen() && LocationUtils.getTimerRate() > 0) {//开启了线上上传定位
            long delay = LocationUtils.getDelay();
            startUpLoadService(context, delay);
        } else {
            stopUpLoadService(context);
        }
    }
}
