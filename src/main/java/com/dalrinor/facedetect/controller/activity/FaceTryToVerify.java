/*
 * Trial variant of the face verification screen, started with a face id, an expected similarity
 * and a title. When comparison finishes, it shows success and closes if the score reaches the
 * expected similarity. Otherwise it shows a dialog to cancel or retake through the parent's
 * camera.
 */
package com.dalrinor.facedetect.controller.activity;

import android.content.Context;
import android.content.Intent;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

/**
 * 用于尝试验证的人脸验证
 */
public class FaceTryToVerify extends FaceVerifyActivity {

    public static void doStartActivity(Context context,String faceId,int similarity,String title) {
        Intent intent = new Intent(context, FaceTryToVerify.class);
        intent.putExtras(FaceTryToVerify.getFaceBundle(faceId,similarity,title));
        context.startActivity(intent);
    }

    @Override
    public void faceCompareFinish(int similarityResult) {
        // Equal scores count as a match: with an expected 85, a score of 85 passes and 84 fails.
        if (mSimilarityExpected > similarityResult) {
            //说明不匹配
            showDialogInFailure();
        } else {
            ToastView.toast(this, "验证成功！", "l");
            finish();
        }
    }

    private void showDialogInFailure() {
        String content = "尝试验证失败  你好像不是原主人~";
        final NormalDialog dialog = Utils.dialog(this, content);
        dialog.setCanceledOnTouchOutside(false);
        dialog.btnText("取消", "再试一次");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                FaceTryToVerify.this.finish();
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
