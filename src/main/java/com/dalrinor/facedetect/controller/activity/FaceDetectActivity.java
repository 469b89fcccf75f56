/*
 * Face recognition settings screen with two rows. One row starts a trial verification against the
 * face id stored in the user configuration. The other opens the add-photo screen in normal mode to
 * take and upload a new photo.
 */
package com.dalrinor.facedetect.controller.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.facedetect.constant.FaceConstant;
import com.dalrinor.general.GeneralManager;
import com.dalrinor.view.toast.ToastView;

public class FaceDetectActivity extends BaseActionBarActivity implements View.OnClickListener {

    RelativeLayout mTryToDetectPhoto, mReplacePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_detect);

        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        ActionMenuManager menuManager = new ActionMenuManager();
        menuManager.setBackText("返回")
                .setText("人脸识别设置");
    }

    private void initView() {
        mTryToDetectPhoto = (RelativeLayout) findViewById(R.id.rl_try_detect_photo);
        mReplacePhoto = (RelativeLayout) findViewById(R.id.rl_replace_photo);
        mTryToDetectPhoto.setOnClickListener(this);
        mReplacePhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_try_detect_photo:
                String faceId = GeneralManager.getInstance().getUserConfigDataManager().getFaceId();
                // A null or empty stored id means no photo has been uploaded yet, so the user is
                // told to take one instead of verifying.
                if (faceId == null || faceId.isEmpty()) {
                    ToastView.toast(this, "您还未添加过照片，请先拍照");
                } else {
                    FaceTryToVerify.doStartActivity(this, faceId, FaceConstant.DEFAULT_FACE_SIMILARITY, "尝试验证");
                }
                break;
            case R.id.rl_replace_photo:
                // Normal mode makes the add-photo screen offer trial verification after upload
                // instead of returning a result.
                AddFacePhotoActivity.doStartActivity(this,AddFacePhotoActivity.TYPE_NORMAL);
                break;
        }
    }
}
