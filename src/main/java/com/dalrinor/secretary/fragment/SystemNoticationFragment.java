package com.dalrinor.secretary.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.dalrinor.R;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.secretary.adapter.SystemNoticationAdapter;
import com.dalrinor.secretary.db.bean.SecretaryMessage;
import com.dalrinor.secretary.db.model.SecretaryMessageModel;
import com.dalrinor.secretary.model.SecretaryConfig;
import com.dalrinor.secretary.model.SecretaryUtils;
import com.dalrinor.secretary.presenter.SystemNoticationACPresenter;
import com.dalrinor.secretary.presenter.SystemNoticationPresenter;
import com.dalrinor.secretary.presenter.SystemNoticationPresenterImpl;
import com.dalrinor.secretary.view.SystemNoticationACView;
import com.dalrinor.secretary.view.SystemNoticationView;
import com.dalrinor.utils.NativePlugin;
import com.dalrinor.utils.Utils;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Shows one tab of secretary messages. The tab position doubles as the read flag: position 0 lists
 * unread and 1 lists read messages. It also picks which saved page and which event list this
 * instance uses.
 */
public class SystemNoticationFragment extends Fragment implements SystemNoticationView,SecretaryMessageModel.Callback {
    private SystemNoticationACPresenter acPresenter;
    private SystemNoticationACView acView;
    private SystemNoticationPresenter systemNotication;
    private View view;
    private PullToRefreshLayout pullToRefreshLayout;
    private SystemNoticationAdapter adapter;
    private PullableListView listView;
    private int boxType;
    /**
     * Paging counter that starts at 1; setPage ignores values below 1.
     */
    private int page = 1;
    private int notifyType = SecretaryConfig.NOTIFY_TYPE_ALL;
    private int moduleType = 0;
    private boolean isSift;
    private boolean isFirstComing;

    private int mPosition;
    /**
     * 1：已读 0：未读
     */
    private int isRead;
    private NativePlugin plugin;
    /**
     * Set in onPause together with firstPosition, so the next load-more scrolls back to where the
     * user was instead of to the new rows.
     */
    private boolean isClickItem;
    private int firstPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before initRelation posts its bind event, so later list and filter events
        // reach this instance; unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        mPosition = FragmentPagerItem.getPosition(getArguments());
        isRead = mPosition;
        initRelation();
        plugin = new NativePlugin(getActivity());
        Log.e("aaa","mPosition"+mPosition);

        isFirstComing = true;

        // Only BOX_TYPE_SYSTEM_NOTIFY selects notifications; any other box type, including the
        // field's default 0, selects reminders.
        notifyType = boxType == SecretaryConfig.BOX_TYPE_SYSTEM_NOTIFY ? SecretaryConfig.NOTIFY_TYPE_NOTIFY
                : SecretaryConfig.NOTIFY_TYPE_REMIND;

        systemNotication = new SystemNoticationPresenterImpl(getActivity(), this, mPosition);

        // The layout must be inflated before initView looks up the list and the refresh layout;
        // refresh and initData then fill the adapter created there.
        view = inflater.inflate(R.layout.fragment_system_notication, container, false);

        initView(mPosition);
        refresh(mPosition);
        initData(mPosition);

