/*
 * Gets the outcome of one image's file task: on success it inserts the image into the editor at
 * its pixel size. Either way it adds the path to the shared uploaded list, so the loading dialog
 * closes once every path has reported.
 */
package com.dalrinor.common.richText.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.dalrinor.file.task.FileBaseTask;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.foundation.utils.ToastUtils;

class ImageUploadListener implements FileBaseTask.UpLoadListener {
    final String filePath;

    ImageUploadListener(ImageUploadTask imageUploadTask, String path) {
        this.uploadTask = imageUploadTask;
        this.filePath = path;
    }

    final ImageUploadTask uploadTask;

    @Override
    public void onError(String error) {
        ToastUtils.showLongToast(error);
        // Errors count as finished too; without this the count would never reach paths.size() and
        // the loading dialog would stay open.
        uploadTask.uploaded.add(filePath);
        if (uploadTask.uploaded.size() == uploadTask.paths.size()) {
            uploadTask.activity.dismissLoading();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onSuccess(String result) {
        // Width and height come from the local file, not from the stored copy; for example, a
        // 1080x1920 photo is inserted with 1080.0 and 1920.0.
        final String url = FileUtils.getFileUrl(result, FileUtils.FileType.FILE_TYPE_IMAGE);
        // Only the image bounds are read, to pass its width and height to insertImage.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        final double imageHeight = options.outHeight;
        final double imageWidth = options.outWidth;

        uploadTask.activity.richTextFragment.insertImage(url, imageWidth, imageHeight);
        uploadTask.uploaded.add(filePath);
        // The last callback to arrive, whether success or error, dismisses the loading that
        // uploadImages started.
        if (uploadTask.uploaded.size() == uploadTask.paths.size()) {
            uploadTask.activity.dismissLoading();
        }

    }
}
