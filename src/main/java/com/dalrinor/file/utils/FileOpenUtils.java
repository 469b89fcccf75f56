/*
 * Opens a local file from the app: if FileUtils.isImage accepts its MIME type, the file is shown
 * in ShowBigPictureActivity as a one-item URL list; otherwise ChatFileUtils.openFile handles it.
 */
package com.dalrinor.file.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.dalrinor.im2.utils.tools.ChatFileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开文件工具类
 */

public class FileOpenUtils {


    public static void openFile(File file, Activity context) {
        String mimeType = ChatFileUtils.getMimeTypeOf(file);
        if (FileUtils.isImage(mimeType)) {
            String pathStr = "file://" + file.getPath();

            List<String> urlList = new ArrayList<>();
            urlList.add(pathStr);
            showBigPictures(urlList, context);
            return;
        } else {
            ChatFileUtils.openFile(file, context);
            return;

        }

    }

    /**
     * 查看图片
     *
     * @param imagePaths
     * @param activity
     */
    public static void showBigPictures(List<String> imagePaths, Activity activity) {
        Intent showBigPictureIntent = new Intent(activity, ShowBigPictureActivity.class);
        Bundle button = new Bundle();

        // The viewer opens at index 0, and the cast needs a serializable List such as ArrayList.
        button.putInt("tag_image_list_position", 0);
        button.putSerializable("tag_image_list", (Serializable) imagePaths);
        showBigPictureIntent.putExtras(button);
        activity.startActivity(showBigPictureIntent);
        activity.overridePendingTransition(0, 0);


    }


}
