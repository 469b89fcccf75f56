/*
 * Lazily created singleton that downloads a splash image: the URL is hashed with MD5 to key a
 * download task from FileManager, and the finished file's local path is handed to the caller's
 * callback.
 */
package com.dalrinor.splash;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.file.FileManager;
import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.task.fileDownloadTask.FileDownloadTask;
import com.dalrinor.splash.interfaces.ImageLocalPathCallBack;
import com.dalrinor.utils.Utils;

public class SplashManager extends BaseManager {

    private static SplashManager instance = null;

    private SplashManager() {
    }

    public static SplashManager getInstance() {
        // The unlocked check skips the lock once an instance exists; the check inside the lock
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (SplashManager.class) {
                if (instance == null) {
                    instance = new SplashManager();
                }
            }
        }
        return instance;
    }

    /**
     * Clear all static instance
     */
    public static void clearInstance() {
        if (instance != null) {
            // After clearing, the next getInstance call builds a fresh manager.
            instance = null;
        }
    }

    public void downLoadImage(String imgUrl, final ImageLocalPathCallBack callBack) {
        FileDownloadTask fileDownloadTask = FileManager.getInstance().downloadImageTaskForKey(Utils.MD5(imgUrl));

        // The listener is assigned before start() so the task already has it when it finishes.
        fileDownloadTask.listener = new FileBaseTask.UpLoadListener() {
            @Override
            public void onSuccess(String path) {
                callBack.getImageLocalPath(path);
            }

            @Override
            public void onError(String msg) {

            }
        };
        fileDownloadTask.start();
    }


}
