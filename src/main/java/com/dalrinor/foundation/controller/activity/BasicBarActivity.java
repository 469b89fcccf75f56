/*
 * Activity shell with a toolbar built on BasicActivity. onCreate inflates activity_bar_fragment
 * through BasicActivity's setContentView, places fragment_container below the toolbar background,
 * makes that background opaque, configures the toolbar and wraps activity_view in a full-size
 * FWRelativeLayout. After that, setContentView in a subclass inflates into fragment_container, so
 * the toolbar stays. Overridable boolean hooks (showToolBar, showBackIcon, isUseIntentTitle,
 * needSetSupportActionBar, resizeLayoutWithKeyboardAble) steer onCreate and setToolbar. The
 * toolbar field is only assigned by setToolbar or setToolBarVisible, and the menu and navigation
 * methods use it without a null check.
 */
package com.dalrinor.foundation.controller.activity;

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

import com.dalrinor.foundation.R;
import com.dalrinor.view.FWRelativeLayout;
import com.dalrinor.view.iconImageView.DarkIconImageView;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.foundation.controller.interfaces.BasicActivityInterfaces;
import com.dalrinor.foundation.utils.SizeUtils;

import java.util.List;

/**
 * 支持toolbar功能的activity，子类继承此类可以省去toolbar使用，可以自定义标题、菜单、返回按钮等
 */
public abstract class BasicBarActivity extends BasicActivity {

    /**
     * 标题的value值
     */
    public static String sIntentTitleKey = "intentBarTitle";
    /**
     * Assigned by setToolbar (from onCreate when showToolBar is true) or by setToolBarVisible; it
     * must be set before any menu or navigation method is called.
     */
    private Toolbar toolbar;

    /**
     * 获得activity容器的view
     * @return 容器view
     */
    public ViewGroup getActivityView() {
        return (ViewGroup) findViewById(R.id.activity_view);
    }

    /**
     * 添加右边图片控件
     * @param resId 图片资源
     * @param listener 点击回调
     */
    protected void addRightItemImageResource(int resId, View.OnClickListener listener) {
        // The icon goes through addRightItemView, so it replaces any items already on the right.
        ImageView imageView = new DarkIconImageView(this);
        imageView.setImageResource(resId);
        imageView.setOnClickListener(listener);
        addRightItemView(imageView);
    }

    /**
     * 添加右边文本控件例子
     * @param text 文本内容
     * @param listener 点击回调
     * @return view
     */
    public TextView addRightItemText(String text, View.OnClickListener listener) {
        // Size 16 uses setTextSize's default unit, scaled pixels; the view is returned so the
        // caller can change its text later.
        TextView txtView = new TextView(this);
        txtView.setText(text);
        txtView.setTextColor(getResources().getColor(R.color.title_bar_lr_color));
        txtView.setTextSize(16f);
        txtView.setOnClickListener(listener);
        addRightItemView(txtView);
        return txtView;
    }

    /**
     * 添加右边自定义view
     * @param view 自定义view
     */
    protected void addRightItemView(View view) {
        // The container is cleared first, so only one right-hand item shows at a time; use
        // addRightItemsView for several.
        getCustomItemsView().removeAllViews();
        getCustomItemsView().addView(view);
    }

    /**
     * 添加多个item
     * @param view 自定义list
     */
    protected void addRightItemsView(List<View> view) {
        getCustomItemsView().removeAllViews();
        for (View temp : view) {
            // Padding is 10 raw pixels on each side, not dp, so it looks narrower on dense
            // screens.
            temp.setPadding(10, 0, 10, 0);
            getCustomItemsView().addView(temp);
        }
    }

    /**
     * 获得返回键显示的drawable
     * @return Drawable 目前是自定义的"返回"
     */
    protected Drawable backIconDrawable() {
        // Subclasses override this to change the navigation icon; by default the text "返回" is
        // drawn beside the arrow.
        return getDefaultBackDrawable("返回");
    }

    /**
     * 清除标题上菜单
     */
    public void barClearMenu() {
        toolbar.getMenu().clear();
    }

