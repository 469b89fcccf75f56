/*
 * Hosts the image-grid fragment and routes the user's picks back to whoever opened this screen.
 * Each of the four static starters packs the max count, mode, camera flag, button text and
 * optional preselected paths into the Intent. initView copies these into the arguments of the
 * fragment it adds to R.id.image_grid. Results go back through the static callback, which only
 * startWithCallback sets, or through setResult for callers that used startActivityForResult. The
 * fragment reports its camera target file and its selections through the Callback methods
 * implemented here.
 */
package com.dalrinor.im2.pic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 多图选择
 */
public class MultiImageSelectorActivity extends EasyActionBarActivity implements MultiImageSelectorFragment.Callback {

    private MultiImageSelectorFragment fragment;
    private File cameraFile;
    private int maxSelectCount;
    private ArrayList<String> defaultList = new ArrayList<String>();

    /**
     * Shared by every instance. startWithCallback sets it, and the other starters and finish clear
     * it. The fragment checks it to choose between compressing for the callback and returning a
     * JSON result.
     */
    public static Action1 callback;

    public static void startWithCallback(FragmentActivity context, int maxSelect, int mode,
                                         boolean showCamera, String rightText, Action1<? super List<String>> callback) {
        // Stored before launching so it is already in place when the new activity and its fragment
        // read it.
        MultiImageSelectorActivity.callback = callback;
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorFragment.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra("btn", rightText);
        intent.putExtra(MultiImageSelectorFragment.EXTRA_SELECT_COUNT, maxSelect);
        intent.putExtra(MultiImageSelectorFragment.EXTRA_SELECT_MODE, mode);
        context.startActivity(intent);
    }

    public static void startForResult(FragmentActivity context, int maxSelect, int mode,
                                      boolean showCamera, String rightText, int requestCode) {
        MultiImageSelectorActivity.callback = null;
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorFragment.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorFragment.EXTRA_SELECT_COUNT, maxSelect);
        intent.putExtra("btn", rightText);
        intent.putExtra(MultiImageSelectorFragment.EXTRA_SELECT_MODE, mode);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startForResultWithList(FragmentActivity context, ArrayList<String> defaultList, int maxSelect, int mode,
                                              boolean showCamera, String rightText, int requestCode) {
        MultiImageSelectorActivity.callback = null;
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorFragment.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorFragment.EXTRA_SELECT_COUNT, maxSelect);
        intent.putExtra("btn", rightText);
        intent.putExtra(MultiImageSelectorFragment.EXTRA_SELECT_MODE, mode);
        // An empty list is not attached, so initView keeps the field's empty default.
        if (defaultList.size() > 0) {
            intent.putExtra(MultiImageSelectorFragment.EXTRA_DEFAULT_SELECTED_LIST, defaultList);
        }
        context.startActivityForResult(intent, requestCode);
    }

    public static void startForResultWithOriginSize(FragmentActivity context, ArrayList<String> defaultList, int maxSelect, int mode,
                                                    boolean showCamera, boolean originSize, String rightText, int requestCode) {
        MultiImageSelectorActivity.callback = null;
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorFragment.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorFragment.EXTRA_SELECT_COUNT, maxSelect);
        intent.putExtra("btn", rightText);
        // Always true here, which makes the fragment show the original-size checkbox; originSize
        // sets whether it starts checked.
        intent.putExtra("needShowOriginImage", true);
        intent.putExtra("originSize", originSize);
        intent.putExtra(MultiImageSelectorFragment.EXTRA_SELECT_MODE, mode);
        if (defaultList.size() > 0) {
            intent.putExtra(MultiImageSelectorFragment.EXTRA_DEFAULT_SELECTED_LIST, defaultList);
        }
        context.startActivityForResult(intent, requestCode);
    }

    public String getBtnText() {
        return getIntent().getStringExtra("btn");
    }

    @Override public void finish() {
        // Clearing after finish keeps the static callback from outliving this screen.
        super.finish();
        MultiImageSelectorActivity.callback = null;
    }

    @Override
    public void initView() {

        setTitle("全部图片");

        Intent intent = getIntent();
        // Stays -1 when no count was passed. The fragment compares the selection size against this
        // value, and a size never equals -1.
        maxSelectCount = intent.getIntExtra(MultiImageSelectorFragment.EXTRA_SELECT_COUNT, -1);
        int mode = intent.getIntExtra(MultiImageSelectorFragment.EXTRA_SELECT_MODE, MultiImageSelectorFragment.MODE_MULTI);
        boolean isShow = intent.getBooleanExtra(MultiImageSelectorFragment.EXTRA_SHOW_CAMERA, false);
        // Preselected paths are used only in multi mode, which matches the fragment reading its
        // initial selection only in that mode.
        if (mode == MultiImageSelectorFragment.MODE_MULTI && intent.hasExtra(MultiImageSelectorFragment.EXTRA_DEFAULT_SELECTED_LIST)) {
            defaultList = intent.getStringArrayListExtra(MultiImageSelectorFragment.EXTRA_DEFAULT_SELECTED_LIST);
        }
        // 默认值
        Bundle bundle = new Bundle();
        bundle.putInt(MultiImageSelectorFragment.EXTRA_SELECT_COUNT, maxSelectCount);
        bundle.putInt(MultiImageSelectorFragment.EXTRA_SELECT_MODE, mode);
        bundle.putBoolean(MultiImageSelectorFragment.EXTRA_SHOW_CAMERA, isShow);
        // Passed under EXTRA_DEFAULT_RESULT, which is the key the fragment reads as its initial
        // selection.
        bundle.putStringArrayList(MultiImageSelectorFragment.EXTRA_DEFAULT_RESULT, defaultList);
        setupFragment(bundle);
    }

    private void setupFragment(Bundle bundle) {
        fragment = new MultiImageSelectorFragment();
        fragment.setArguments(bundle);

        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.image_grid, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public int onCreateView() {
        return R.layout.activity_default;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照返回
        if (resultCode == RESULT_OK && requestCode == 153) {
            if (cameraFile == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("event", getIntent().getStringExtra("apply"));
            intent.putExtra("result", cameraFile.getAbsolutePath());
            // Result code 51 carries the single photo path under "result" for callers that used
            // startActivityForResult.
            setResult(51, intent);
            if (callback != null) {
                // In callback mode the photo is appended to the fragment's live selection list, so
                // the callback receives the earlier picks plus the new shot.
                List<String> paths = fragment.getSelectedImages();
                paths.add(cameraFile.getAbsolutePath());
                callback.call(paths);
            }
            finish();
        }
    }

    @Override
    public void onCameraShot(File imageFile) {
        // Called from the fragment's onViewCreated when the camera cell is shown, and again from
        // the fragment's own result handling.
        cameraFile = imageFile;
    }

    @Override
    public void onMultiImageSelected(List<String> paths) {
        // The fragment finishes the activity itself after this call.
        if (callback != null) callback.call(paths);
    }

    @Override
    public void onSingleImageSelected(String path) {
        // In single mode, path is the compressed file from the fragment. It is returned with
        // RESULT_OK, and the caller's "apply" extra is echoed back as "event".
        Intent data = new Intent();
        data.putExtra("event", getIntent().getStringExtra("apply"));
        data.putExtra("result", path);
        setResult(RESULT_OK, data);
        finish();
    }

}
