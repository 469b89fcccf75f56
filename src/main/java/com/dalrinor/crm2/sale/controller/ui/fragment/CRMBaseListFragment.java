/*
 * Base for simple list screens. onCreateView inflates one shared layout, binds its views, and then
 * calls the subclass hooks in a fixed order around building the RecyclerView. Subclasses register
 * their item delegates in setupViews, load data in initData and push results through setItems,
 * which refreshes both the list and the empty view. onDestroyView unbinds the views and then calls
 * releaseResources.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;

import java.util.ArrayList;
import java.util.List;

public abstract class CRMBaseListFragment extends Fragment {

    RecyclerView rvList;
    TextView tvEmptyContent;
    LinearLayout llyEmptyView;

    protected LinearLayoutManager layoutManager;
    protected MultiItemTypeAdapter<Object> adapter;


    Unbinder unbinder;
    protected Context context;
    protected List<Object> items = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_crm_base_list, container, false);

        unbinder = ButterKnife.bind(this, view);
        // register and readArguments run before the adapter exists, so they must not touch adapter
        // or call setItems.
        register();
        readArguments();

        // The adapter is created here, before setupViews, because addItemDelegate needs it.
        initRecyclerView(view);
        setupViews();
        initData();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        releaseResources();
    }

    private void initRecyclerView(View view) {
        layoutManager = new LinearLayoutManager(context);
        rvList.setLayoutManager(layoutManager);

        // The adapter is given the items list itself, so setItems refills that same list instead
        // of replacing it.
        adapter = new MultiItemTypeAdapter<>(context, items);
        rvList.setAdapter(adapter);
    }

    protected void setItems(List<?> items) {
        // The argument must not be this.items, since clearing it first would leave nothing to
        // copy.
        this.items.clear();
        this.items.addAll(items);

        updateEmptyView();

        adapter.notifyDataSetChanged();
    }

    protected void updateEmptyView() {
        // Either empty-state view may be absent, so each one is updated only if it is bound.
        if(llyEmptyView != null)
            llyEmptyView.setVisibility(ListUtils.isEmpty(items) ? View.VISIBLE : View.GONE);

        if(tvEmptyContent != null)
            tvEmptyContent.setText(getEmptyText());
    }

    protected void addItemDelegate(ItemViewDelegate delegate) {
        adapter.addItemViewDelegate(delegate);
    }


    protected void register() {
    };

    protected void releaseResources() {

    }

    protected abstract void setupViews();

    protected abstract void readArguments();

    protected abstract void initData();

    protected abstract String getEmptyText();
}
