/*
 * Completes an image refresh once the new image has a local path. It removes the old file if one
 * existed, records the new URL and path in the per-user preferences, and notifies observers with
 * the new path.
 */
package com.dalrinor.starconfig;

import app.log.LogUtil2;

import com.dalrinor.splash.interfaces.ImageLocalPathCallBack;
import com.dalrinor.starconfig.prefs.StarPrefs;
import com.dalrinor.utils.PictureUtil;

class CachedImageCallback implements ImageLocalPathCallBack {
    final StarManager manager;
    /**
     * Captured when the download starts, so the delete decision reflects the old file as it was
     * then.
     */
    final boolean fileExisted;
    final String oldPath;
    final String url;
    CachedImageCallback(StarManager manager, boolean fileExisted, String oldPath, String url) {
        this.manager = manager;
        this.fileExisted = fileExisted;
        this.oldPath = oldPath;
        this.url = url;
    }

    @Override
    public void getImageLocalPath(String imgLocalPath) {
        LogUtil2.logError("imgLocalPath-->" + imgLocalPath);
        // 如果存在就删除旧的图片
        if (fileExisted) {
            // oldPath was read before the download, so the newly saved file, which has its own
            // path, is not the one deleted.
            PictureUtil.deleteFile(oldPath);
        }
        // 保存链接和路径
        StarPrefs.setHttpUrl(url);
        StarPrefs.setLocalUrl(imgLocalPath);
        // 需要发送通知
        manager.notifyAllObservers("loadImageChanged", imgLocalPath);
    }
}
