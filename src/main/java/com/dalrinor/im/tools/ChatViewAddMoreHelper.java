/*
 * Fills the chat screen's more panel with grid pages of extra actions and, for group chats, a row
 * of page indicator dots. A single shared instance holds the activity, pager, indicator layout and
 * member given to init, so init must run before initMoreView. Group conversations get two grid
 * pages with dots that follow page swipes; one-to-one conversations get a single page and no dots.
 * View references are dropped when the activity passed to init is destroyed.
 */
package com.dalrinor.im.tools;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.os.Bundle;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.im.adapter.ChatGridViewAdapter;
import com.dalrinor.im2.controller.adapter.MoreViewPagerAdapter;
import com.dalrinor.im.db.bean.DBBaseMember;
import com.dalrinor.im2.oldcode.adapter.activity.ChatViewActivity;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class ChatViewAddMoreHelper {

    private static ChatViewAddMoreHelper INSTANCE;
    private ChatViewActivity context;
    private ViewPager addMoreVp;
    private LinearLayout llyIndicator;

    private DBBaseMember member;
    private Button btnSelected;

    public static ChatViewAddMoreHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ChatViewAddMoreHelper();
        }
        return INSTANCE;
    }


    /**
     * Each call registers a new lifecycle callback for the given activity; that callback does not
     * clear the member, which stays until the next init.
     */
    public void init(ChatViewActivity context, ViewPager addMoreVp, LinearLayout llt, DBBaseMember member) {
        this.context = context;
        this.addMoreVp = addMoreVp;
        this.llyIndicator = llt;
        this.member = member;
        releaseOnDestroy(context);
    }

    private void releaseOnDestroy(final ChatViewActivity owner) {
        final Application app = owner.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Callbacks fire for every activity in the app, so only the owner's destruction is
                // handled, after which the callback removes itself.
                if (activity != owner) {
                    return;
                }
                app.unregisterActivityLifecycleCallbacks(this);
                // If init has since been called with another activity, the fields belong to it and
                // are left alone.
                if (context == owner) {
                    context = null;
                    addMoreVp = null;
                    llyIndicator = null;
                    btnSelected = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }


    /***
     * 初始化更多图片
     */
    public void initMoreView() {

        if (member != null) {
            List<View> lv = new ArrayList<>();
            MoreViewPagerAdapter adapter = null;
            // Group chats get pages 0 and 1, other chats only page 0; the index is passed to
            // ChatGridViewAdapter as the page number.
            if (member.isGroup()) {
                for (int i = 0; i < 2; i++) {
                    GridView gv = initGridView(i);
                    lv.add(gv);
                }

                adapter = new MoreViewPagerAdapter(lv, addMoreVp);
                int currentPage = 0;
                addMoreVp.setOnPageChangeListener(pageChangeListener);
                addMoreVp.setCurrentItem(currentPage);
                addMoreVp.setAdapter(adapter);
                // 设置页面指示点
                for (int i = 0; i < 2; i++) {
                    Button btn = new Button(context);
                    // Each dot is 10 by 10 pixels with a 15-pixel left gap.
                    LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(10, 10);

                    buttonParams.leftMargin = 15;
                    if (i == 0) {
                        btnSelected = btn;
                        btn.setBackgroundResource(R.drawable.point);
                    } else {
                        btn.setBackgroundResource(R.drawable.point_1);
                    }
                    llyIndicator.addView(btn, buttonParams);
                }
            } else {
                GridView gv = initGridView(0);
                lv.add(gv);
                adapter = new MoreViewPagerAdapter(lv, addMoreVp);
                addMoreVp.setAdapter(adapter);
            }

            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    /***
     * viewpager页面选择监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            log.e("选择了哪个页面   : " + arg0);

            if (null != btnSelected) { // 恢复之前页面的指示点
                btnSelected.setBackgroundResource(R.drawable.point_1);
            }
            Button currentBtn = (Button) llyIndicator.getChildAt(arg0);
            currentBtn.setBackgroundResource(R.drawable.point);
            btnSelected = currentBtn;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };


    private GridView initGridView(int num) {
        GridView gv = new GridView(context);
        gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Four columns per page; the page number num is handed to the adapter together with the
        // grid and the member.
        gv.setNumColumns(4);
        gv.setHorizontalSpacing(2);
        gv.setVerticalSpacing(2);
        gv.setVerticalScrollBarEnabled(false);
        gv.setOnTouchListener(forbidenScroll());
        ChatGridViewAdapter gridViewAdapter = new ChatGridViewAdapter(context, num, gv, member);
        gv.setAdapter(gridViewAdapter);
        return gv;
    }


    /***
     * 禁止GridView滚动
     *
     * @return
     */
    private View.OnTouchListener forbidenScroll() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true only for ACTION_MOVE swallows drags so the grid never scrolls,
                // while down and up events still reach the grid and taps keep working.
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        };
    }
}
