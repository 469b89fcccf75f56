/*
 * Handles taps on one cell of a chat "more" panel, where the index fixed at construction selects
 * the action. Index 0 opens an action sheet offering a camera capture or an album pick, 1 starts
 * the file picker, and 2 and 6 open other activities. Indices 3, 4, 5 and 7 only show a toast with
 * a label. Activities started for a result reply to the host activity with request codes 259, 153
 * and 256, which its result handling tells apart.
 */
package com.dalrinor.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.core.utils.EventUtils;
import com.dalrinor.im2.controller.activity.InformationActivity;
import com.dalrinor.im2.controller.activity.TopicActivity;
import com.dalrinor.view.toast.ToastView;

import java.io.File;

import com.dalrinor.im2.pic.MultiImageSelectorActivity;

import com.dalrinor.file.controller.activity.ExFilePickerActivity;

public class ChatMoreItemClickListener implements View.OnClickListener {

    private Activity activity;
    private int position;

    public ChatMoreItemClickListener(int _positon, Activity _activity) {
        position = _positon;
        activity = _activity;
    }

    @Override
    public void onClick(View v) {
        // Indices outside 0 to 7 do nothing.
        switch (position) {
            case 0:
                aitonSheetDialog();
                break;
            case 1: {
                //文件
                Intent intentFile = new Intent(activity, ExFilePickerActivity.class);
                activity.startActivityForResult(intentFile, 259);
                break;
            }
            case 2: {
                //话题
                Intent intentTopic = new Intent(activity, TopicActivity.class);
                activity.startActivity(intentTopic);
                break;
            }
            case 3:
                ToastView.toast(activity, "通告", "s");
                break;
            case 4:
                ToastView.toast(activity, "投票", "s");
                break;
            case 5:
                ToastView.toast(activity, "任务", "s");
                break;
            case 6: {
                //资料
                Intent it = new Intent(activity, InformationActivity.class);
                activity.startActivity(it);
                break;
            }
            case 7:
                ToastView.toast(activity, "邮件", "s");
                break;
            default:
                break;
        }
    }

    private void aitonSheetDialog() {
        final String[] items = {"拍照", "从相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(activity, items, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        photoAlbum();
                        break;
                    default:
                        break;
                }
                // The sheet is dismissed after any tapped item, including positions other than 0
                // and 1.
                dialog.dismiss();
            }
        });
    }

    private void takePhoto() {
        String sdStatus = Environment.getExternalStorageState();
        // The image folder under the cache directory is created even when the storage check below
        // then fails.
        File filePath = new File(Constant.Config.cacheDir + "/image");
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // Named by the current time in milliseconds, giving cacheDir/image/<millis>.jpg, so
        // successive captures get distinct files.
        String picPath = Constant.Config.cacheDir + "/image/" + System.currentTimeMillis() + ".jpg";
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            ToastView.toast(activity, "内存卡不存在！", "s");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Goes on only if some app can handle image capture. Otherwise nothing starts and no path
        // is posted.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picPath)));
            activity.startActivityForResult(intent, 153);
            // Publishes the output path as a "camera_path_custom" event, and only after the
            // capture activity has been started.
            EventUtils.post("camera_path_custom", picPath);
        }
    }

    private void photoAlbum() {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", false);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 1);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        // Request code 256 keeps the album result apart from the camera's 153 and the file
        // picker's 259.
        activity.startActivityForResult(intent, 256);
    }

}