    /**
     * 设置菜单
     * @param menuResId  菜单id
     * @param menuItemClickListener 点击回调
     */
    public void barInflateMenu(final int menuResId, Toolbar.OnMenuItemClickListener menuItemClickListener) {
        barInflateMenu(menuResId);
        barSetOnMenuItemClickListener(menuItemClickListener);
    }

    /**
     * 设置菜单,mean菜单资源id
     * @param menuResId
     */
    public void barInflateMenu(int menuResId) {
        // Clears the menu first so repeated inflation does not pile up duplicate items.
        barClearMenu();
        toolbar.inflateMenu(menuResId);
    }

    /**
     * 设置标题菜单点击事件
     * @param menuItemClickListener
     */
    public void barSetOnMenuItemClickListener(Toolbar.OnMenuItemClickListener menuItemClickListener) {
        toolbar.setOnMenuItemClickListener(menuItemClickListener);
    }

    /**
     * 发动画，关闭当前页面
     */
    protected void activityDidFinish() {
        // Goes through BasicActivity.finish, which removes the activity from the stack and plays
        // any outAnim transition.
        finish();
    }

    /**
     * 子类可以重写做一些定制
     * @param finish 发送动作接口
     */
    protected void activityWillDidFinish(BasicActivityInterfaces.ActivityDidFinish finish) {
        // Default reports true at once; an override can delay or withhold the call on the supplied
        // callback.
        finish.onActivityDidFinish(true);
    }

    /**
     * activity 的布局view
     * @return 布局view
     */
    protected int getActivityContentViewId() {
        return R.layout.activity_bar_fragment;
    }

    /**
     * 返回键自定义view的父级view
     * @return
     */
    protected RelativeLayout getBackCustomItemView() {
        return (RelativeLayout) findViewById(R.id.toolbar_back_rl);
    }

    /**
     * 标题的高度
     * @return
     */
    protected float getBarBackViewHeight() {
        // Returns 0 before the first layout pass, since getHeight is only known after layout.
        return toolBarBackgroundView().getHeight();
    }

    /**
     * 右边自定义按钮view的父级view
     * @return
     */
    public LinearLayout getCustomItemsView() {
        return (LinearLayout) findViewById(R.id.custom_items_view);
    }

    /**
     * 标题包括返回图标的父级view
     * @return
     */
    public RelativeLayout getCustomTitleView() {
        return (RelativeLayout) findViewById(R.id.toolbar_title_view);
    }

    /**
     * 生成 返回 bitmap
     * @param title 标题
     * @return 返回bitmap
     */
    public Drawable getDefaultBackDrawable(String title) {
        Bitmap drawableBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_titlebar_back_normal);

        // Bitmap width is 10dp left margin, arrow width, 2dp gap and a 40dp text slot. At density
        // 3 with a 36px arrow that is 30+36+6+120 = 192px; longer text is cut off at the right
        // edge.
        int w_back = drawableBitmap.getWidth();
        int h_back = drawableBitmap.getHeight();

        int w_text = SizeUtils.dpToPx(this, 40f);
        int h_text = h_back;

        int w_margin = SizeUtils.dpToPx(this, 10f);
        int w_text_margin = SizeUtils.dpToPx(this, 2f);

        float backFontSize = SizeUtils.dpToPx(this, 16f);

