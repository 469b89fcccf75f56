package com.dalrinor.im2.secretary.fragment;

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
import com.dalrinor.im2.controller.adapter.SystemNoticationAdapter;
import com.dalrinor.im2.secretary.db.bean.SecretaryMessage;
import com.dalrinor.im2.secretary.db.model.SecretaryMessageModel;
import com.dalrinor.im2.secretary.model.SecretaryUtils;
import com.dalrinor.im2.secretary.presenter.SystemNoticationACPresenter;
import com.dalrinor.im2.secretary.presenter.SystemNoticationPresenter;
import com.dalrinor.im2.secretary.presenter.SystemNoticationPresenterImpl;
import com.dalrinor.im2.secretary.view.SystemNoticationACView;
import com.dalrinor.im2.secretary.view.SystemNoticationView;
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
 * Notification list for one tab. The tab position doubles as isRead, 0 for unread and 1 for read.
 */
public class SystemNoticationFragment extends Fragment implements SystemNoticationView, SecretaryMessageModel.Callback {

    private View view;
    private PullableListView listView;
    private SystemNoticationAdapter adapter;
    private PullToRefreshLayout pullToRefreshLayout;
    private int boxType;
    private int page = 1;
    private int isRead;
    private boolean isFirstComing;
    private NativePlugin plugin;
    private SystemNoticationPresenter systemNotication;
    private int notifyType = 0;
    private int moduleType = 0;
    private int mPosition;
    private boolean isSift;
    private SystemNoticationACView acView;
    private SystemNoticationACPresenter acPresenter;
    private boolean isClickItem;
    private int firstPosition = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mPosition = FragmentPagerItem.getPosition(getArguments());
        isRead = mPosition;
        // Must follow the mPosition assignment: it posts [mPosition, this] on
        // "secretary.message.bind" so a receiver can tie this tab to its position.
        initRelation();
        plugin = new NativePlugin(getActivity());
        Log.e("aaa", "mPosition" + mPosition);
        isFirstComing = true;
        // boxType is only read here. With its default 0 this sets notifyType to 1.
        notifyType = (boxType == 3) ? 2 : 1;
        systemNotication = new SystemNoticationPresenterImpl(getActivity(), this, mPosition);
        view = inflater.inflate(R.layout.fragment_system_notication, container, false);
        initView(mPosition);
        refresh(mPosition);
        initData(mPosition);
        return view;
    }

    private void initRelation() {
        Log.e("aaa", "initRelatiion");
        ArrayList com = new ArrayList();
        com.add(mPosition);
        com.add(this);
        Utils.postEvent(com, "secretary.message.bind");
    }

    /**
     * Unregisters the subscriber registered in onCreateView. Clearing plugin makes later refresh
     * calls skip the loading dialog.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (plugin != null) {
            plugin = null;
        }
    }

    private void initView(final int isRead) {
        adapter = new SystemNoticationAdapter(getActivity(), isRead, new ArrayList<SecretaryMessage>(), this);
        listView = (PullableListView) view.findViewById(R.id.pl_system_notication);
        listView.setAdapter(adapter);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadmore(isRead);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                refresh(isRead);
            }
        });
    }

    private void setPage(int page) {
        if (page > 0) {
            this.page = page;
        }
    }

    /**
     * Reverses in place. When a sift flag is pending, the second reverse keeps the incoming order.
     * The flag is then reset, so it affects one list only. Only the unread tab posts the count.
     */
    public void setData(List<SecretaryMessage> messageList) {
        Collections.reverse(messageList);
        if (isSift) {
            Collections.reverse(messageList);
            isSift = false;
        }
        adapter.update(messageList);
        if (mPosition == 0) {
            Utils.postEvent(messageList.size(), "secretary.message.set.righttext");
        }
    }

    private void initData(int isRead) {
        systemNotication.getInitData(notifyType, moduleType, isRead);
    }


    private void refresh(int isRead) {
        // The dialog is shown before the request and dismissed on both success and failure. Null
        // checks cover calls after onDestroyView.
        if (plugin != null) {
            plugin.showDialog(getActivity(), "");
        }
        systemNotication.getRefreshData(notifyType, moduleType, isRead, new OnLoadDataResultListener() {
            @Override
            public void onLoadSuccess(Object result) {
                if (plugin != null && plugin.isShowing()) {
                    plugin.dimissDialog();
                }
            }

            @Override
            public void onLoadFailure() {
                if (plugin != null && plugin.isShowing()) {
                    plugin.dimissDialog();
                }
            }
        });
    }

    private void loadmore(int isRead) {
        systemNotication.getLoadmoreData(notifyType, moduleType, page, isRead);
    }


    @Override
    public void onRefreshSuccess(List<SecretaryMessage> messageList) {
        Log.e("aaa", "onRefreshSuccess");
        // A refresh restarts paging at 1, then selects position messageList.size(), the end of the
        // list.
        setPage(1);
        setData(messageList);
        listView.setSelection(messageList.size());
        // "secretary.none.unread" is posted only for the first load of an empty unread tab.
        if (isFirstComing) {
            if (mPosition == 0 && messageList.size() == 0) {
                Utils.postEvent("", "secretary.none.unread");
            }
        }
        try{
            pullToRefreshLayout.refreshFinish(0);
        }catch (Exception e){

        }
        // An empty read tab immediately asks for the current page.
        if (isRead == 1 && messageList.size() <= 0) {
            loadmore(isRead);
        }
    }

    @Override
    public void onLoadmoreSuccess(int page, List<SecretaryMessage> messageList) {
        // Count is taken before setData replaces the adapter data. After a pause the saved first
        // visible row is restored; otherwise the offset keeps place, e.g. old 20 and new 40
        // selects row 20.
        int oldCount = adapter.getCount();
        setPage(page);
        setData(messageList);
        if(isClickItem){
            listView.setSelection(firstPosition);
            isClickItem = false;
        }else {
            listView.setSelection(messageList.size() - oldCount);
        }
        try{
            pullToRefreshLayout.loadmoreFinish(0);
        }catch (Exception e){

        }
    }

    @Override
    public void onSearchSuccess(int moduleType, List<SecretaryMessage> messageList) {
        SecretaryUtils.getModuleName(notifyType, moduleType);
        // Later refresh and load-more calls use the searched module type; paging restarts at 1.
        this.moduleType = moduleType;
        setPage(1);
        setData(messageList);
    }

    @Override
    public void refreshData(int notifyType, int actionId, int mPage) {
        systemNotication.refreshData(notifyType, actionId, mPage, mPosition);
    }

    @Override
    public void setACView(SystemNoticationACView systemNoticationACView) {
        acView = systemNoticationACView;
    }

    @Override
    public void setAllRead(int notyfyAll, int moduleTypeAll, OnLoadDataResultListener resultListener) {
        systemNotication.setAllRead(notyfyAll, moduleTypeAll, resultListener);
    }

    @Override
    public void getLoadMoreData(int notifyAll, int moduleTypeAll) {
        systemNotication.getLoadmoreData(notifyAll, moduleTypeAll, page, mPosition);
    }

    @Subscriber(tag = "secretary.message.get.list")
    public void onGetReadList(ArrayList art) {
        List<SecretaryMessage> newlist = new ArrayList<>();
        if (mPosition == 1) {
            newlist.addAll((List<SecretaryMessage>) art.get(1));
        } else {
            newlist.addAll((List<SecretaryMessage>) art.get(0));
        }
        moduleType = (int) art.get(2);
        setData(newlist);
    }

    @Subscriber(tag = "secretary.message.set.moduletype")
    public void onSetModuleType(int moduleType) {
        this.moduleType = moduleType;
    }

    @Subscriber(tag = "secretary.set.sift")
    public void onSetSift(boolean isSift) {
        this.isSift = isSift;
        Log.e("eee", "isSift = " + isSift);
    }

    @Override
    public void onFinish() {
        initData(mPosition);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Per-tab keys page_0 and page_1 in the "fragmentpage" file that onPause writes,
        // defaulting to 1.
        SharedPreferences fragmentpage = getActivity().getSharedPreferences("fragmentpage", Context.MODE_PRIVATE);
        fragmentpage.edit();
        if (mPosition == 0) {
            page = fragmentpage.getInt("page_0", 1);
        } else {
            page = fragmentpage.getInt("page_1", 1);
        }
        // Skipped on the first resume, since initData already loaded the tab. Otherwise reloads
        // with page - 1.
        if (!isFirstComing) {
            systemNotication.getLoadmoreData(notifyType, moduleType, page - 1, isRead);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isFirstComing) {
            isFirstComing = false;
        }
        SharedPreferences fragmentpage = getActivity().getSharedPreferences("fragmentpage", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = fragmentpage.edit();
        if (mPosition == 0) {
            edit.putInt("page_0", page);
            edit.commit();
        } else {
            edit.putInt("page_1", page);
            edit.commit();
        }
        // Saved position is restored by the next onLoadmoreSuccess, which then clears isClickItem.
        if (listView != null) {
            firstPosition = listView.getFirstVisiblePosition();
            isClickItem = true;
        }
    }
}
