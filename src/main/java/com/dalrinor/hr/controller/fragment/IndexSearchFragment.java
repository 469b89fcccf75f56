/*
 * Lists roster search results and filters them as the user types. showResults installs a new
 * IndexSearchAdapter over the given entries. search either filters through that adapter, or stores
 * the query until results arrive. A tapped row either sends the entry to RosterActivity's static
 * select listener and closes the host activity (select mode), or opens that member's detail
 * screen.
 */
package com.dalrinor.hr.controller.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.hr.controller.activity.RosterActivity;
import com.dalrinor.hr.controller.activity.RosterMemberActivity;
import com.dalrinor.hr.controller.adapter.IndexSearchAdapter;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

@SuppressLint("InflateParams")
public class IndexSearchFragment extends Fragment implements MultiItemTypeAdapter.OnItemClickListener {
    private RecyclerView recyclerView;
    private TextView noResultView;
    private IndexSearchAdapter adapter;
    private List<DBRosterEntity> rosterList;
    private String query;
    /**
     * Chosen by the caller through setSelectMode; it decides what onItemClick does with a tapped
     * entry.
     */
    private boolean selectMode;

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Before any results exist, the lowercased query is only stored, and showResults applies it
     * later. After results exist, an empty query is ignored, so the list keeps the last non-empty
     * filter.
     */
    public void search(String query) {
        if (rosterList == null) {
            this.query = query.toLowerCase();
        } else {
            if(!TextUtils.isEmpty(query)) {
                adapter.getFilter().filter(query.toLowerCase());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, which is why the InflateParams lint warning is suppressed at
        // class level.
        View view = inflater.inflate(R.layout.fragment_roster_search, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_router_search);
        noResultView = (TextView) view.findViewById(R.id.tv_router_no_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        ButterKnife.bind(view);
        return view;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int index) {
        if (selectMode) {
            if (RosterActivity.selectResultListener != null) {
                RosterActivity.selectResultListener.onSelectResult(rosterList.get(index));
            }
            if(getActivity() != null){
                getActivity().finish();
            }
        } else {
            RosterMemberActivity.startWithMember(getContext(), 2, rosterList.get(index));
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Does nothing while the fragment has no context. Each call replaces both the list and the
     * adapter, and the stored query is applied again, because search only stores a query before
     * the first results and it is never cleared.
     */
    public void showResults(List<DBRosterEntity> results) {
        if(getContext() != null) {
            rosterList = results;
            adapter = new IndexSearchAdapter(getContext(), rosterList, noResultView);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);

            if (query != null) {
                adapter.getFilter().filter(query);
            }
        }
    }
}