        //init resource bitmap
        Bitmap backIconBitmap = Bitmap.createBitmap(w_back + w_text_margin + w_text + w_margin, h_back, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backIconBitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Rect dstRect = new Rect(w_margin, 0, w_margin + w_back, drawableBitmap.getHeight());
        Rect src = new Rect(0, 0, drawableBitmap.getWidth(), drawableBitmap.getHeight());
        canvas.drawBitmap(drawableBitmap, src, dstRect, paint);

        TextPaint textPaint = new TextPaint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(backFontSize);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setColor(ContextCompat.getColor(this, R.color.title_bar_lr_color));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        // Moves the origin to the text baseline so the text is centred vertically: with h_text 48,
        // textHeight 22 and fontMetrics.bottom 5, y = 48 - 13 - 5 = 30.
        canvas.translate(w_margin + w_back + w_text_margin, h_text - ((h_text - textHeight) / 2) - fontMetrics.bottom);
        canvas.drawText(title, 0, 0, textPaint);
        canvas.save(Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG |
                Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return new BitmapDrawable(getResources(), backIconBitmap);
    }

    /**
     * 获得默认的标题
     * @return 标题
     */
    public String getDefaultTitle() {
        // Null when the intent has no title extra.
        return getIntent().getStringExtra(sIntentTitleKey);
    }

    /**
     * 获得标题菜单
     * @return menu
     */
    public Menu getMenu() {
        return toolbar.getMenu();
    }

    /**
     * Null when the menu has no item with that id.
     */
    public MenuItem findMenuItem(int menuItemId) {
        return getMenu().findItem(menuItemId);
    }

    /**
     * 获得标题icon图片
     * @return ImageView
     */
    public ImageView getTitleIcon() {
        return (ImageView) findViewById(R.id.toobar_title_icon);
    }

    /**
     * 获得标题view
     * @return TextView
     */
    protected TextView getTitleTextView() {
        return BasicBarActivity.this.getView(R.id.toolbar_title);
    }

    /**
     * 获得toolbar view，注意是Toolbar，子类，不是BasicBarActivity自己控制的
     * @return
     */
    public View getToolBarView() {
        return findViewById(toolBarResourceId());
    }

    /**
     * 获得Toolbar
     * @return Toolbar
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * 根据id查找view
     * @param id
     * @param <T> T
     * @return T
     */
    protected <T extends View> T getView(int id) {
        // Unchecked cast; a wrong target type throws ClassCastException where the result is
        // assigned, not here.
        return (T) findViewById(id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs BasicActivity's setup first. The super.setContentView call below
        // then reaches BasicActivity's version, not this class's override, which would inflate
        // into the container.
        super.onCreate(savedInstanceState);
        // 设置Activity容器view
        super.setContentView(getActivityContentViewId());

        // 设置智否自动调整TopInside值，默认为true
        setAutoAdjustTopInsideToVisible(true);
        // Makes the toolbar background fully opaque and sizes the status bar view inside the new
        // layout.
        setToolBarBackgroundNormal();
        // When showToolBar is false, setToolbar is skipped and the toolbar field stays null.
        if (showToolBar())
            setToolbar();

        // 动态调整Activity容器View，并添加根布局
        View view = findViewById(R.id.activity_view);
        // activity_view is taken out, wrapped in a match-parent FWRelativeLayout and added back as
        // the last child of its old parent, keeping its own layout params.
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        RelativeLayout layout = new FWRelativeLayout(this);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(view);
        parent.addView(layout);

        // Whether the wrapper fits system windows follows resizeLayoutWithKeyboardAble, true by
        // default.
        setFitsSystemWindows(layout, resizeLayoutWithKeyboardAble());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置是否智能设置容器布局的topMargin
     * @param isAuto true设置，false不设置
     */
    public void setAutoAdjustTopInsideToVisible(boolean isAuto) {
        // Assumes fragment_container is a FrameLayout inside a RelativeLayout; true anchors it
        // below widget_toolbar, false passes -1 as the anchor id instead.
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.fragment_container);
        RelativeLayout.LayoutParams frameLayoutLayoutParams = (RelativeLayout.LayoutParams) frameLayout.getLayoutParams();
        if (isAuto) {
            frameLayoutLayoutParams.addRule(RelativeLayout.BELOW, toolBarViewResourceId());
        } else {
            frameLayoutLayoutParams.addRule(RelativeLayout.BELOW, -1);
        }
        frameLayout.setLayoutParams(frameLayoutLayoutParams);
    }

    /**
     * 设置标题阴影，适用于安卓5.0以上
     * @param bo true有，false没有
     */
    public void setBarShadowVisible(boolean bo) {
        // Elevation exists only from API 21, so older devices get no change; the value is in
        // pixels.
        if (Build.VERSION.SDK_INT >= 21) {
            if (bo) {
                toolBarBackgroundView().setElevation(3.0f);
            } else {
                toolBarBackgroundView().setElevation(0.0f);
            }
        }
    }

    /**
     * 设置容器Fragment
     * @param fragment
     */
    public void setContainerFragment(BasicFragment fragment) {
        // Uses add, not replace, so each call stacks another fragment in the container; the commit
        // runs asynchronously.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // Inflates and attaches into fragment_container, so the toolbar frame stays in place;
        // BasicActivity's soft-input and status-bar steps already ran in onCreate and are not
        // repeated here.
        getLayoutInflater().inflate(layoutResID, (FrameLayout) findViewById(R.id.fragment_container), true);
    }

    /**
     * 设置标题图标的可见性
     * @param visibility
     */
    public void setRightTitleIconVisibility(int visibility) {
        getTitleIcon().setVisibility(visibility);
    }

    /**
     * 设置标题
     * @param title 标题内容
     */
    public void setTitle(String title) {
        // A non-empty title shows the background and title view. A non-empty intent title wins
        // when isUseIntentTitle is true: extra "Orders" and setTitle("Detail") shows "Orders". An
        // empty or null argument only hides the title view.
        TextView titleTV = getTitleTextView();
        if (!TextUtils.isEmpty(title)) {
            toolBarBackgroundView().setVisibility(View.VISIBLE);
            titleTV.setVisibility(View.VISIBLE);
            // intent传入的标题
            String barTitle = getIntent().getStringExtra(sIntentTitleKey);
            if (!TextUtils.isEmpty(barTitle) && isUseIntentTitle())
                titleTV.setText(barTitle);
            else
                titleTV.setText(title);
        } else {
            titleTV.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标题点击事件
     * @param listener 标题点击事件
     */
    public void setTitleOnClick(View.OnClickListener listener) {
        getTitleTextView().setOnClickListener(listener);
    }

    /**
     * 设置标题右边icon
     * @param resId 图标资源值
     */
    public void setTitleRightImage(int resId) {
        TextView tv = getTitleTextView();
        Drawable rightDrawable = getResources().getDrawable(resId);
        // Bounds must be set by hand because setCompoundDrawables draws with the bounds it is
        // given; the gap is 10 raw pixels.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, rightDrawable, null);
        tv.setCompoundDrawablePadding(10);
    }

    /**
     * 设置标题字体颜色
     * @param color 十六进制颜色值
     */
    public void setTitleTextColor(int color) {
        getTitleTextView().setTextColor(color);
    }

    /**
     * 设置标题颜色 , another method is using (setToolBarBackgroundValue(255))
     * @see BasicBarActivity#setToolBarBackgroundValue(int) with value 255
     */
    protected void setToolBarBackgroundNormal() {
        // Alpha 255 is fully opaque, the same as setToolBarBackgroundValue(255); the status bar
        // view is then resized.
        setToolBarBackgroundValue(255);
        setupStatusBarView();
    }

    /**
     * 设置标题颜色 , another method is using (setToolBarBackgroundValue(0))
     * @see BasicBarActivity#setToolBarBackgroundValue(int) with value 0
     */
    protected void setToolBarBackgroundTransparent() {
        setToolBarBackgroundValue(0);
    }

    /**
     * 通过值设置标题颜色
     * @param vlaue 0-255
     */
    public void setToolBarBackgroundValue(int vlaue) {
        // mutate keeps the alpha change from reaching other views that share the same drawable
        // state; 0 is fully transparent and 255 fully opaque.
        toolBarBackgroundView().getBackground().mutate().setAlpha(vlaue);
    }

    /**
     * 设置标题是否显示
     * @param visible true显示，false不显示
     */
    protected void setToolBarVisible(Boolean visible) {
        // Also assigns the toolbar field, so this works as an alternative to setToolbar before the
        // menu methods are used.
        toolbar = (Toolbar) findViewById(toolBarResourceId());
        toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 在子类当中，如果想根据逻辑操作toolbar view，可以使用此方法获取toolbar
     */
    protected void setToolbar() {
        toolbar = (Toolbar) findViewById(toolBarResourceId());
        // Clears the Toolbar's own title, since the title is shown in the separate toolbar_title
        // TextView.
        toolbar.setTitle("");
        if (needSetSupportActionBar())
            setSupportActionBar(toolbar);

        // 设置返回键
        if (showBackIcon())
            setupBackViewAction();
        // 设置标题
        if (isUseIntentTitle()) {
            // The intent title goes through setTitle, which also makes the background and title
            // view visible.
            String title = getDefaultTitle();
            if (!TextUtils.isEmpty(title))
                setTitle(title);
        }
    }

    /**
     * 设置标题显示
     * @param value View.VISIBLE，View.GONE...
     */
    protected void setToolbarVisibility(int value) {
        // Unlike the other toolbar methods, this one tolerates a toolbar that was never set up.
        if (toolbar == null) {
            return;
        }
        toolbar.setVisibility(value);
    }

    /**
     * 设置自定义返回键，当activity的自定义view中不能显示返回键，但又必须有返回键的时候
     * @param customView 返回键自定义view
     */
    public void setupBackCustomView(View customView) {
        //隐藏默认的返回事件
        setupBackViewHidden();
        //移除旧的自定义view再添加
        getBackCustomItemView().removeAllViews();
        // The default navigation icon and listener are removed first, so only the custom view in
        // toolbar_back_rl responds.
        getBackCustomItemView().addView(customView);
    }

    /**
     * 隐藏返回键
     */
    public void setupBackViewHidden() {
        toolbar.setNavigationIcon(null);
        toolbar.setNavigationOnClickListener(null);
    }

    /**
     * 显示返回键
     */
    public void showDefaultBackView() {
        // Removes custom back views and restores the default icon and finishing listener.
        getBackCustomItemView().removeAllViews();
        setupBackViewAction();
    }

    /**
     * 封装设置返回键的方法
     */
    private void setupBackViewAction() {
        // The icon comes from the overridable backIconDrawable; clicks go to
        // ActivityFinishClickListener.
        toolbar.setNavigationIcon(backIconDrawable());
        toolbar.setNavigationOnClickListener(new ActivityFinishClickListener(this));
    }

    /**
     * 获得标题view，注意是BasicBarActivity自己控制的
     * @return
     */
    public View toolBarBackgroundView() {
        // Returns the widget_toolbar background container, a different view from the R.id.toolbar
        // Toolbar that getToolBarView returns.
        return findViewById(toolBarViewResourceId());
    }

    /**
     * 获得toolbar id
     * @return toolbar id
     */
    private int toolBarResourceId() {
        return R.id.toolbar;
    }

    /**
     * 获得标题背景view的id
     * @return 标题背景view id
     */
    private int toolBarViewResourceId() {
        return R.id.widget_toolbar;
    }

    /**
     * 当前类是否使用传递过来的title
     * @return true使用，false不使用
     */
    protected boolean isUseIntentTitle() {
        // When true, setToolbar shows the intent title and setTitle lets that title override its
        // argument.
        return true;
    }

    /**
     * 是否支持setSupportActionBar()，默认是true
     * @return
     */
    protected boolean needSetSupportActionBar() {
        return true;
    }

    /**
     * 布局是否随键盘调整大小
     * @return true调整，false不调整
     */
    protected boolean resizeLayoutWithKeyboardAble() {
        // Read once in onCreate to set fitsSystemWindows on the wrapper layout.
        return true;
    }

    /**
     * 是否显示返回键
     * @return true显示，false不显示
     */
    protected boolean showBackIcon() {
        return true;
    }

    /**
     * 标题是否显示
     * @return true显示，false不显示
     */
    protected boolean showToolBar() {
        // Read once in onCreate; returning false leaves the toolbar field null.
        return true;
    }
}
