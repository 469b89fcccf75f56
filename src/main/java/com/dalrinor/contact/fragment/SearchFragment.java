/*
 * Shows contact search results in a vertical list. onSearch either clears the list for null or
 * empty text or queries DBMemberModel with the text and hands the returned members to the adapter.
 * While its view exists, the fragment is subscribed to the event bus, so a
 * "com.dalrinor.contact.select.member" post redraws the rows. onCreateView must run before
 * onSearch because the adapter is created there.
 */
package com.dalrinor.contact.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.common.fragment.BaseFragment;
import com.dalrinor.contact.adapter.SearchResultAdapter;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.events.ServiceEvents;
import com.dalrinor.view.DividerItemDecoration;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 联系人搜索结果搜索列表
 */
public class SearchFragment extends BaseFragment {

    private View view;

    private SearchResultAdapter searchResultAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_contact_search, null);
        // initView runs before registration, so the adapter already exists when an onUpdate event
        // can arrive. This register is paired with the unregister in onDestroyView.
        initView();
        // register event bus
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {
        RecyclerView listView = (RecyclerView) view.findViewById(R.id.lv_search_result);
        //添加布局管理
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        searchResultAdapter = new SearchResultAdapter(getActivity(), new ArrayList<>());
        listView.setAdapter(searchResultAdapter);
        listView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        log.e("init search");
    }

    public void onSearch(String value) {
        log.e("search:" + value);
        try {
            // Empty input shows an empty list, and the early return skips the database query.
            if (value == null || value.equals("")) {
                searchResultAdapter.setMembers(new ArrayList<DBMember>());
                searchResultAdapter.update();
                return;
            }
            // The result arrives through the DMListener callback, so the adapter changes whenever
            // onFinish fires, not necessarily before this method returns.
            DBMemberModel.getInstance().search(null, value, new DMListener<List<DBMember>>() {
                @Override
                public void onFinish(List<DBMember> data) {
                    searchResultAdapter.setMembers((ArrayList<DBMember>) data);
                    searchResultAdapter.update();
                }
            });
        } catch (Exception e) {
            // Failures while starting the search are logged and not rethrown.
            log.e("search failed:" + value + ", " + e);
        }
    }

    /**
     * Each post with this tag redraws the current rows without a new query. The member dialog
     * posts this tag after toggling a check.
     */
    @Subscriber(tag = "com.dalrinor.contact.select.member")
    public void onUpdate(ServiceEvents events) {
        searchResultAdapter.update();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This balances the register in onCreateView, so a destroyed view stops receiving updates.
        EventBus.getDefault().unregister(this);
    }
}
