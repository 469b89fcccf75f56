/*
 * Shows a swipeable, zoomable gallery of the image addresses passed in the intent extras, opening
 * at a given index. The pager adapter creates one PhotoView per page and stores it in mImageViews,
 * and the page listener keeps currentPosition in step with the visible page. Tapping an image
 * toggles the action bar. The "更多" button opens an action sheet whose save option writes the
 * current page's on-screen bitmap to the cache folder, named after the image address.
 */
package com.dalrinor.im.view.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.im.tools.IMTools;
import com.dalrinor.utils.BitmapUtil;
import com.dalrinor.utils.Constant;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示大图图片
 */
public class ShowBigPictureActivity extends BaseActionBarActivity {
    private ViewPager mViewPager;
    /**
     * One slot per image, filled only when the pager instantiates that page, so slots for pages
     * not yet built stay null.
     */
    private ImageView[] mImageViews;
    private List<String> msgImageList = new ArrayList<String>();
    private int position;
    /**
     * Index of the visible page, read by the "更多" button and the save handler to pick the view and
     * the address.
     */
    private int currentPosition = 0;
    /**
     * The only action-sheet entry; the click handler ignores the item index, so any pick saves.
     */
    private String[] strs = {"保存图片"};

    private ActionMenuManager actionMenuManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_picture);
        actionMenuManager = new ActionMenuManager();
        actionMenuManager.setText("图片预览").setBack().setRightText("更多", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the drawing cache on, getDrawingCache returns a bitmap of what the view
                // currently draws, which is what gets saved rather than the source file.
                mImageViews[currentPosition].setDrawingCacheEnabled(true);
                dialog(mImageViews[currentPosition].getDrawingCache(), strs);
            }
        });
        Bundle bundle = new Bundle();
        bundle = getIntent().getExtras();
        // The list size fixes both the length of mImageViews and the pager's page count.
        msgImageList = (List<String>) bundle.getSerializable("tag_image_list");
        // Starting page, 0 when the extra is absent.
        position = bundle.getInt("tag_image_list_position", 0);
        mImageViews = new ImageView[msgImageList.size()];
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        mViewPager.setAdapter(new PagerAdapter() {

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final PhotoView view = new PhotoView(getApplicationContext());
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Stored by index so the "更多" button and destroyItem can reach the view later.
                mImageViews[position] = view;
                // enable() turns on PhotoView's zoom gestures.
                view.enable();
                // The "isMail" extra chooses the loader: Utils.displayImage when true,
                // Utils.originalPic otherwise.
                if (getIntent().getBooleanExtra("isMail", false)) {
                    Utils.displayImage(msgImageList.get(position), view);
                } else
                    Utils.originalPic(msgImageList.get(position), view);
                container.addView(view);
                view.setOnClickListener(picListener);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view stored for this index instead of using the object argument;
                // both are the same view because instantiateItem returns it.
                container.removeView(mImageViews[position]);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by the view itself, as instantiateItem returns the PhotoView.
                return view == object;
            }

            @Override
            public int getCount() {
                return msgImageList.size();
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The page listener is registered first, so moving to a non-zero start page fires
        // onPageSelected and sets currentPosition.
        mViewPager.setCurrentItem(position);
    }

    /**
     * Each PhotoView gets this listener, so a tap on any image shows or hides the action bar.
     */
    private View.OnClickListener picListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            actionMenuManager.setMenuGoneOrVisible();
        }
    };

    /**
     * The bitmap is captured when the sheet opens, so the saved image is the one on screen at that
     * moment.
     */
    private void dialog(final Bitmap bitmap, String[] strs) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this, strs, null);
        dialog.title("请选择").titleTextSize_SP(16f).titleTextColor(Color.BLACK).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String s = Utils.originalImageUrl(msgImageList.get(currentPosition));
                final String result = s.substring(s.lastIndexOf('/') + 1);
                IMTools.submitSingle(new Runnable() {
                    @Override
                    public void run() {
                        // The write is handed to IMTools.submitSingle and goes to the cacheDir
                        // plus "/file/" folder.
                        BitmapUtil.saveBitmap(ShowBigPictureActivity.this, bitmap, Constant.Config.cacheDir + "/file/", result + ".jpg", true);
                    }
                });
                ToastView.toast(ShowBigPictureActivity.this, "图片保存成功", "");
                dialog.dismiss();
            }
        });
    }
}
