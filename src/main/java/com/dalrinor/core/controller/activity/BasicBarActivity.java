/*
 * Base activity that frames subclass content under a toolbar. onCreate installs a fixed frame
 * layout through the superclass, and the overridden setContentView then inflates subclass layouts
 * into that frame's fragment container instead of replacing the window. The menu and
 * back-navigation helpers read the toolbar field, which only setToolbar and setToolBarVisible
 * assign. Back taps go through activityWillDidFinish and then activityDidFinish, so subclasses can
 * veto or change closing. After setup, the activity view is moved into an FWRelativeLayout, and
 * the system-window fitting is applied to that wrapper.
 */
package com.dalrinor.core.controller.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.controller.fragment.BasicFragment;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.core.controller.interfaces.BasicActivityInterfaces;
import com.dalrinor.core.utils.SizeUtils;
import com.dalrinor.utils.ContextProvider;
import com.dalrinor.view.FWRelativeLayout;
import com.dalrinor.view.iconImageView.DarkIconImageView;

import java.util.List;

public abstract class BasicBarActivity extends BasicActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls the superclass version because this class overrides setContentView to inflate into
        // fragment_container, which does not exist until this frame layout is set.
        super.setContentView(getActivityContentViewId());

        // Anchors the content container below the toolbar background view so content starts under
        // the bar rather than behind it.
        setAutoAdjustTopInsideToVisible(true);
        setToolBarBackgroundNormal();
        // When this returns false the toolbar field stays null, so toolbar-dependent methods need
        // setToolBarVisible to run first.
        if (showToolBar()) {
            setToolbar();
        }


        // activity_view is detached from its parent and wrapped in a full-size FWRelativeLayout.
        // The wrapper is then appended as the parent's last child.
        View activityView = findViewById(R.id.activity_view);
        ViewGroup parent = (ViewGroup)activityView.getParent();
        parent.removeView(activityView);

        FWRelativeLayout relativeLayout = new FWRelativeLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(params);

        relativeLayout.addView(activityView);
        parent.addView(relativeLayout);

        // The keyboard-resize flag, true by default, is passed to the base activity's
        // setFitsSystemWindows for the new wrapper.
        setFitsSystemWindows(relativeLayout, this.resizeLayoutWithKeyboardAble());

    }

    /**
     * Subclasses may return another layout, but it must still hold every id this class looks up,
     * such as fragment_container, activity_view, toolbar and widget_toolbar.
     */
    protected int getActivityContentViewId() {
        return R.layout.activity_bar_fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        FrameLayout container = (FrameLayout) findViewById(R.id.fragment_container);
        getLayoutInflater().inflate(layoutResID, container, true);
    }

    protected boolean resizeLayoutWithKeyboardAble() {
        return true;
    }

    /**
     * Uses add, not replace, so calling this twice puts two fragments in the container. The commit
     * runs asynchronously.
     */
    public void setContainerFragment(BasicFragment basicFragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, basicFragment).commit();
    }

    public void setAutoAdjustTopInsideToVisible(boolean visible) {
        FrameLayout container = (FrameLayout) findViewById(R.id.fragment_container);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) container.getLayoutParams();
        if (visible) {
            // The anchor is the toolbar background view, not the Toolbar itself.
            lp.addRule(RelativeLayout.BELOW, this.toolBarViewResourceId());
        }else {
            lp.addRule(RelativeLayout.BELOW, -1);
        }
        container.setLayoutParams(lp);
    }

    protected void setToolbar() {
        this.toolbar = (Toolbar) findViewById(toolBarResourceId());
        // Clears the Toolbar's built-in title because titles are shown in the separate
        // toolbar_title TextView (see setTitle).
        this.toolbar.setTitle("");
        if (needSetSupportActionBar())
            setSupportActionBar(this.toolbar);
        if (showBackIcon())
            setupBackViewAction();
    }

    public void setTitle(String title) {
        TextView textView = getTitleTextView();
        // A non-empty title also forces the bar background visible. An empty or null title hides
        // only the text view and leaves the background as it was.
        if (!TextUtils.isEmpty(title)) {
            toolBarBackgroundView().setVisibility(View.VISIBLE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(title);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public void setTitleTextColor(int color) {
        TextView textView = getTitleTextView();
        textView.setTextColor(color);
    }

    public void setTitleRightImage(int resId) {
        TextView textView = getTitleTextView();
        Drawable rightImageDrawable = ContextProvider.getInstance().getContext().getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size. The gap to the text is 10 px.
        rightImageDrawable.setBounds(0, 0, rightImageDrawable.getMinimumWidth(),
                rightImageDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, rightImageDrawable, null);
        textView.setCompoundDrawablePadding(10);
    }

    public void setTitleOnClick(View.OnClickListener onClickListener) {
        TextView textView = getTitleTextView();
        textView.setOnClickListener(onClickListener);
    }

    private TextView getTitleTextView() {
        TextView textView = (TextView) this.getView(R.id.toolbar_title);
        return textView;
    }

    /**
     * Removes the navigation icon and its listener before adding the view. Clicks on the custom
     * view are whatever the caller set; showDefaultBackView undoes this.
     */
    protected void setupBackCustomView(View backView) {
        this.setupBackViewHidden();
        getBackCustomItemView().addView(backView);
    }

    protected void showDefaultBackView() {
        getBackCustomItemView().removeAllViews();
        this.setupBackViewAction();
    }

    protected TextView addRightItemText(String text, View.OnClickListener onClickListener) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(this.getResources().getColor(R.color.title_bar_lr_color));
        textView.setTextSize(16);
        textView.setOnClickListener(onClickListener);
        // This replaces any existing right-side item.
        this.addRightItemView(textView);
        return textView;
    }

    protected void addRightItemImageResource(int imageResource, View.OnClickListener onClickListener) {
        ImageView imageView = new DarkIconImageView(this);
        imageView.setImageResource(imageResource);
        imageView.setOnClickListener(onClickListener);
        this.addRightItemView(imageView);
    }

    protected void addRightItemView(View view) {
        // Clears the container first, so only one right item exists at a time; use
        // addRightItemsView for several.
        getCustomItemsView().removeAllViews();
        getCustomItemsView().addView(view);
    }

    protected void addRightItemsView(List<View> items) {
        getCustomItemsView().removeAllViews();
        for (View t : items) {
            // Overwrites any padding the caller set with 10 px on each horizontal side.
            t.setPadding(10, 0, 10, 0);
            getCustomItemsView().addView(t);
        }
    }

    protected RelativeLayout getBackCustomItemView() {
        return (RelativeLayout) findViewById(R.id.toolbar_back_rl);
    }

    public RelativeLayout getCustomTitleView() {
        return (RelativeLayout) findViewById(R.id.toolbar_title_view);
    }

    protected LinearLayout getCustomItemsView() {
        return (LinearLayout) findViewById(R.id.custom_items_view);
    }

    protected ImageView getTitleIcon() {
        return (ImageView) findViewById(R.id.toobar_title_icon);
    }

    /**
     * Override to supply another icon. The default is rebuilt as a new bitmap on every call.
     */
    protected Drawable backIconDrawable() {
        return this.getDefaultBackDrawable();
    }

    private int toolBarResourceId() {
        return R.id.toolbar;
    }

    private int toolBarViewResourceId() {
        return R.id.widget_toolbar;
    }

    protected boolean needSetSupportActionBar() {
        return true;
    }

    protected boolean showBackIcon() {
        return true;
    }

    protected boolean showToolBar() {
        return true;
    }

    protected void setToolBarVisible(Boolean visible) {
        // Also assigns the toolbar field, so toolbar-dependent methods work after this even when
        // showToolBar returned false.
        this.toolbar = (Toolbar) findViewById(toolBarResourceId());
        this.toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected float getBarBackViewHeight() {
        return toolBarBackgroundView().getHeight();
    }

    protected void setToolBarBackgroundTransparent() {
        this.setToolBarBackgroundValue(0);
    }

    protected void setToolBarBackgroundNormal() {
        this.setToolBarBackgroundValue(255);
        setupStatusBarView();
    }

    public void setToolBarBackgroundValue(int value) {
        // mutate() keeps the alpha change from reaching other views that share the same drawable
        // state. Values run from 0, transparent, to 255, opaque.
        toolBarBackgroundView().getBackground().mutate().setAlpha(value);
    }

    public View toolBarBackgroundView() {
        return findViewById(toolBarViewResourceId());
    }

    public View getToolBarView() {
        return findViewById(toolBarResourceId());
    }

    public ViewGroup getActivityView() {
        return (ViewGroup) findViewById(R.id.activity_view);
    }

    public void setupBackViewHidden() {
        this.toolbar.setNavigationIcon(null);
        this.toolbar.setNavigationOnClickListener(null);
    }

    private void setupBackViewAction() {
        this.toolbar.setNavigationIcon(this.backIconDrawable());
        // A tap first asks activityWillDidFinish and finishes only if the callback reports true.
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activityWillDidFinish(new BasicActivityInterfaces.ActivityDidFinish() {
                    @Override
                    public void onActivityDidFinish(boolean canFinish) {
                        if (canFinish) {
                            activityDidFinish();
                        }
                    }
                });
            }
        });
    }

    /**
     * The default approves at once. An override can, for example, ask the user and later call back
     * with false to keep the activity open.
     */
    protected void activityWillDidFinish(BasicActivityInterfaces.ActivityDidFinish activityDidFinish) {
        activityDidFinish.onActivityDidFinish(true);
    }

    protected void activityDidFinish() {
        finish();
    }

    protected <T extends View> T getView(int resourceId) {
        // Unchecked cast: a wrong type surfaces as a ClassCastException where the caller assigns
        // the result.
        return (T) findViewById(resourceId);
    }

    public void barInflateMenu(int menuRes) {
        // Clearing first keeps repeated calls from duplicating menu items.
        barClearMenu();
        this.toolbar.inflateMenu(menuRes);
    }

    public void barClearMenu() {
        this.toolbar.getMenu().clear();
    }

    public void barSetOnMenuItemClickListener(Toolbar.OnMenuItemClickListener listener) {
        this.toolbar.setOnMenuItemClickListener(listener);
    }

    public Menu getMenu() {
        return this.toolbar.getMenu();
    }

    public MenuItem findMenuItem(int menuItemId) {
        return getMenu().findItem(menuItemId);
    }

    public void setBarShadowVisible(boolean flag) {
        // Elevation exists only from API 21, so this does nothing below that. The value is in
        // pixels.
        if (Build.VERSION.SDK_INT >= 21) {
            if (flag) {
                toolBarBackgroundView().setElevation(3);
            } else {
                toolBarBackgroundView().setElevation(0);
            }
        }
    }

    /**
     * Builds the back icon as one bitmap: the arrow is drawn 10dp from the left, followed by a 2dp
     * gap and then the label text. The width reserves 40dp for the label and the height equals the
     * arrow's, so a taller label is clipped. At density 2 with a 24px arrow the width is
     * 24+80+20+4=128px.
     */
    private Drawable getDefaultBackDrawable() {

        Bitmap brrowBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_titlebar_back_normal);
        int iw = brrowBitmap.getWidth();
        int ih = brrowBitmap.getHeight();

        int backWidth = SizeUtils.dp2px(this, 40);
        int left = SizeUtils.dp2px(this, 10);
        int space = SizeUtils.dp2px(this, 2);

        int textSize = SizeUtils.dp2px(this, 16);

        Bitmap target = Bitmap.createBitmap(iw + backWidth + left + space, ih, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);

        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Rect src = new Rect(0, 0, brrowBitmap.getWidth(), brrowBitmap.getHeight());
        Rect dst = new Rect(left, 0, iw + left, ih);
        canvas.drawBitmap(brrowBitmap, src, dst, paint);

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(ContextCompat.getColor(this, R.color.title_bar_lr_color));

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

        // vertically center the text inside the arrow bitmap
        float gap = ih - (fontMetrics.bottom - fontMetrics.top);
        // The baseline is ih - gap/2 - bottom. With ih=48, top=-30 and bottom=8 the text height is
        // 38 and the gap is 10, so the baseline is 35 and the glyphs span 5 to 43.
        canvas.translate(iw + left + space, ih - gap/2 - fontMetrics.bottom);

        canvas.drawText("返回", 0, 0, textPaint);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return new BitmapDrawable(getResources(), target);
    }
}
