/*
 * Full-screen preview of chosen pictures: a pager of images sits above a horizontal gallery strip.
 * The paths passed in under "selects" stay fixed as the pages, while a separate list records what
 * is still selected. The title-bar button toggles the current page in and out of that list and
 * shows its 1-based place in it. Leaving returns the list with result code 1234. The send button
 * returns it with 1001, or, when MultiImageSelectorActivity.callback is set, compresses the files
 * first and returns their paths with 10086.
 */
package com.dalrinor.im2.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.im2.controller.adapter.GalleryAdapter;
import com.dalrinor.im2.controller.adapter.ImageVPAdapter;
import com.dalrinor.im2.pic.MultiImageSelectorActivity;
import com.dalrinor.im2.view.CustomRecycleView;
import com.dalrinor.utils.PictureUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicturePreviewActivity extends EasyActionBarActivity {
    CustomRecycleView recyclerView;
    private LinearLayoutManager layoutManager;
    ViewPager viewPager;
    private ImageVPAdapter pagerAdapter;
    GalleryAdapter galleryAdapter;
    TextView tv_send;
    private TextView selectButton;
    //传入传出的值
    private List<String> previewPaths;
    /**
     * Always an ArrayList, so the result-intent casts hold.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Set to true by a gallery tap before the pager is moved; nothing in this class resets it.
     */
    boolean scrollFromGallery = false;


    /**
     * Shared by back press and activityDidFinish, so both exits hand back the current selection,
     * edits included, under result code 1234.
     */
    private void returnSelectedResult(){
        Intent intent = new Intent();
        intent.putStringArrayListExtra("selects", (ArrayList<String>) selectedPaths);
        setResult(1234, intent);
        finish();
    }

    @Override
    protected void activityDidFinish() {
        returnSelectedResult();
    }

    public void updateSelectState(){
        // indexOf finds the current page's path in the selection; for a selection [a, b, c] on
        // page b it returns 1 and the button shows 2.
        int selectIndex = selectedPaths.indexOf(previewPaths.get(viewPager.getCurrentItem()));
        if (selectIndex != -1){
            selectButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bluecircle));
            selectButton.setText(""+(selectIndex + 1));
        }else {
            selectButton.setBackground(ContextCompat.getDrawable(this, R.mipmap.deselect));
            selectButton.setText("");
        }
    }

    @Override
    public void initData() {
        // The intent must carry a non-empty "selects" list: addAll below rejects null and
        // updateSelectState reads the first page.
        previewPaths = getIntent().getStringArrayListExtra("selects");
        //新的selectPaths，不管是修改已选文件还是直接返回或发送，都不对原数组进行修改，操作完后返回都是操作selectPaths
        selectedPaths.clear();
        selectedPaths.addAll(previewPaths);
    }

    /**
     * Relies on selectButton and galleryAdapter created in initView, so it must run after it.
     */
    @Override
    public void initListener() {
        viewPager.addOnPageChangeListener(new PicturePageChangeListener(this));
        //勾选和取消勾选
        selectButton.setOnClickListener((view) -> {
            // A path not yet selected is appended, so its number is the new list size. Removing
            // one shifts every later number down by one, which is why the gallery is redrawn
            // afterwards.
            if (selectedPaths.indexOf(previewPaths.get(viewPager.getCurrentItem())) == -1){
                selectedPaths.add(previewPaths.get(viewPager.getCurrentItem()));
                selectButton.setBackground(ContextCompat.getDrawable(this, R.drawable.bluecircle));
                selectButton.setText(""+(selectedPaths.indexOf(previewPaths.get(viewPager.getCurrentItem()))+1));
            } else {
                selectedPaths.remove(previewPaths.get(viewPager.getCurrentItem()));
                selectButton.setBackground(ContextCompat.getDrawable(this, R.mipmap.deselect));
                selectButton.setText("");
            }
            galleryAdapter.notifyDataSetChanged();
        });
        //完成
        tv_send.setOnClickListener((view) -> {
            if (MultiImageSelectorActivity.callback == null) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("selects", (ArrayList<String>) selectedPaths);
                setResult(1001, intent);
                finish();
            } else {
                // With a callback set, the selection is replaced by the compressed files' absolute
                // paths in the order the files come back.
                PictureUtil.compress(PicturePreviewActivity.this, selectedPaths, (files) -> {
                    selectedPaths.clear();
                    for (File file : files) {
                        selectedPaths.add(file.getAbsolutePath());
                    }
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("selects", (ArrayList<String>) selectedPaths);
                    setResult(10086, intent);
                    finish();
                });
            }
        });

        galleryAdapter.setOnItemClickListener((view, position, index) -> {
            //记录点击背景时，不需要滑动gallery
            scrollFromGallery = true;
            recyclerView.scrollToItem(position);
            viewPager.setCurrentItem(index);
        });

        recyclerView.setOnFocusChangeListener(
                (view, hasFocus) -> {
                    // When the strip gains focus, it jumps back to its start and passes focus to
                    // the first child; with no children, nothing happens.
                    if (hasFocus) {
                        if (recyclerView.getChildCount() > 0) {
                            layoutManager.scrollToPositionWithOffset(0, 0);
                            recyclerView.getChildAt(0).requestFocus();
                        }
                    }
                });
    }

    /**
     * Needs previewPaths from initData. It builds the 20 dp select button in code and adds it to
     * the title bar, then sets the gallery and pager adapters; updateSelectState runs last because
     * it reads the button and the pager's current page.
     */
    @Override
    public void initView() {
        setTitle("已选择");
        tv_send.setText(getIntent().getStringExtra("btn"));
        layoutManager = new LinearLayoutManager(PicturePreviewActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        galleryAdapter = new GalleryAdapter(this, previewPaths, selectedPaths);
        recyclerView.setAdapter(galleryAdapter);
        selectButton = new TextView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(SizeUtils.dpToPx(this,20.0F),SizeUtils.dpToPx(this,20.0F));
        selectButton.setLayoutParams(layoutParams);
        selectButton.setGravity(Gravity.CENTER);
        selectButton.setTextColor(Color.WHITE);
        addRightItemView(selectButton);
        pagerAdapter = new ImageVPAdapter(getSupportFragmentManager(), previewPaths);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        updateSelectState();
    }

    @Override
    public void onBackPressed() {
        returnSelectedResult();
    }

    @Override
    public int onCreateView() {
        return R.layout.activity_picture_preview;
    }

}