        return view;
    }

    /**
     * Posts the tab position together with this fragment under "secretary.message.bind", so the
     * receiver can address this tab.
     */
    private void initRelation() {
        Log.e("aaa","initRelatiion");
        ArrayList<Object> objects = new ArrayList<>();
        objects.add(mPosition);
        objects.add(this);
        Utils.postEvent(objects, "secretary.message.bind");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (plugin != null) {
            plugin = null;
        }
    }

    /**
     * isRead is the tab position and is passed unchanged to every load started by the pull
     * gestures.
     */
    private void initView(final int isRead) {
        adapter = new SystemNoticationAdapter(getActivity(), isRead, new ArrayList<>(), this);

        listView = (PullableListView) view.findViewById(R.id.pl_system_notication);
        listView.setAdapter(adapter);

        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                /**
                 * 下拉 加载更多
                 */
                loadmore(isRead);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                /**
                 * 上拉 重载数据
                 */
                refresh(isRead);
            }
        });
    }

    private void setPage(int page) {
        if (page > 0)
            this.page = page;
    }

    /**
     * Reverses the caller's list in place so the earliest message comes first. While a filter is
     * set, the second reverse restores the original order, and the filter flag is used up by this
     * single call.
     */
    public void setData(List<SecretaryMessage> list) {
        /**
         * 先进的先显示
         */
        Collections.reverse(list);
        if(isSift==true){
            /**
             * 还原
             */
            Collections.reverse(list);
            isSift=false;
        }
        adapter.update(list);
        // Only the unread tab reports its count, taken as the size of the list just shown.
        if (mPosition == 0) {
            /**
             * 数据加载完之后设置未读数量
             */
            Utils.postEvent(list.size(), "secretary.message.set.righttext");
        }
    }


    private void initData(int isRead) {
        systemNotication.getInitData(notifyType, moduleType, isRead);
    }

    /**
     * 重载本地所有信息
     */
    private void refresh(int isRead) {
        if (plugin != null) {
            plugin.showDialog(getActivity(), "");
        }
        // The progress dialog is closed on both success and failure; once onDestroyView has
        // cleared plugin, the dialog is skipped.
        systemNotication.getRefreshData(notifyType, moduleType, isRead, new OnLoadDataResultListener() {
            @Override
            public void onLoadSuccess(Object o) {
                if (plugin != null && plugin.isShowing()){
                    plugin.dimissDialog();
                }
            }

            @Override
            public void onLoadFailure() {
                if (plugin != null && plugin.isShowing()){
                    plugin.dimissDialog();
                }
            }
        });
    }

    private void loadmore(int isRead) {
        systemNotication.getLoadmoreData(notifyType, moduleType, page, isRead);
    }

    @Override
    public void onRefreshSuccess(List<SecretaryMessage> list) {
        Log.e("aaa","onRefreshSuccess");
        // A full reload restarts paging at page 1 and scrolls to the last row, which is the newest
        // message after the reversal.
        setPage(1);
        setData(list);
        listView.setSelection(list.size());
        // Sent only on the first showing of the unread tab, not after later refreshes.
        if (isFirstComing && mPosition == 0 && list.size() == 0) {
            /**
             * 第一次加载在未读为0的情况下显示暂无内容
             */
            Utils.postEvent("","secretary.none.unread");
        }
        try {
            pullToRefreshLayout.refreshFinish(0);
        } catch (Exception e) {}
    }

    @Override
    public void onLoadmoreSuccess(int page, List<SecretaryMessage> list) {
        // Row count before the update, used to keep the view near rows already seen: with 10 rows
        // shown and 20 returned, the selection moves to row 10.
        int size = adapter.getCount();
        setPage(page);
        setData(list);
        if (isClickItem) {
            /**
             * 恢复离开前的位置
             */
            listView.setSelection(firstPosition);
            isClickItem = false;
        } else {
            listView.setSelection(list.size() - size);
        }
        try {
            pullToRefreshLayout.loadmoreFinish(0);
        } catch (Exception e){}
    }

    @Override
    public void onSearchSuccess(int moduleType, List<SecretaryMessage> list) {
        String moduleName=SecretaryUtils.getModuleName(notifyType,moduleType);
        // Kept so later reloads and load-more calls filter by the searched module.
        this.moduleType=moduleType;
        setPage(1);
        setData(list);
    }

    @Override
    public void refreshData(int notifyType, int actionId, int page) {
        systemNotication.refreshData(notifyType, actionId, page, mPosition);
    }

    @Override
    public void setACView(SystemNoticationACView view) {
        this.acView = view;
    }

    @Override
    public void setAllRead(int notify_type, int moduleType, OnLoadDataResultListener listener) {
        systemNotication.setAllRead(notify_type, moduleType, listener);
    }

    @Override
    public void getLoadMoreData(int notifyType, int moduleType) {
        systemNotication.getLoadmoreData(notifyType, moduleType, page, mPosition);
    }

    @Subscriber(tag = "secretary.message.get.list")
    public void onGetReadList(ArrayList<Object> arrayList) {
        List<SecretaryMessage> newlist = new ArrayList<>();
        /**
         * 位置1取第二个列表，其余取第一个列表
         */
        if (mPosition == 1) {
            newlist.addAll((List<SecretaryMessage>) arrayList.get(1));
        } else {
            newlist.addAll((List<SecretaryMessage>) arrayList.get(0));
        }
        moduleType=(int) arrayList.get(2);
        setData(newlist);
    }

    @Subscriber(tag = "secretary.message.set.moduletype")
    public void onSetModuleType(int moduleType) {
        /**
         * 全部通知，全部提醒 0
         */
        this.moduleType=moduleType;
    }

    @Subscriber(tag = "secretary.set.sift")
    public void onSetSift(boolean isSift) {
        /**
         * 设置筛选状态
         */
        this.isSift=isSift;
        Log.e("eee","isSift = "+isSift);
    }

    @Override
    public void onFinish() {
        initData(mPosition);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each tab keeps its page under its own key, "page_0" or "page_1", defaulting to 1.
        SharedPreferences sp = getActivity().getSharedPreferences("fragmentpage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (mPosition == 0) {
            page = sp.getInt("page_0", 1);
        } else {
            page = sp.getInt("page_1", 1);
        }
        // Skipped on the first resume, which follows onCreateView's own load. Later resumes load
        // one page below the saved one, so a saved page 3 requests page 2.
        if(isFirstComing==false){
            systemNotication.getLoadmoreData(notifyType,moduleType,page-1,isRead);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared on the first pause so that the next onResume reloads.
        if(isFirstComing==true){
            isFirstComing=false;
        }
        SharedPreferences sp = getActivity().getSharedPreferences("fragmentpage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if (mPosition == 0) {
            editor.putInt("page_0", page);
            editor.commit();
        } else {
            editor.putInt("page_1", page);
            editor.commit();
        }
        // Remembers the first visible row so the reload started in onResume can scroll back to it.
        if (listView != null) {
            firstPosition = listView.getFirstVisiblePosition();
            isClickItem = true;
        }
    }


}
