/*
 * Builds the "more" panel of a chat screen inside a ViewPager. init must run first to store the
 * activity, pager, indicator row, session id and group flag, and initMoreView then creates a
 * single page. That page is a four-column grid whose adapter receives page index 0, the grid, the
 * session id and the group flag. The grid consumes finger-move events so it does not scroll. The
 * page-change listener moves a highlighted indicator dot to the selected page, keeping the last
 * dot in btnSelected.
 */
package com.dalrinor.im2.utils.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.im2.controller.adapter.ChatGridViewAdapter;
import com.dalrinor.im2.controller.adapter.MoreViewPagerAdapter;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class ChatViewAddMoreHelper {
    private boolean isGp;
    private ViewPager addMoreVp;
    private LinearLayout llyIndicator;
    private Activity context;
    /** 点击导航点存放,显示当前页码的点对象 */
    @SuppressLint("StaticFieldLeak")
	private Button btnSelected;

    private String sessionId;
    /**
     * Must be called before initMoreView, which uses context, addMoreVp and sessionId; otherwise
     * those are null.
     */
    public void init(Activity _context, ViewPager _addMoreVp, LinearLayout _llyIndicator, String _sessionId, boolean _isGp) {
        this.context = _context;
        this.addMoreVp = _addMoreVp;
        this.llyIndicator = _llyIndicator;
        this.isGp = _isGp;
        this.sessionId = _sessionId;
    }

    public void initMoreView() {
        List<View> lv = new ArrayList<>();
        // Only page 0 is built, so the pager holds exactly one view.
        lv.add(initGridView(0));
        addMoreVp.setAdapter(new MoreViewPagerAdapter(lv, addMoreVp));
    }

    /**
     * 分页面配置gridView
     *
     * @param i 页码
     */
    private GridView initGridView(int i) {
        // 创建facePanel
        GridView gv = new GridView(context);
        // 设置gv界面的布局
        gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // 导航页图标,背景透明
        gv.setSelector(new ColorDrawable(0));
        // 一行四个
        gv.setNumColumns(4);
        // 界面左右间隔间距
        gv.setHorizontalSpacing(2);
        // 设定界面上下间隔间距
        gv.setVerticalSpacing(2);
        // 不显示垂直滚动条
        gv.setVerticalScrollBarEnabled(false);
        // 当手指触摸时,禁止滚动
        gv.setOnTouchListener(forbidenScroll());
        // 设置适配器--- 默认显示为零
        gv.setAdapter(new ChatGridViewAdapter(context, i, gv, sessionId, isGp));
        // The adapter is given the grid itself along with the page index, so it can work with the
        // view it fills.
        return gv;
    }

    /**
     * 当手指触摸到布局页面时，禁止滚动
     */
    private View.OnTouchListener forbidenScroll() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true only for ACTION_MOVE, consuming drags so the grid cannot scroll;
                // down and up events return false, so item taps still reach the grid.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        };
    }

    /**
     * 左右滑动换页时,进行选中状态的切换
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            log.e("选择了哪个页面   : " + position);
            // 每次滑动页面时,把上一个按钮点去,设成未选中
            if (btnSelected != null) {
                btnSelected.setBackgroundResource(R.drawable.point_1);
            }
            // 在选中页面的按钮点进来,并设成选中状态
            Button btnCurrent = (Button) llyIndicator.getChildAt(position);
            btnCurrent.setBackgroundResource(R.drawable.point);
            // Remembered so the next page change can reset this dot to point_1.
            btnSelected = btnCurrent;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}
