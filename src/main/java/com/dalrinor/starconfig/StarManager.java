/*
 * Process-wide singleton that keeps a per-user login image in step with user configuration and
 * fetches star configuration. Creating the instance registers it for user-configuration updates,
 * and clearInstance unregisters it. syncUserConfigData compares the server image URL with the
 * stored URL and file, then clears, keeps or re-downloads the image. A download passes through a
 * file task and CachedImageCallback, which saves the result and notifies observers.
 */
package com.dalrinor.starconfig;

import android.text.TextUtils;

import com.dalrinor.core.model.http.HttpManager;
import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.manager.FileTaskManager;
import com.dalrinor.general.model.UserConfigDataManager;
import com.dalrinor.general.model.http.response.UserConfigModel;
import com.dalrinor.general.model.interfaces.IUserConfigListener;
import com.dalrinor.splash.interfaces.ImageLocalPathCallBack;
import com.dalrinor.splash.star.StarRequest;
import com.dalrinor.starconfig.prefs.StarPrefs;
import com.dalrinor.utils.PictureUtil;

import java.io.File;

public class StarManager extends BaseManager implements IUserConfigListener {
    private static StarManager instance;
    private StarManager() {
        // Registration happens in the constructor, so the first getInstance call is what starts
        // the configuration updates.
        UserConfigDataManager.getInstance().register(this);
    }

    public static void clearInstance() {
        if (instance != null) {
            // Unregistering before dropping the reference stops the old instance from receiving
            // further config updates.
            instance.destroy();
        }
        instance = null;
    }

    private void destroy() {
        UserConfigDataManager.getInstance().unregister(this);
    }

    public static StarManager getInstance() {
        // Double-checked locking means only the first callers take the lock, and only one instance
        // is constructed.
        if (instance == null) {
            synchronized (StarManager.class) {
                if (instance == null) {
                    instance = new StarManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void syncUserConfigData(UserConfigModel data) {
        // 拿到本地的图片和网络的链接
        String localImgUrl = StarPrefs.getLocalUrl();
        String httpUrl = StarPrefs.getHttpUrl();

        // Example: a stored URL equal to this one with the file present does nothing, while a
        // different URL or a missing file triggers a download.
        String imgUrl = data.getLogin_img();
        // With no stored path the name is empty, so exists() reports false and the image is
        // downloaded.
        File file = new File(localImgUrl);
        boolean isFileExist = file.exists();
        // 服务器没有图片，本地有图片 => 需要本地删除图片
        if (TextUtils.isEmpty(imgUrl)) {
            if (isFileExist) {
                PictureUtil.deleteFile(localImgUrl);
            }
            // 然后删除链接和本地路径
            StarPrefs.setHttpUrl("");
            StarPrefs.setLocalUrl("");
            // 需要发送通知
            notifyAllObservers("loadImageChanged", "");
        }
        // 有网络地址
        else {
            // 链接没有发生改变，且本地存在图片，直接忽略，防止反复下载图片
            if (imgUrl.equals(httpUrl) && isFileExist) {

            }
            // 链接发生变化，或者本地不存在图片，需要重新下载图片
            else {
                // The old path and existence flag are passed along so the callback can delete the
                // superseded file after the new one arrives.
                loadImage(imgUrl, new CachedImageCallback(this, isFileExist, localImgUrl, imgUrl));
            }
        }

    }

    public void loadImage(String imgUrl, ImageLocalPathCallBack callback) {
        FileBaseTask fileTask = FileTaskManager.getInstance().newImageUploadTask(imgUrl);
        // The listener is set before start so a completion is never missed.
        fileTask.listener = new LocalPathUploadListener(this, callback);
        fileTask.start();
    }

    public void fetchStarConfig() {
        StarRequest request = new StarRequest();
        int localVersion = StarPrefs.getStarVersion();
        // Sending the local version lets StarConfigCallback compare it against the server's reply.
        request.setVersion(localVersion);
        HttpManager.get(request, new StarConfigCallback(this, localVersion));
    }

}
