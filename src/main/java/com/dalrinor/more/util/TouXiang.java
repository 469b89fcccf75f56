/*
 * Offers a two-choice action sheet for setting a head image, shown only when the given user id
 * matches the current user. The user can take a photo with the camera or pick one from the album.
 * Camera launches use request code 257 and album launches use 258, so the hosting activity's
 * result handling must tell them apart. The camera file path is stored and reported to the
 * registered callback.
 */
package com.dalrinor.more.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.PermissionEnum;
import com.dalrinor.im2.pic.MultiImageSelectorActivity;
import com.dalrinor.im2.pic.media.ImageFiles;
import com.dalrinor.utils.CommonUtils;

import java.io.File;

public class TouXiang {
    private BasicActivity activity;
    private Context context;

    public TouXiang(Context context) {
        this.context = context;
    }

    private PhotoFilePathCallBack callBack;
    private String picPath;



    private void takePhoto() {
        File f = ImageFiles.createImageFile(context);
        // The path is saved and reported as soon as the capture is launched, before any picture
        // exists, so the callback gets the file the photo will be written to, not a finished
        // image.
        CommonUtils.takePhotoWithPermission(257, context, f);
        picPath = f.getAbsolutePath();
        if (callBack != null) {
            callBack.photoPath(picPath);
        }
    }

    private void photoAlbum() {
        // The context must be a BasicActivity, otherwise this cast throws.
        activity = (BasicActivity) context;
        // The selector opens only after storage permission is granted, and a refusal does nothing.
        activity.checkHasSelfPermissions(new BasicActivity.OnPermissionResult() {
            @Override
            public void permissionAllow() {
                MultiImageSelectorActivity.startForResult(activity, 1, 1, false, "确认", 258);
            }

            @Override
            public void permissionForbid() {

            }
        }, PermissionEnum.EXTERNAL_STORAGE.permission());
    }

    public void aitonSheetDialog(final String userId) {
        // Any other user id shows nothing, and a null userId throws NullPointerException here.
        if (userId.equals(MoreUtils.getUserId())) {
             final String[] stringItems = {"拍照", "从相册选择" };
            final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems, null);

            dialog.isTitleShow(false).show();

            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions follow stringItems: 0 opens the camera and 1 opens the album.
                    switch (position) {
                        case 0:
                            takePhoto();
                            break;
                        case 1:
                            photoAlbum();
                            break;
                    }
                    dialog.dismiss();
                }
            });

        }
    }

    public String getPicPath() {
        // Returns an empty string rather than null until a photo has been taken.
        if (!TextUtils.isEmpty(picPath)) {
            return picPath;
        } else {
            return "";
        }


    }

    public void setCallBack(PhotoFilePathCallBack callBack) {
        this.callBack = callBack;
    }


    public interface PhotoFilePathCallBack {
        void photoPath(String path);
    }

}
