/*
 * Lets the user take a face photo through a custom camera screen, preview a compressed copy and
 * upload it. Confirming runs face detection when no face id is held, then uploads the photo with
 * the id of the first detected face. A retake clears the id so the new photo is detected again.
 * After a successful upload, a normal launch offers a trial verification, while an attendance
 * launch returns UPLOAD_PHOTO_SUC. Backing out of an attendance launch returns UPLOAD_PHOTO_FAIL
 * or OPEN_CAMERA_FAIL, depending on whether a photo was taken.
 */
package com.dalrinor.facedetect.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.facedetect.constant.FaceConstant;
import com.dalrinor.facedetect.model.FaceDataManager;
import com.dalrinor.facedetect.model.bean.FaceBean;
import com.dalrinor.facedetect.model.bean.FaceDetectBean;
import com.dalrinor.facedetect.model.interfaces.FaceDetectListener;
import com.dalrinor.facedetect.model.interfaces.OnLoadDataListener;
import com.dalrinor.utils.PictureUtil;
import com.dalrinor.utils.ProgressBarPlugin;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.io.File;

public class AddFacePhotoActivity extends BaseActionBarActivity implements FaceDetectListener, OnLoadDataListener, View.OnClickListener {

    LinearLayout mLlyAddPhotoTips;
    Button mBtnAddPhoto, mBtnAddPhotoAgain, mBtnUpLoadPhoto;
    ImageView mImageView;
    RelativeLayout mRLyShowAndUpLoad;

    public final String SIMILARITY = "similarity";
    /**
     * Compressed photo from the camera; null until the first capture. It is deleted on upload
     * success, on retake and on back.
     */
    private File mPhotoFile = null;
    /**
     * Face id from detection. Empty means the current photo has not been detected yet, which
     * decides whether confirm runs detection or goes straight to upload.
     */
    private String mFaceId = "";
    /**
     * Result codes for attendance callers: 200 after upload, 201 when the user backs out after a
     * photo was taken, 202 when the user backs out before any photo.
     */
    public static final int UPLOAD_PHOTO_SUC = 200, UPLOAD_PHOTO_FAIL = 201, OPEN_CAMERA_FAIL = 202;

