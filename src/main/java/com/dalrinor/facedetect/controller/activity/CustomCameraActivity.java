package com.dalrinor.facedetect.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.dalrinor.facedetect.model.interfaces.CameraPhotoListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照：预览前置摄像头（没有则用默认摄像头），点击画面拍照，照片路径以 PHOTO_PATH 返回，结果码 200。
 */
public class CustomCameraActivity extends Activity implements SurfaceHolder.Callback, CameraPhotoListener {
    public static final String PHOTO_PATH = "photo_path";
    private static final int RESULT_PHOTO = 200;

    private Camera camera;
    private SurfaceView surfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
        surfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
    }

    private void takePicture() {
        if (camera == null) {
            return;
        }
        surfaceView.setEnabled(false);
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera cam) {
                File file = new File(getExternalCacheDir(), "face_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (IOException e) {
                    setResult(RESULT_CANCELED);
                    finish();
                    return;
                }
                takePhotoSuccess(file.getAbsolutePath());
            }
        });
    }

    @Override
    public void takePhotoSuccess(String photoPath) {
        Intent data = new Intent();
        data.putExtra(PHOTO_PATH, photoPath);
        setResult(RESULT_PHOTO, data);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open(frontCameraId());
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
