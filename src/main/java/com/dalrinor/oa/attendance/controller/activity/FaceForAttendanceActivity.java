/*
 * Runs face verification for attendance and reports the outcome through AttendanceManager. A
 * similarity below the expected value shows a retry dialog and broadcasts "onFail". Otherwise
 * "onSuccess" is broadcast with the similarity and the screen closes.
 */
package com.dalrinor.oa.attendance.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.facedetect.controller.activity.FaceVerifyActivity;
import com.dalrinor.oa.attendance.AttendanceManager;
import com.dalrinor.utils.Utils;

public class FaceForAttendanceActivity extends FaceVerifyActivity {

    /**
     * The context must be an Activity, since it is cast to one in order to start this screen for a
     * result.
     */
    public static void doStartActivityForResult(Context context, int requestCode, int type,
                                                String faceId, int similarityExpected, String titleShow) {
        Intent intent = new Intent(context, FaceForAttendanceActivity.class);
        intent.putExtras(getFaceBundle(type, faceId, similarityExpected, titleShow));
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void faceCompareFinish(int similarity) {
        // An equal value counts as a pass: with 80 expected, 79 fails and 80 succeeds.
        if (mSimilarityExpected > similarity) {
            showDialogInFailure();
            AttendanceManager.getInstance().notifyAllOnMainThread("onFail");
        } else {
            AttendanceManager.getInstance().notifyAllOnMainThread("onSuccess", similarity);
            finish();
        }
    }

    private void showDialogInFailure() {
        String content = "尝试验证失败  你好像不是原主人~";
        final NormalDialog dialog = Utils.dialog(this, content);
        // Touching outside cannot close the dialog, so the user must choose either cancel, which
        // closes the screen, or retry, which reopens the camera.
        dialog.setCanceledOnTouchOutside(false);
        dialog.btnText("取消", "再试一次");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                finish();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                openCamera();
            }
        });
        dialog.show();
    }

}
