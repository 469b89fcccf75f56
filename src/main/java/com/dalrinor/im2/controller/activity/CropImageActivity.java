package com.dalrinor.im2.controller.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.view.cropimage.CropImageHelper;
import com.dalrinor.view.cropimage.CropImageView;

/**
 * Crops the picture at the "path" extra with a square box (for an avatar) and returns the saved
 * crop's path in the "path" extra of the result. The box can be moved, resized and the picture
 * turned by 90 degrees; the loading view shows while the picture is loaded or turned.
 */
public class CropImageActivity extends BasicActivity implements View.OnClickListener {

    /** Shown on message 2000 and hidden on 2001 by CropImageHandler. */
    View loadingView;
    final Handler mHandler = new CropImageHandler(this);
    private CropImageHelper cropHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        loadingView = findViewById(R.id.crop_image_loading);
        CropImageView cropView = (CropImageView) findViewById(R.id.crop_image_view);
        findViewById(R.id.crop_image_cancel).setOnClickListener(this);
        findViewById(R.id.crop_image_rotate).setOnClickListener(this);
        findViewById(R.id.crop_image_save).setOnClickListener(this);

        Bitmap bitmap = decodeForScreen(getIntent().getStringExtra("path"));
        if (bitmap == null) {
            ToastUtils.showToast("图片加载失败");
            finish();
            return;
        }
        cropHelper = new CropImageHelper(this, cropView, mHandler);
        cropHelper.setBitmap(bitmap);
    }

    /** Decodes the picture at about the screen's size, so a camera photo does not fill the memory. */
    private Bitmap decodeForScreen(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.crop_image_cancel) {
            finish();
        } else if (id == R.id.crop_image_rotate) {
            cropHelper.rotateImage(90F);
        } else if (id == R.id.crop_image_save) {
            String path = cropHelper.saveBitmap(cropHelper.getPreviewBitmap());
            if (path == null) {
                ToastUtils.showToast("图片保存失败");
                return;
            }
            Intent data = new Intent();
            data.putExtra("path", path);
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