    /**
     * The launch type comes from the "type" extra. TYPE_FROM_ATTENDANCE reports the outcome
     * through setResult, and TYPE_NORMAL shows a follow-up dialog instead.
     */
    public static final int TYPE_NORMAL = 0, TYPE_FROM_ATTENDANCE = 1;
    private int mType = TYPE_NORMAL;
    /**
     * Set once a photo returns from the camera and never reset; on back it picks between the two
     * failure codes.
     */
    private boolean isOpenCamera = false;
    private ProgressBarPlugin mPlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_face_photo);
        // Created before any upload can start; the show and hide helpers do nothing while it is
        // null.
        mPlugin = new ProgressBarPlugin(this);
        initTitleBar();
        initIntent();
        initView();
    }

    /**
     * The context is cast to Activity, so callers must pass an Activity for the result code to
     * reach them.
     */
    public static void doStartActivityForResult(Context context, int requestCode, int type) {
        Intent intent = new Intent(context, AddFacePhotoActivity.class);
        intent.putExtras(getFaceBundle(type));
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void doStartActivity(Context context, int type) {
        Intent intent = new Intent(context, AddFacePhotoActivity.class);
        intent.putExtras(getFaceBundle(type));
        context.startActivity(intent);
    }

    /**
     * Stores the launch type under "type", the key initIntent reads back.
     */
    public static Bundle getFaceBundle(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        return bundle;
    }

    private void initTitleBar() {
        ActionMenuManager menuManager = new ActionMenuManager();
        menuManager.setBackText("返回")
                .setText("添加照片");
        // The title back button follows the same cleanup and result rules as the hardware back key
        // in onKeyDown.
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除文件
                if (mPhotoFile != null) {
                    PictureUtil.deleteTempFile(mPhotoFile.getAbsolutePath());
                }

                // Only attendance launches set a result; a normal launch just finishes.
                if (mType == TYPE_FROM_ATTENDANCE) {
                    if (isOpenCamera) {
                        //上传失败
                        Intent intent = new Intent();
                        setResult(UPLOAD_PHOTO_FAIL, intent);
                    } else {
                        //启动相机拍照失败
                        Intent intent = new Intent();
                        setResult(OPEN_CAMERA_FAIL, intent);
                    }
                }

                finish();
            }
        });
    }

    private void initIntent() {
        // Requires the intent to carry extras, which both start helpers supply; a missing "type"
        // key reads as 0, which is TYPE_NORMAL.
        mType = this.getIntent().getExtras().getInt("type");
    }

    private void initView() {
        mLlyAddPhotoTips = (LinearLayout) findViewById(R.id.ll_add_photo_tip);
        mBtnAddPhoto = (Button) findViewById(R.id.add_face_photo);
        mRLyShowAndUpLoad = (RelativeLayout) findViewById(R.id.rl_show_and_up_load_photo);
        mImageView = (ImageView) findViewById(R.id.img_face_photo);
        mBtnAddPhotoAgain = (Button) findViewById(R.id.btn_add_photo_again);
        mBtnUpLoadPhoto = (Button) findViewById(R.id.confirm_up_load);
        mBtnAddPhoto.setOnClickListener(this);
        mBtnAddPhotoAgain.setOnClickListener(this);
        mBtnUpLoadPhoto.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_face_photo:
                openCamera();
                break;
            case R.id.btn_add_photo_again:
                // Clearing the id makes the next confirm run detection on the new photo instead of
                // reusing the old photo's id.
                mFaceId = "";
                if (mPhotoFile != null) {
                    PictureUtil.deleteTempFile(mPhotoFile.getAbsolutePath());
                }
                openCamera();
                break;
            case R.id.confirm_up_load:
                // The progress dialog opened here is closed in faceDetectResult when no face is
                // found, or in onSuccess or onFailure.
                showPluginDialog();
                if (TextUtils.isEmpty(mFaceId)) {
                    //faceID为空,说明没有经过人脸检测，需要先进行人脸检测
                    FaceDataManager.getInstance().faceDetect(mPhotoFile, this);
                } else {
                    //faceID不空，说明经过人脸检测，直接调用上传接口
                    FaceDataManager.getInstance().upLoadFacePhoto(mPhotoFile.getAbsolutePath(), mFaceId, this);
                }
                break;
        }
    }

    private void openCamera() {
        Intent intent = new Intent(this, CustomCameraActivity.class);
        // Request code 260 is the one onActivityResult checks.
        this.startActivityForResult(intent, 260);
    }

    public String getFaceId() {
        return mFaceId;
    }

    /**
     * Outside touches are ignored and keyListener swallows back, so the user must press a button.
     * Both buttons finish this screen; the second one first opens trial verification with the new
     * face id at the default similarity of 85.
     */
    private void showUploadSucDialog() {
        String content = "照片上传成功，是否尝试进行人脸识别验证？";
        final NormalDialog dialog = Utils.dialog(this, content);
        dialog.isTitleShow(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keyListener);
        dialog.btnText("不了", "验证");
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                AddFacePhotoActivity.this.finish();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                FaceTryToVerify.doStartActivity(AddFacePhotoActivity.this, mFaceId, FaceConstant.DEFAULT_FACE_SIMILARITY, "尝试验证");
                AddFacePhotoActivity.this.finish();
            }
        });
        dialog.show();
    }

    private void showPluginDialog() {
        if (mPlugin != null) {
            mPlugin.showDialog(this, "正在上传请稍后...");
        }
    }

    private void hidePluginDialog() {
        if (mPlugin != null && mPlugin.isShowing()) {
            mPlugin.dismissDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only camera result code 200 with non-null data counts as a capture; any other outcome
        // leaves the screen as it was.
        if (requestCode == 260) {
            switch (resultCode) {
                case 200:
                    if (data != null) {
                        isOpenCamera = true;
                        mLlyAddPhotoTips.setVisibility(View.GONE);
                        mRLyShowAndUpLoad.setVisibility(View.VISIBLE);
                        String path = data.getStringExtra(CustomCameraActivity.PHOTO_PATH);

                        // Preview and upload use the compressed file, and the raw capture at path
                        // is deleted right after.
                        mPhotoFile = PictureUtil.compressFile(path);

                        PictureUtil.deleteTempFile(path);

                        Utils.displayImage("file://" + mPhotoFile.getAbsolutePath(), mImageView);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void faceDetectResult(FaceDetectBean faceDetectBean) {
        // A null result or an empty face list counts as no face: the dialog closes and the user is
        // asked to retake.
        if (faceDetectBean == null || faceDetectBean.getFace().size() <= 0) {
            hidePluginDialog();
            ToastView.toast(AddFacePhotoActivity.this, "无法识别到脸部，请重新拍照上传", "l");
        } else {
            // Only the first detected face is used. The id is kept, so if the upload then fails,
            // confirming again skips detection.
            mFaceId = faceDetectBean.getFace().get(0).getFace_id();
            log.e("faceId-->" + mFaceId);
            //faceDetect 成功 调用上传接口
            FaceDataManager.getInstance().upLoadFacePhoto(mPhotoFile.getAbsolutePath(), mFaceId, this);
        }
    }



    /**
     * Deletes the photo before anything else, then branches on mType only when the result is
     * non-null. A null result just closes the dialog and leaves the screen open. Unknown types
     * behave like TYPE_NORMAL.
     */
    @Override
    public void onSuccess(Object result) {
        //删除文件
        if (mPhotoFile != null) {
            PictureUtil.deleteTempFile(mPhotoFile.getAbsolutePath());
        }

        hidePluginDialog();

        if (result != null) {
            switch (mType) {
                case TYPE_NORMAL:
                    showUploadSucDialog();
                    break;
                case TYPE_FROM_ATTENDANCE:
                    Intent intent = new Intent();
                    //告诉外界上传成功
                    this.setResult(UPLOAD_PHOTO_SUC, intent);
                    this.finish();
                    break;
                default:
                    showUploadSucDialog();
                    break;
            }
        }
    }

    @Override
    public void onFailure(String error) {
        hidePluginDialog();
        ToastView.toast(this, error);
    }

    /**
     * Consumes the first back press (repeat count 0) so the success dialog cannot be closed with
     * back; other keys pass through.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }

            return false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPhotoFile != null) {
                PictureUtil.deleteTempFile(mPhotoFile.getAbsolutePath());
            }
            if (mType == TYPE_FROM_ATTENDANCE) {
                if (isOpenCamera) {
                    //上传失败
                    Intent intent = new Intent();
                    setResult(UPLOAD_PHOTO_FAIL, intent);
                } else {
                    //启动相机拍照失败
                    Intent intent = new Intent();
                    setResult(OPEN_CAMERA_FAIL, intent);
                }
            }
            finish();
        }
        return false;
    }
}
