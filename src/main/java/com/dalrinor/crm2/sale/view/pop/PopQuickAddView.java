/*
 * Runs a two-level quick-add picker in a blurred full-screen popup. First-level tabs page through
 * a ViewPager. Tapping one asks the OnPopupItemClickListener for second-level data, and
 * showSecondLevel slides the first panels out and swaps in a second adapter when that animation
 * ends. A second-level tap or close slides panels out and dismisses, running any callback.
 * firstLevel tracks the active adapter, and showPopup resets it to true.
 */
package com.dalrinor.crm2.sale.view.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log.DimensionUtils;
import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.utils.ScreenUtils;
import com.dalrinor.crm2.sale.controller.adapter.MatchPopViewPagerAdapter;
import com.dalrinor.crm2.sale.model.vo.TabModel;
import com.dalrinor.crm2.sale.utils.AnimationUtils;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.view.CirclePageIndicator;

import java.util.List;

/**
 * 快捷新建Pop
 */
public class PopQuickAddView extends MatchPopView implements MatchPopViewPagerAdapter.OnPopUpViewPagerItemClickListener {
    public interface OnPopupItemClickListener {
        void onPopupFirstLevelItemClick(int pid, int sid);

        void getSecondLevelData(ResultCallBack<List<TabModel>> handler, int p, int s);

        void onPopupSecondLevelItemClick(int pid, int sid);
    }

    /**
     * Set in the constructor: dialogHeight is 80% of screen height and topOffset the remaining
     * 20%, e.g. 2000 px gives 1600 and 400.
     */
    protected float          topOffset          = 0f;
    protected float          dialogHeight       = 0f;

    /**
     * No initializers here because bindViews fills these inside the super constructor, before this
     * class's initializers run.
     */
    LinearLayout ll_pop_bottom_close;
    CirclePageIndicator             cpi_popup_vp;
    TextView tv_pop_info;
    ViewPager vp_crm2_quick_add_1;
    ImageView             img_popup_close;
    ImageView iv_pop_mask;

    OnPopupItemClickListener itemClickListener = null;

    private MatchPopViewPagerAdapter firstLevelAdapter;
    MatchPopViewPagerAdapter secondLevelAdapter;

    private boolean firstLevel = true;
    private int     currentLevel = 1;



    public void close() {
        dismissPopup(null);
    }


    @Override
    public void onPopupItemClick(int pid, int sid) {
        if (firstLevel) {
            // At the first level the listener must already be set; the load callback carries this
            // popup and the tapped ids.
            itemClickListener.getSecondLevelData(new TabsLoadCallback(this, pid, sid), pid, sid);
        } else {
            dismissPopup(new SecondLevelItemCallback(this, pid, sid));

        }
    }

    public PopQuickAddView(Context context, List<TabModel> tabs, int columnsNum) {
        super(context, tabs);

        dialogHeight = ScreenUtils.getScreenHeight(context) * 0.8f;
        topOffset = ScreenUtils.getScreenHeight(context) - dialogHeight;
        // Each page holds columnsNum * 3 items, e.g. 12 for four columns.
        firstLevelAdapter = new MatchPopViewPagerAdapter(this.context, tabs, getLayoutForColumns(columnsNum), columnsNum * 3);
        firstLevelAdapter.setItemClickListener(this);

        // Decided once from the first-level tab count; 12 or fewer tabs hide the page indicator.
        if (tabs.size() <= 12)
            cpi_popup_vp.setVisibility(View.GONE);
        else
            cpi_popup_vp.setVisibility(View.VISIBLE);
    }

    /**
     * 请再次传入第二层数据
     */
    public void showSecondLevel(List<TabModel> tabs, int columnsNum) {
        secondLevelAdapter = new MatchPopViewPagerAdapter(context, tabs, getLayoutForColumns(columnsNum), columnsNum * 3);
        secondLevelAdapter.setItemClickListener(this);

        int duration = getCurrentPosition();
        // Cleared after getCurrentPosition, so the slide-out runs on the first-level adapter and
        // also hides the close button and info text.
        firstLevel = false;
        new Handler().postDelayed(new TabsUpdateRunnable(this, tabs), duration);
    }

