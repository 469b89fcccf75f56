/*
 * Base for list tabs inside OrderDetailActivity that show records related to an order.
 * onCreateView inflates a recycler with an empty-state panel and binds the views. It then calls
 * register, builds the layout manager and adapter over items, and runs the subclass hooks initData
 * and initListeners, in that order. refreshEmptyView shows the panel when items is empty and sets
 * its text from getEmptyText. onDestroyView unbinds the views before calling onRelease, so the
 * bound view fields are already null inside onRelease.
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
import com.dalrinor.crm2.sale.controller.ui.activity.OrderDetailActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseOrderDetailRelationListFragment extends Fragment {
    public MultiItemTypeAdapter<Object> adapter;
    /**
     * The adapter is built over this same list, so subclasses fill items and then notify the
     * adapter.
     */
    public List<Object> items = new ArrayList<>();
    protected LinearLayoutManager layoutManager;
    protected Context context;
    protected OrderDetailActivity orderActivity;
    protected int relationType;
    Unbinder unbinder;

    RecyclerView rvOrderReceiveList;

    LinearLayout llyEmptyView;

    TextView tvEmptyContent;

    protected abstract String getEmptyText();

    private void setupRecyclerView(View view) {
        layoutManager = new LinearLayoutManager(context);
        rvOrderReceiveList.setLayoutManager(layoutManager);
        adapter = new MultiItemTypeAdapter<>(context, items);
        rvOrderReceiveList.setAdapter(adapter);
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    /**
     * This is false when orderActivity is null. Otherwise it returns the activity's
     * owner-or-cooperator check.
     */
    protected boolean canShowRelation() {
        if (orderActivity != null) {
            return orderActivity.isOwnerOrCooperator();
        }

        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be an OrderDetailActivity, or this cast throws ClassCastException.
        this.orderActivity = (OrderDetailActivity) getActivity();
    }

    protected void register() {
    }

    protected void onRelease() {}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_base_list_order_relation, container, false);
        unbinder = ButterKnife.bind(this, view);
        register();
        // setupRecyclerView runs after bind because it needs rvOrderReceiveList. It runs before
        // initData so that adapter already exists when subclasses load data.
        setupRecyclerView(view);
        initData();
        initListeners();
        return view;
    }

    protected abstract void initData();

    protected abstract void initListeners();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        onRelease();
    }

    public void refreshEmptyView() {
        // These null checks cover calls made after onDestroyView, when unbind has set the view
        // fields to null.
        if (llyEmptyView != null) {
            // For example, with zero items the panel is VISIBLE; with one or more it is GONE.
            llyEmptyView.setVisibility(ListUtils.isEmpty(items) ? View.VISIBLE : View.GONE);
        }

        if (tvEmptyContent != null) {
            tvEmptyContent.setText(getEmptyText());
        }
    }
}
