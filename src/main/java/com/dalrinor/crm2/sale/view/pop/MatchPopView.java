/*
 * Base for full-screen popups that show a blurred snapshot behind their content. The constructor
 * copies the tabs and builds the PopupWindow at once. That construction calls the subclass's
 * getLayoutId and bindViews before the subclass's own constructor body and field initializers run.
 * Subclasses then call showWithBlur to display it.
 */
package com.dalrinor.crm2.sale.view.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dalrinor.crm2.sale.model.vo.TabModel;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

public abstract class MatchPopView {
    protected Context                  context;
    protected PopupWindow popupWindow;

    protected View contentView;
    protected List<TabModel> tabs   = new ArrayList<TabModel>();

    public MatchPopView(Context context, List<TabModel> tabs) {
        this.context = context;
        // Copies the tabs so later changes to the caller's list do not reach this popup.
        this.tabs.clear();
        this.tabs.addAll(tabs);

        // Runs during super construction: subclass fields with initializers are reset after this
        // returns, so views bound here must be declared without initializers.
        initPopup();
    }

    public interface OnPopMenuClickListener {
        void onClick(int pos);
    }

    protected void initPopup() {
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);

        bindViews(contentView);
        popupWindow = new PopupWindow(
                contentView,

                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

        // 设置 Popupwindow 的焦点
        popupWindow.setFocusable(false);
        // 为Popupwindow 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Neither focusable nor outside-touchable, so touches outside the content do not dismiss
        // the window.
        popupWindow.setOutsideTouchable(false);
    }

    protected abstract void bindViews(View contentView);

    public boolean isShowing() {
        if (popupWindow == null)
            return false;
        else
            return popupWindow.isShowing();
    }

    /**
     * 模糊半透明背景
     */
    protected void showWithBlur(View parent, Bitmap bitmap, final ImageView view) {
        // Dismisses any current showing, starts an async blur of the bitmap into the ImageView
        // animated over 1000 ms, then shows the window at the top of parent's window.
        if (null != popupWindow) {
            popupWindow.dismiss();
            final Blurry.Composer blurry = Blurry.with(context);
            blurry.radius(20);
            blurry.sampling(6);
            blurry.async();
            blurry.animate(1000);
            blurry.from(bitmap).into(view);
            popupWindow.showAtLocation(parent, Gravity.TOP, 0, 0);
        }
    }

    protected abstract int getLayoutId();

}