    private int getCurrentPosition() {
        // Starts the slide-out on the active adapter and returns its duration; the close button
        // and info animations run only when leaving the first level.
        int duration = (firstLevel ? firstLevelAdapter : secondLevelAdapter).slideOutPanels();
        if (firstLevel) {
            hideCloseButton(duration);
            animateInfo(duration);
        }
        return duration;
    }

    /**
     * Used when a first-level item has no second level: the popup slides out as after a
     * second-level click, and the callback then runs.
     */
    public void showTabReviewView(ResultCallBack callback) {
        dismissPopup(callback);
    }

    private void dismissPopup(ResultCallBack callback) {
        // The callback is posted 500 ms before the slide-out ends, e.g. 800 ms gives a 300 ms
        // delay; under 500 ms the delay is negative and Handler runs it as soon as possible.
        int duration = getCurrentPosition() - 500;
        // new Handler() uses the calling thread's Looper, so this must run on a thread that has
        // one.
        new Handler().postDelayed(new DismissCallbackRunnable(this, callback), duration);
    }

    private void hideCloseButton(int duration) {

        AnimationUtils.fade(ll_pop_bottom_close, duration, new float[]{1f, 0});
        AnimationUtils.rotate(ll_pop_bottom_close, duration, new float[]{0, 135});
    }

    private void animateInfo(int duration) {
        float text_top = 0 ;
        float text_bottom = dialogHeight;
        AnimationUtils.translateY(tv_pop_info, duration, new float[]{text_top, text_bottom});
    }

    @Override
    public void bindViews(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    public void showPopup(final View parent, Bitmap bitmap) {
        super.showWithBlur(parent, bitmap, iv_pop_mask);
        firstLevel = true;

        vp_crm2_quick_add_1.setAdapter(firstLevelAdapter);
        cpi_popup_vp.setPageColor(0xFFCCCCCC);
        cpi_popup_vp.setFillColor(0xFF888888);
        cpi_popup_vp.setViewPager(vp_crm2_quick_add_1);
        cpi_popup_vp.setRadius(8.0f);
        cpi_popup_vp.setStrokeWidth(1.0f);


        // currentLevel picks the entry: 1 slides panels in and shows the top close icon, 2 moves
        // panels to their offsets and shows the bottom one; other values change neither.
        if (currentLevel == 1) {
            firstLevelAdapter.slideInPanels();
            img_popup_close.setVisibility(View.VISIBLE);
            ll_pop_bottom_close.setVisibility(View.GONE);
        } else if (currentLevel == 2) {
            firstLevelAdapter.animateToOffsets();
            img_popup_close.setVisibility(View.GONE);
            ll_pop_bottom_close.setVisibility(View.VISIBLE);
        }

        animateInfoBounce();
        showCloseButton();
    }


    private void showCloseButton() {
        AnimationUtils.fade(ll_pop_bottom_close, 350, new float[]{0.5f, 1f});
        AnimationUtils.rotate(ll_pop_bottom_close, 350, new float[]{0, 360});
    }

    private void animateInfoBounce() {
        // Keyframes for the info text: a full screen height above, then bouncing around
        // -topOffset; with a 2000 px screen that is -2000, -300, -500, -300.
        float[] yPositions = new float[]{-ScreenUtils.getScreenHeight(context),
                -topOffset + 100,
                -topOffset - 100,
                -topOffset + 100};
        AnimationUtils.translateY(tv_pop_info, 300, yPositions);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_crm2_quick_add;
    }


    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setInfoVisible(boolean visible) {
        if (visible) {
            tv_pop_info.setVisibility(View.VISIBLE);
        } else {
            tv_pop_info.setVisibility(View.GONE);
        }
    }

    public void setOnPopupItemClickListener(OnPopupItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Only 3 and 4 columns have a layout; any other count returns 0.
     */
    private int getLayoutForColumns(int columnsNum) {
        if (columnsNum == 3) {
            return R.layout.view_popup_viewpager3column_item;
        } else if (columnsNum == 4) {
            return R.layout.view_popup_viewpager4column_item;
        }
        return 0;
    }
}
