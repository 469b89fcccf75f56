/*
 * Lists one row per DBMenuGroup, each row holding a nested four-column grid whose cells are bound
 * by a WorkspaceMenuAdapter. Each row holder keeps its own copy of the group's menu ids, and its
 * grid adapter reads that copy for count and binding. Taps in a grid store the tapped menu in
 * selectedMenu, which getSelectedMenu returns until clearSelection resets it.
 */
package com.dalrinor.workspace.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.customstage.model.db.bean.DBMenuGroup;
import com.dalrinor.customstage.view.StageIconImageView;

import java.util.ArrayList;
import java.util.List;

public class WorkSpaceRvAdapter extends RecyclerView.Adapter<WorkSpaceRvAdapter.WorkspaceHolder> {

    Activity activity;
    /**
     * Written by grid cell clicks in WorkspaceMenuAdapter; null before any click and after
     * clearSelection.
     */
    DBMenu selectedMenu = null;

    private List<DBMenuGroup> menuGroups;

    public DBMenu getSelectedMenu(){
        return selectedMenu;
    }

    public WorkSpaceRvAdapter(Context context, List<DBMenuGroup> menuGroups) {
        // The cast throws ClassCastException unless the context is an Activity.
        this.activity = (Activity) context;
        this.menuGroups = menuGroups;
    }

    @Override
    public int getItemCount() {
        return menuGroups.size();
    }

    @Override
    public WorkspaceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WorkspaceHolder(LayoutInflater.from(activity).inflate(R.layout.item_workplace_rv, parent, false));
    }

    @Override
    public void onBindViewHolder(WorkspaceHolder holder, int position) {
        // The group's ids are copied here and again in setMenuIds, so edits to a holder's menuIds
        // never reach the DBMenuGroup.
        holder.setMenuIds(new ArrayList<>(menuGroups.get(position).getMenu_ids()));
    }

    public void clearSelection() {
        selectedMenu = null;
    }


    class WorkspaceHolder extends RecyclerView.ViewHolder {

        // lets the separate item adapter reach this outer adapter
        final WorkSpaceRvAdapter adapter = WorkSpaceRvAdapter.this;

        public final RecyclerView recyclerView;
        /**
         * Built once per holder and kept across recycling; new data arrives only through
         * setMenuIds.
         */
        public final RecyclerView.Adapter innerAdapter;

        /**
         * This list object is never replaced, only cleared and refilled, because the grid adapter
         * reads it directly.
         */
        public List<Long> menuIds = new ArrayList<>();

        public WorkspaceHolder(View itemView) {
            super(itemView);
            this.recyclerView = itemView.findViewById(R.id.recyclerView);
            this.innerAdapter = new WorkspaceMenuAdapter(this);
            // Auto-measure lets the nested grid size itself to its cells inside the outer list's
            // row.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, 4);
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(innerAdapter);

        }

        public void setMenuIds(List<Long> menuIds){

            this.menuIds.clear();
            this.menuIds.addAll(menuIds);
            // A full refresh rebinds every cell, since the old and new id lists can differ in
            // length and order.
            innerAdapter.notifyDataSetChanged();
        }

        /**
         * Non-static inner class, so instances must be created through an enclosing
         * WorkspaceHolder.
         */
        class WorkspaceItemHolder extends RecyclerView.ViewHolder{
            public final StageIconImageView imageIcon;
            public final TextView countView;
            public final TextView titleView;
            public final View noPermissionLabel;
            public final View childMask;
            public final TextView childName;
            public final View experienceLabel;

            public WorkspaceItemHolder(View itemView) {
                super(itemView);
                this.imageIcon = itemView.findViewById(R.id.imageview_work);
                this.titleView = itemView.findViewById(R.id.textview_work);
                this.countView =  itemView.findViewById(R.id.tv_icon_count);
                this.experienceLabel = itemView.findViewById(R.id.lab_experience);
                this.childMask =  itemView.findViewById(R.id.child_mask);
                this.childName =  itemView.findViewById(R.id.child_name);
                this.noPermissionLabel =  itemView.findViewById(R.id.lab_no_permiss);
            }
        }
    }
}
