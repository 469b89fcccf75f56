/*
 * Pages through full-screen pictures. It inflates one view per page and stores it by position in
 * the shared views array, so destroyItem removes the same view. Each page loads a default image
 * and offers an original-size download when the source reports one; that download starts at once
 * when the second callback reports true. A long press scans the image for a QR code to choose the
 * menu the activity shows. Taps and drag-exit gestures go back to ShowBigPictureActivity for its
 * animations.
 */
package com.dalrinor.im2.controller.adapter;

import android.animation.ObjectAnimator;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.utils.ZXINGUtils;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.dalrinor.im2.utils.bigpic.BigImageSource;
import com.dalrinor.view.photoview.DragPhotoView;

import java.util.List;

public class BigPicAdapter extends PagerAdapter {
    private ShowBigPictureActivity activity;  //父activity
    private List<BigImageSource> pictures;
    /**
     * Indexes match adapter positions, so the array must be at least pictures.size() long or the
     * store in instantiateItem throws.
     */
    private View[] views;  //用于记录页面（这里一屏只显示一页），并用来做缓存
    /**
     * Set only in the constructor, so it stays the page the viewer opened on even after swipes.
     */
    private int currentPosition;  //当前的position
    /**
     * Menu labels chosen by the QR scan result: save only, or identify QR code plus save.
     */
    private String[] saveOnlyOptions = {"保存图片"};
    private String[] qrAndSaveOptions = {"识别图中二维码", "保存图片"};

    public BigPicAdapter(ShowBigPictureActivity activity, View[] views, int currentPosition, List<BigImageSource> pictures) {
        this.activity = activity;
        this.views = views;
        this.currentPosition = currentPosition;
        this.pictures = pictures;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view stored for this position, which is the same object instantiateItem
        // returned.
        container.removeView(views[position]);
    }

    @Override
    public int getCount() {
        return pictures.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        //获得控件
        View view = activity.getLayoutInflater().inflate(R.layout.showbigpic_vpitem, null);
        final DragPhotoView photoView = (DragPhotoView) view.findViewById(R.id.dragPhoteview);
        photoView.init();
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
        final TextView originPicView = (TextView) view.findViewById(R.id.scan_origin_pic);
        //设置监听图片是否位于最小化
        if (position != currentPosition) {
            // Every page except the opening one may zoom out to scale 0.
            photoView.setMinScale(0.0f);
        }

        photoView.setOnTapListener((photoView1) -> {
            // Tapping the opening page animates back from the photo view, and tapping any other
            // page runs the exit animation.
            if (position == currentPosition) {
                activity.animateBack(photoView1);
            } else {
                activity.animateExit();
            }
        });
        // A finished drag always hands the view to playEnterAnimation; the reported offsets and
        // alpha values are ignored.
        photoView.setOnExitListener((photoView1, x, y, mAlpha, viewAlpha) -> activity.playEnterAnimation(photoView1));
        photoView.setOnLongClickListener((view1) -> {
            // Scanning runs only when the photo view allows a long click. The listener then
            // returns false, so the press is not consumed; a disallowed press returns true and is
            // swallowed.
            if (photoView.isLongClickAllowed()) {
                //识别二维码
                ZXINGUtils.ImageIdentify(activity, pictures.get(position).getCompletUrl(), (result) -> {
                    // A non-empty scan result is stored as the target URL and selects the
                    // two-option menu, while an empty or null result offers save only.
                    if (!TextUtils.isEmpty(result)) {
                        activity.setTargetUrl(result);
                        activity.showImageMenu(qrAndSaveOptions, pictures.get(position));
                    } else {
                        activity.showImageMenu(saveOnlyOptions, pictures.get(position));
                    }
                });
            } else {
                return true;
            }
            return false;
        });
        //获取图片,默认加载
        pictures.get(position).defaultLoad(photoView, (loadSuccess) -> {
            // On failure the original-picture label is reused to show an error and the spinner is
            // hidden; success changes neither view.
            if (!loadSuccess) {
                originPicView.setVisibility(View.VISIBLE);
                originPicView.setText("加载失败");
                progressBar.setVisibility(View.GONE);
            }
        });
        //判断是否显示原图选项
        pictures.get(position).hasHeightDefintion((has) -> {
            if (has) {
                pictures.get(position).getHeightDefintionSize((heightDefintionSize) -> {
                    //显示原图选项
                    activity.runOnUiThread(() -> {
                        originPicView.setVisibility(View.VISIBLE);
                        // Fades the label in from transparent to opaque over 500 ms.
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(originPicView, "alpha", 0f, 1f);
                        objectAnimator.setDuration(500);
                        objectAnimator.start();
                        originPicView.setText("下载原图 （"+heightDefintionSize+")");
                        //加载大图监听点击事件
                        originPicView.setOnClickListener((view12) -> {
                            // Tapping the label loads the original into the same photo view, label
                            // and progress bar.
                            pictures.get(position).heightDefintionLoad(photoView,originPicView,progressBar);
                        });
                    });
                }, (wifi) -> {
                    if (wifi) {
                        // When the second callback passes true, the original loads without waiting
                        // for a tap on the label.
                        pictures.get(position).heightDefintionLoad(photoView, originPicView, progressBar);
                    }
                });
            } else {
                originPicView.setVisibility(View.GONE);
            }
        });

        // Stored before being added so destroyItem can find the view by its position later.
        views[position] = view;
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // A page matches its key because instantiateItem returns the page view itself.
        return arg0 == arg1;
    }
}
