package com.dalrinor.im2.utils.bigpic;

import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrinor.file.task.download.DownloadTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.view.photoview.DragPhotoView;

import java.io.File;

import rx.functions.Action1;

/**
 * One picture of the big picture viewer: a local file, an md5 of a stored file or an http url.
 * It shows a thumbnail first and can load the full-size picture.
 */
public abstract class BigImageSource {

    private static final String THUMB = "x-oss-process=image/resize,m_lfit,h_512,w_512";

    public abstract void defaultLoad(ImageView v, Action1<? super Boolean> onCallback);

    public abstract String getCompletUrl();

    public abstract void getHeightDefintionSize(Action1<? super String> callback, Action1<Boolean> onCallback);

    public abstract String getKey();

    public abstract String getWater();

    public abstract void hasHeightDefintion(Action1<? super Boolean> callback);

    public abstract void heightDefintionLoad(DragPhotoView v, TextView tv, ProgressBar pb);

    public abstract DownloadTask getTask();

    /** The thumbnail url of the key; a local picture is used as it is. */
    public String completeUrlForKey(String key) {
        if (BigImageFactory.getImageType(key) == BigImageFactory.ImageType.IMAGE_TYPE_LOCATION) {
            return key;
        }
        String url = fetchOriginUrlForKey(key);
        return url.contains(THUMB) ? url : url + (url.contains("?") ? "&" : "?") + THUMB;
    }

    /** The url of the full-size picture; an md5 is turned into its file url. */
    public String fetchOriginUrlForKey(String key) {
        if (BigImageFactory.getImageType(key) == BigImageFactory.ImageType.IMAGE_TYPE_MD5) {
            return FileUtils.getFileUrl(key);
        }
        return key;
    }

    /** The first file of the key's picture folder, or null. */
    public File fetchFile(String key) {
        File[] files = new File(FileUtils.createFileTypeDir(key, FileUtils.FileType.FILE_TYPE_IMAGE)).listFiles();
        return files != null && files.length > 0 ? files[0] : null;
    }

    /** The url with the watermark text, when there is one. */
    public String addWaterUrlIfNeed(String url) {
        if (TextUtils.isEmpty(getWater())) {
            return url;
        }
        return url + (url.contains("?") ? "/" : "?x-oss-process=image/") + "watermark,text_"
                + Base64.encodeToString(getWater().getBytes(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /** The full-size url with the watermark text, when there is one. */
    public String addBigWaterUrlIfNeed(String url) {
        return addWaterUrlIfNeed(url);
    }
}
