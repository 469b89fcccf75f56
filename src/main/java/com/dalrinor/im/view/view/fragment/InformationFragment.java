/*
 * Lists the member's collected messages for one tab of a FragmentPagerItem pager, mapping the tab
 * position to a collection type. The member id and position are read from the arguments when the
 * view is created. The list is loaded through ChatCollectManager on every resume, and again when a
 * "message.collection.del" event reports result 0. Each load builds a new InformationAdapter from
 * the returned messages, and tapping a row opens InformationDetailActivity with that message. Pull
 * gestures end at once without reloading.
 */
package com.dalrinor.im.view.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.dalrinor.R;
import com.dalrinor.im.adapter.InformationAdapter;
import com.dalrinor.im.bean.CollectMessage;
import com.dalrinor.im.manager.data.ChatCollectManager;
import com.dalrinor.im.manager.interfaces.CollectUICallback;
import com.dalrinor.im.view.view.activity.InformationDetailActivity;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;
import com.telnozo.view.pulltorefresh.PullToRefreshLayout;
import com.telnozo.view.pulltorefresh.PullableListView;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class InformationFragment extends Fragment {

    private PullableListView listView;

    private PullToRefreshLayout ptrl;

    private InformationAdapter adapter;

    private View view;

    private int position;
    private String memberId;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before the view is inflated and unregistered in onDestroy rather than
        // onDestroyView.
        EventBus.getDefault().register(this);
        view = inflater.inflate(R.layout.fragment_infomation, container, false);
        initRefresh();
        return view;
    }

    private void initRefresh(){
        // Position and memberId are kept in fields because onResume and the deletion handler reuse
        // them on each reload.
        position = FragmentPagerItem.getPosition(getArguments());
        log.e(" FragmentPagerItem  position  :" + position);
        log.e(" memberId  :" + getArguments().getString("memberId"));
        memberId = getArguments().getString("memberId");
        listView = (PullableListView) view.findViewById(R.id.lv_infomation);

        ptrl = ((PullToRefreshLayout) view.findViewById(R.id.refresh_view));
        // clickListener is a field initialised when the fragment is constructed, so it is already
        // set here.
        listView.setOnItemClickListener(clickListener);

        //设置可上拉,
        ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                ptrl.refreshFinish(0);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                ptrl.loadmoreFinish(0);
            }
        });

    }

    /**
     * 初始化数据
     * @param position 区分type
     * @param listView 数据listView
     */
    private void initData(String memberId,final int position, final PullableListView listView){

        // The callback replaces the adapter outright with one built on the new list, so later
        // clicks read rows from the most recent load.
        ChatCollectManager.getCollectionList(memberId, getCollType(position), new CollectUICallback<List<CollectMessage>>() {
            @Override
            public void onSuccess(List<CollectMessage> collectMessages) {
                log.e("collectMessages  : " + collectMessages);
                adapter = new InformationAdapter(getActivity(),position,collectMessages);
                listView.setAdapter(adapter);
            }

            @Override
            public void onFailure(String error) {
                // A null error message shows no toast.
                if(error != null){
                    ToastView.toast(getActivity(),error,"s");
                }
            }
        });
    }

    /**
     * Positions 0, 1 and 2 map to types 1, 2 and 3; any other position gives 0. For example, the
     * third tab (position 2) requests type 3.
     */
    private int getCollType(int position){
        int type = 0;
        if(position == 0){
            type = 1;
        } else if(position == 1){
            type = 2;
        } else if(position == 2){
            type = 3;
        }
        return type;
    }

    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
            // The row index is looked up in the adapter from the latest successful load, which is
            // the one backing the list.
            CollectMessage collectMessage = (CollectMessage) adapter.getItem(i);
            Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
            // Sent under COLLECT_DETAIL; this putExtra overload needs CollectMessage to be
            // Serializable or Parcelable.
            intent.putExtra("COLLECT_DETAIL",collectMessage);
            getActivity().startActivity(intent);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the detail screen shows the current
        // collection.
        initData(memberId,position,listView);
    }

    /**
     * 收藏删除后观察刷新（任一一个删除，三个类型界面都会刷新）
     */
    @Subscriber(tag = "message.collection.del")
    public void messageCollectResult(int result){
        // Any result other than 0 is ignored.
        if(result == 0){
            initData(memberId,position,listView);
        }
    }
}
