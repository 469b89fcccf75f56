/*
 * Shows a swipeable full-screen viewer for the images whose URLs arrive in the launching intent's
 * extras, opening at a given index. The pager adapter builds a zoomable PhotoView for each page as
 * it is needed and records it in mImageViews by index. A page-change listener keeps
 * currentPosition in step with the pager. The long-press handler uses that index to pick both the
 * rendered bitmap to save and the URL whose last path segment names the saved JPEG. A tap or the
 * back key closes the screen with a zoom-out exit animation.
 */
package com.dalrinor.im2.oldcode.adapter.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.im2.utils.tools.IMTools;
import com.dalrinor.utils.BitmapUtil;
import com.dalrinor.utils.Constant;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;

import java.util.ArrayList;
import java.util.List;

public class ShowBigPictureActivity extends BaseActionBarActivity {
    /**
     * Image entries from extra "tag_image_list". Its size fixes both the pager's page count and
     * the length of mImageViews.
     */
    private List<String> msgImageList = new ArrayList<String>();
    private ViewPager mViewPager;
    /**
     * One slot per image, filled when the pager instantiates that page. destroyItem removes the
     * view from the container, but the slot keeps its reference.
     */
    private ImageView[] mImageViews;
    /**
     * Index to open at, from extra "tag_image_list_position", defaulting to 0.
     */
    private int position;
    /**
     * Index of the selected page, written only by onPageSelected. The long-press menu reads it
     * instead of the pressed view.
     */
    private int currentPosition = 0;
    /**
     * Entries of the long-press action sheet. There is only one entry, so any item click leads to
     * the save path.
     */
    private String[] strs = {"保存图片"};
    /**
     * Suffix appended to every non-mail image entry before loading. It stays empty unless extra
     * "tag_image_warter" is present.
     */
    private String warter = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_chat_picture);
        bundle = new Bundle();
        // From here on, bundle holds the intent's extras rather than the saved instance state
        // passed to onCreate.
        bundle = getIntent().getExtras();
        // Unchecked cast: the extra must be a serialized List of strings. If it is missing, the
        // size call below throws.
        msgImageList = (List<String>) bundle.getSerializable("tag_image_list");
        //加水印
        if (bundle.getString("tag_image_warter") != null) {
            warter = bundle.getString("tag_image_warter");
        }
        position = bundle.getInt("tag_image_list_position", 0);
        // Sized once from the list. The adapter never resizes it, so the list must not change
        // length while the screen is open.
        mImageViews = new ImageView[msgImageList.size()];
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public int getCount() {
                return msgImageList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view stored for this index. It does not use the object argument.
                container.removeView(mImageViews[position]);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView imageView = new PhotoView(getApplicationContext());
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(lp);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Stored before the listeners are attached, so that a long press can find the view
                // through currentPosition.
                mImageViews[position] = imageView;
                imageView.enable();
                //这里传入的是原始图
                if (getIntent().getBooleanExtra("isMail", false)) {
                    Utils.displayImage((msgImageList.get(position)), imageView);
                } else {
                    Utils.originalPic((msgImageList.get(position) + warter), imageView);
                }

                container.addView(imageView);
                imageView.setOnClickListener(picListener);
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Enabling the drawing cache lets getDrawingCache return what the current
                        // page's view draws. That bitmap is captured here, before the action sheet
                        // appears.
                        mImageViews[currentPosition].setDrawingCacheEnabled(true);
                        dialog(mImageViews[currentPosition].getDrawingCache(), strs);
                        return false;
                    }
                });

                return imageView;
            }

        });
        //页面改变
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // The only place currentPosition changes, so it always follows the pager's
                // selection.
                currentPosition = arg0;
            }
        });
        // Jumps to the requested start page only after the adapter and the listener are both in
        // place.
        mViewPager.setCurrentItem(position);
    }

    /**
     * Shows an action sheet titled "请选择". Any item click takes the URL that Utils.originalImageUrl
     * gives for the current entry and keeps its last path segment as the file name. For example,
     * ".../img/abc" becomes "abc", and the bitmap captured at long-press time is written as
     * "abc.jpg" under Constant.Config.cacheDir + "/file/".
     */
    private void dialog(final Bitmap bitmap, String[] strings) {
        final ActionSheetDialog dialog = new ActionSheetDialog(this, strings, null);
        dialog.title("请选择").titleTextSize_SP(16).titleTextColor(Color.BLACK).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                //保存图片到本地
                String url = Utils.originalImageUrl(msgImageList.get(currentPosition));
                // If the URL has no '/', lastIndexOf gives -1, so the substring starts at 0 and
                // the whole URL becomes the name.
                final String result = url.substring(url.lastIndexOf('/') + 1);
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        BitmapUtil.saveBitmap(ShowBigPictureActivity.this, bitmap, Constant.Config.cacheDir + "/file/", result + ".jpg", true);

                    }
                };
                // The write runs inside the runnable handed to IMTools.submitSingle. The toast and
                // dismiss below are not tied to its completion.
                IMTools.submitSingle(runnable);
                ToastView.toast(ShowBigPictureActivity.this, "图片保存成功", "");
                dialog.dismiss();
            }
        });

    }

    /**
     * Tapping any page closes the viewer. Passing 0 as the enter animation means only this
     * screen's zoom_out exit is animated.
     */
    private View.OnClickListener picListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            finish();
            overridePendingTransition(0, R.anim.zoom_out);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled exactly like a tap. Because the method returns here, the superclass key
        // handling is skipped for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.zoom_out);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
