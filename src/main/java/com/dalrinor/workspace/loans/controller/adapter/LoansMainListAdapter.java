/*
 * Shows each DBMenu as a row with a module icon and a title. Each holder gets one
 * ItemViewClickListener when created, which reports taps to the listener set through
 * setOnItemClickListener. Rebinding a recycled holder only changes its icon and text.
 */
package com.dalrinor.workspace.loans.controller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.customstage.view.StageIconImageView;

import java.util.List;

public class LoansMainListAdapter extends RecyclerView.Adapter<LoansMainListAdapter.LoansMainViewHolder> {

    /**
     * Package-private so ItemViewClickListener can read it; while it is null, taps are ignored.
     */
    OnItemClickListener itemClickListener;

    private Context context;
    /**
     * The caller's list is kept by reference, so later changes to it show up after a notify call.
     */
    private List<DBMenu> menus = null;

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position);
    }

    public LoansMainListAdapter(List<DBMenu> menus, Context context) {
        this.menus = menus;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    /**
     * Attached once per holder rather than in onBindViewHolder, so recycling a row does not create
     * new listeners.
     */
    private void attachClickListener(LoansMainViewHolder viewHolder) {

        viewHolder.itemView.setOnClickListener(
            new ItemViewClickListener(this, viewHolder)
        );
    }

    @NonNull
    @Override
    public LoansMainViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loans_main, parent, false);
        LoansMainViewHolder viewHolder = new LoansMainViewHolder(view);
        attachClickListener(viewHolder);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LoansMainViewHolder holder, int position) {
        holder.bind(menus.get(position));
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Inner, non-static class tied to one adapter; the two views are looked up once here and
     * reused on every bind.
     */
    class LoansMainViewHolder extends RecyclerView.ViewHolder {

        private StageIconImageView icon;
        private TextView nameView;

        public LoansMainViewHolder(View itemView) {
            super(itemView);
            icon = (StageIconImageView)itemView.findViewById(R.id.iv_loans_main_icon);
            nameView = (TextView) itemView.findViewById(R.id.tv_loans_main_name);
        }

        public void bind(DBMenu menu) {
            // The icon is chosen from the menu's module id.
            icon.setImageModuleId(menu.getModule_id());
            nameView.setText(menu.getTitle());
        }
    }
}
