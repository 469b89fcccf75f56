/*
 * Screen that lists system notifications in two tabs, unread and read, and both tabs use
 * SystemNoticationFragment. A presenter does search, mark-all-read and the binding of items to
 * their views. Fragments talk back through EventBus tags, which pass bound items, the unread
 * count, the module type and a switch to the read tab. An observer registered under
 * ObserverTags.SystemNotication asks the presenter for more data. The top-right "mark all read"
 * action appears only on the unread tab while the unread count is above zero.
 */
package com.dalrinor.im2.controller.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.dalrinor.AppManager;
import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.observer.ObserverTags;
import com.dalrinor.common.observer.interfaces.Observer;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.im2.secretary.fragment.SystemNoticationFragment;
import com.dalrinor.im2.secretary.presenter.SystemNoticationACPresentImpl;
import com.dalrinor.im2.secretary.presenter.SystemNoticationACPresenter;
import com.dalrinor.im2.secretary.view.SystemNoticationACView;
import com.dalrinor.im2.secretary.view.SystemNoticationView;
import com.dalrinor.utils.NativePlugin;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SystemNoticationActivity extends BaseActionBarActivity implements SystemNoticationACView, Observer {

    private ViewPager viewPager;
    private FragmentPagerItemAdapter adapter;

    /**
     * 0 is the unread tab and 1 is the read tab; this follows the order the pages are added.
     */
    private int currentPos;     //current position

    private SystemNoticationACPresenter acSystemNotication;
    private NativePlugin plugin;
    /**
     * Sent to the presenter for search, mark-all-read and load-more; it is set from boxType in
     * onCreate.
     */
    private int notifyType = 0;
    private int boxType;
    private int moduleType = 0;
    /**
     * Last unread count received, kept so it can be shown again when the user returns to the
     * unread tab.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_boradcat);
        findViewById(R.id.include_title_bar).setVisibility(View.VISIBLE); // this screen's bar (the layout hides it for screens with their own)
        AppManager.getInstance().getObservable().attachObserver(ObserverTags.SystemNotication, this);
        // Both registrations must be undone in onDestroy, or the activity stays reachable after it
        // is closed.
        EventBus.getDefault().register(this);
        plugin = new NativePlugin(this);
        boxType = getIntent().getIntExtra("boxType", 3);
        // With no extra, boxType defaults to 3, which gives notifyType 2; any other boxType gives
        // 1.
        notifyType = boxType == 3 ? 2 : 1;
        acSystemNotication = new SystemNoticationACPresentImpl(this, this);

        currentPos = 0;
        initViewPager();
        initAction();
    }

    private void initAction() {
        String title = "全部系统提醒";

        actionMenuManager.setBack().setText(title).setBackText("返回");
        actionMenuManager.showMiddleView().setTextViewOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(actionMenuManager.getCenterView());
            }
        });

    }

    private void initViewPager() {
        ViewGroup tab = (ViewGroup) findViewById(R.id.tab);
        tab.addView(LayoutInflater.from(this).inflate(R.layout.viewpager_basic, tab, false));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);

        FragmentPagerItems pages = new FragmentPagerItems(this);
        String unread = "未读通知";
        // Tab order matters: index 0 must stay unread and index 1 read, because the page listener
        // and onShiftToReaded both use these indices.
        pages.add(FragmentPagerItem.of(unread, SystemNoticationFragment.class));

        String readed = "已读通知";
        pages.add(FragmentPagerItem.of(readed, SystemNoticationFragment.class));

        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);

        viewPagerTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                // The read tab never shows the action. Going back to tab 0 shows it again from the
                // saved count; for example, a count of 5 shows the button and 0 hides it.
                if (position == 1) {
                    setRightText(0);
                } else {
                    setRightText(count);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 搜索系统通知
     */
    public void search(View v) {
        // 搜索跳转
        acSystemNotication.search(v, notifyType, moduleType);
    }

    //设置右上角text
    @Override
    public void setRightText(int count) {
        // Only a positive count installs the action. The dialog is hidden on both success and
        // failure, so it never stays on screen.
        if (count > 0) {
            actionMenuManager.setRightText("全标已读", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDialog();
                    acSystemNotication.setAllRead(notifyType, moduleType, new OnLoadDataResultListener() {
                        @Override
                        public void onLoadSuccess(Object o) {
                            hideDialog();
                        }

                        @Override
                        public void onLoadFailure() {
                            hideDialog();
                        }
                    });
                }
            });
        } else {
            // Sets an empty label with a no-op listener, which replaces the earlier mark-all-read
            // handler so tapping does nothing.
            actionMenuManager.setRightText("", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }

    //设置标题
    @Override
    public void setMiddleText(String title) {
        actionMenuManager.setText(title).showMiddleView();
    }

    @Override
    public void showDialog() {
        if (plugin != null) {
            plugin.showDialog(this, "");
        }
    }

    @Override
    public void hideDialog() {
        // The isShowing check avoids dismissing a dialog that is not shown.
        if (plugin != null && plugin.isShowing()) {
            plugin.dimissDialog();
        }
    }

    /**
     * 子Item绑定后回调，交给presenter处理
     * <p>0：子Item所对用的Position</p>
     * <p>1：子Item的控制类</p>
     */
    @Subscriber(tag = "secretary.message.bind")
    public void onBind(ArrayList params) {
        Log.e("aaa", "initRelatiion===>onBind");
        // params must hold the item position as an Integer at index 0 and a SystemNoticationView
        // at index 1; any other shape fails on the casts.
        int position = (int) params.get(0);
        SystemNoticationView view = (SystemNoticationView) params.get(1);
        acSystemNotication.obtainView(position, view);
        view.setACView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The observer is detached by tag rather than by instance.
        AppManager.getInstance().getObservable().detachObserver(ObserverTags.SystemNotication);
        EventBus.getDefault().unregister(this);
        if (plugin != null) {
            plugin = null;
        }
    }

    /**
     * 收到系统通知变更后加载更多数据
     */
    @Override
    public void update(Object... objs) {
        // Every change notice reloads using the current notifyType and moduleType, so a module
        // type set earlier by event is applied here.
        acSystemNotication.loadMoreData(notifyType, moduleType);
    }

    /**
     * Set right text
     *
     * @param data unread count.
     */
    @Subscriber(tag = "secretary.message.set.righttext")
    public void onSetRightText(int data) {
        // The count is always stored but shown only on the unread tab, so an update that arrives
        // while the read tab is open waits until tab 0 is selected again.
        count = data;
        //当前在未读页面
        if (currentPos == 0) {
            setRightText(data);
        }
    }

    /**
     * Set module type
     *
     * @param data module type.
     */
    @Subscriber(tag = "secretary.message.set.moduletype")
    public void onSetModuleType(int data) {
        moduleType = data;
        Log.e("ddd", "moduleType = " + data);
    }

    /**
     * 切换到已读页面
     */
    @Subscriber(tag = "secretary.none.unread")
    public void onShiftToReaded(String msg) {
        // Index 1 is the read tab; changing the page also triggers onPageSelected, which clears
        // the right action.
        viewPager.setCurrentItem(1);
    }
}
