/*
 * Runs one face-verification round: on creation it reads the caller's extras, opens a custom
 * camera screen, and when a photo comes back it compresses it, shows it, and hands it to
 * FaceDataManager for detection. The detect callback deletes the compressed copy, takes the first
 * detected face's id and asks FaceDataManager to compare it with the face id passed in. The
 * compare callback passes the score on to faceCompareFinish. The loading spinner is shown before
 * detection and hidden either when detection finds no face or when comparison returns. Each
 * failure dialog offers a retry that reopens the camera, and exits report NOT_TAKE_PHOTO or
 * OPEN_CAMERA_FAIL as the result code.
 */
package com.dalrinor.facedetect.controller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.facedetect.model.FaceDataManager;
import com.dalrinor.facedetect.model.bean.FaceBean;
import com.dalrinor.facedetect.model.bean.FaceCompareBean;
import com.dalrinor.facedetect.model.bean.FaceDetectBean;
import com.dalrinor.facedetect.model.interfaces.FaceCompareListener;
import com.dalrinor.facedetect.model.interfaces.FaceDetectListener;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.PictureUtil;
import com.dalrinor.utils.Utils;
import com.telnozo.utils.log;

import java.io.File;

public class FaceVerifyActivity extends BaseActionBarActivity implements FaceCompareListener, FaceDetectListener {
    /**
     * Result codes sent back to the caller: OPEN_CAMERA_FAIL when the camera screen returns
     * anything but 200, and NOT_TAKE_PHOTO when the user backs out or the camera returns no data.
     */
    public static final int OPEN_CAMERA_SUC = 300;
    public static final int OPEN_CAMERA_FAIL = 301;
    public static final int NOT_TAKE_PHOTO = 302;
    /**
     * Values for the "type" extra; a launch through doStartActivity carries no type, and
     * Bundle.getInt then yields 0, which is TYPE_NORMAL.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_FROM_ATTENDANCE = 1;

    //标题栏
    private String mTitleText = "人脸验证";
    //man的faceId
    private String mFaceId1;
    //wo的faceId
    private String mFaceId2;
    //图片显示
    private ImageView mImgVerifyPhoto;
    //菊花
    private NativePlugin mPlugin;

    //相似度
    private int mSimilarityResult;
    //人脸检测 比对的期望相似度 外部传递
    protected int mSimilarityExpected = 80;
    /**
     * Compressed copy of the captured photo; it is sent to detection and deleted as soon as the
     * detect callback runs, so it is only usable between those two points.
     */
    private File mWaitForVerifyFile = null;
    private int mType = TYPE_NORMAL;
    private int mCompareCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_verify);

        mPlugin = new NativePlugin(this);
        // initIntent runs before initTitleBar because the title text shown in the bar comes from
        // the extras.
        initIntent();
        initTitleBar();
        initView();
        // The camera opens at once, so this screen itself only ever shows the returned photo, the
        // spinner and dialogs.
        openCamera();
    }

    /**
     * Starts verification without waiting for a result; the bundle has no type key, so the
     * activity runs as TYPE_NORMAL.
     */
    public static void doStartActivity(Context context, String faceId1, int similarityExpected, String title) {
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        intent.putExtras(getFaceBundle(faceId1, similarityExpected, title));
        context.startActivity(intent);
    }

    /**
     * Result-returning variant; context must be an Activity because it is cast to call
     * startActivityForResult, and the mType parameter is written to the "type" extra.
     */
    public static void doStartActivityForResult(Context context, int requestCode, int mType, String faceId1, int similarityExpected, String title) {
        Intent intent = new Intent(context, FaceVerifyActivity.class);
        intent.putExtras(getFaceBundle(mType, faceId1, similarityExpected, title));
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * The keys written here are the same ones initIntent reads back.
     */
    public static Bundle getFaceBundle(String faceId1, int similarityExpected, String title) {
        Bundle data = new Bundle();
        data.putString("faceId", faceId1);
        data.putInt("similarity", similarityExpected);
        data.putString("title", title);
        return data;
    }

    public static Bundle getFaceBundle(int type, String faceId1, int similarityExpected, String title) {
        Bundle data = new Bundle();
        data.putInt("type", type);
        data.putString("faceId", faceId1);
        data.putInt("similarity", similarityExpected);
        data.putString("title", title);
        return data;
    }

    /**
     * 打开照相机
     */
    protected void openCamera() {
        Intent intent = new Intent(this, CustomCameraActivity.class);
        // Request code 260 is the one onActivityResult checks; results for any other request code
        // are ignored there.
        startActivityForResult(intent, 260);
    }

    /**
     * 调用人脸比对接口
     *
     * @param faceId1 face_id
     */
    private void faceCompare(String faceId1, String faceId2) {
        // The result arrives asynchronously in faceCompareResult, since the activity passes itself
        // as the listener.
        FaceDataManager.getInstance().faceCompare(faceId1, faceId2, this);
    }
    /**
     * 显示加载菊花
     */
    private void showPluginDialog() {
        if (mPlugin != null) {
            mPlugin.showDialog(this, "");
        }
    }

    /**
     * 隐藏加载菊花
     */
    private void hidePluginDialog() {
        // Checking isShowing makes a second hide, after the dialog is already gone, do nothing.
        if (mPlugin != null && mPlugin.isShowing()) {
            mPlugin.dimissDialog();
        }
    }

    /**
     * Shared by both failure dialogs: returning true for the first back press consumes it, so back
     * can't close the dialog and the user must pick a button; repeated key events, with a repeat
     * count above 0, are not consumed.
     */
    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else {
                return false;
            }
        }
    };
    /**
     * 人脸验证失败之后弹出提示框
     */
    private void showDialogInFailure() {
        String s = "尝试验证失败  你好像不是原主人~";
        final NormalDialog dialog = Utils.dialog(this, s);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keyListener);
        dialog.btnText("取消", "再试一次");
        // The first button dismisses and finishes the activity without setting a result; the
        // second dismisses and reopens the camera for another attempt.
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
                              }
        );
        dialog.show();
    }

    /**
     * 人脸验证失败之后弹出提示框
     */
    private void showDialogInVerifyFailure(String msg) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(keyListener);
        // One-button dialog with no title, so its only way out is a retry through the camera.
        dialog.isTitleShow(false).btnNum(1).btnText("再试一次").btnTextColor(Color.parseColor("#218dff"));
        dialog.content(msg);
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                      openCamera();
                                  }
                              }
        );
        dialog.show();
    }

    /**
     * 初始化传递过来的参数
     */
    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so type falls back to TYPE_NORMAL and
        // similarity to 0, replacing the field's initial 80 either way.
        mType = bundle.getInt("type");
        mTitleText = bundle.getString("title");
        mFaceId1 = bundle.getString("faceId");
        mSimilarityExpected = bundle.getInt("similarity");
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        ActionMenuManager mManager = new ActionMenuManager();
        mManager.setBackText("返回").setText(mTitleText);
        // The action-bar back button reports NOT_TAKE_PHOTO, the same result the hardware back key
        // gives in onKeyDown.
        setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(FaceVerifyActivity.NOT_TAKE_PHOTO, intent);
                finish();
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        mImgVerifyPhoto = (ImageView) findViewById(R.id.img_face_verify_photo);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 260) {
            // 200 is treated as the camera's success code; with data present, the photo path comes
            // from the PHOTO_PATH extra.
            switch (resultCode) {
                case 200:
                    if (data != null) {
                        String photoPath = data.getStringExtra(CustomCameraActivity.PHOTO_PATH);
                        mWaitForVerifyFile = PictureUtil.compressFile(photoPath);
                        // 删除拍摄的照片
                        PictureUtil.deleteTempFile(photoPath);
                        Utils.displayImage("file://" + mWaitForVerifyFile.getAbsolutePath(), mImgVerifyPhoto);
                        // The spinner is shown before detection starts; faceDetectResult or
                        // faceCompareResult hides it later.
                        showPluginDialog();
                        FaceDataManager.getInstance().faceDetect(mWaitForVerifyFile, this);
                    } else {
                        Intent intent = new Intent();
                        setResult(FaceVerifyActivity.NOT_TAKE_PHOTO, intent);
                        finish();
                    }
                    break;
                default:
                    // Any other result code, including the user cancelling the camera, ends the
                    // screen with OPEN_CAMERA_FAIL.
                    Intent intent2 = new Intent();
                    setResult(FaceVerifyActivity.OPEN_CAMERA_FAIL, intent2);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void faceCompareResult(FaceCompareBean faceCompareBean) {
        hidePluginDialog();
        if (faceCompareBean != null) {
            // The similarity is cast to int, which truncates: a score of 79.9 becomes 79.
            mSimilarityResult = (int) faceCompareBean.getSimilarity();
            log.e("相似度similarity-->" + mSimilarityResult);
            faceCompareFinish(mSimilarityResult);
        } else {
            // A null bean means the request failed or could not be parsed, and it is reported as
            // similarity 0.
            faceCompareFinish(0);
        }
    }

    /**
     * Hook that receives the comparison score, 0 when comparison failed; in this class it only
     * writes a log line.
     */
    public void faceCompareFinish(int similarityResult) {
        log.e("相似度similarity-->" + mSimilarityResult);
    }

    @Override
    public void faceDetectResult(FaceDetectBean faceDetectBean) {
        //将等待人脸验证的图片删除
        PictureUtil.deleteTempFile(mWaitForVerifyFile.getAbsolutePath());
        // Only the first detected face is used; a null bean and an empty face list both count as
        // no face and lead to the retry dialog.
        if (faceDetectBean != null && faceDetectBean.getFace().size() > 0) {
            mFaceId2 = faceDetectBean.getFace().get(0).getFace_id();
            log.e("faceId1-->" + mFaceId1);
            log.e("faceId2-->" + mFaceId2);
            // The spinner stays visible through this second request and is hidden in
            // faceCompareResult.
            faceCompare(mFaceId1, mFaceId2);
        } else {
            hidePluginDialog();
            showDialogInVerifyFailure("没有识别到脸部，请重新拍照");
        }
    }

    /**
     * 点击物理返回按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets NOT_TAKE_PHOTO and finishes; every key, back included, returns false from this
        // method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(FaceVerifyActivity.NOT_TAKE_PHOTO, intent);
            finish();
        }
        return false;
    }
}
