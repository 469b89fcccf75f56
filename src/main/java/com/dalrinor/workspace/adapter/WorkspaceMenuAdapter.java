/*
 * Binds the cells of one workspace group's grid. Each cell takes its id from the parent holder's
 * menuIds, resolves it through MenuManager, and shows the icon, title, a no-permission label, the
 * parent's title for nested menus and a badge count. A tap opens the menu through
 * MenuNavigationManager and stores it as the outer adapter's selectedMenu.
 */
package com.dalrinor.workspace.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.R;
import com.dalrinor.customstage.manager.BadgeManager;
import com.dalrinor.customstage.manager.MenuManager;
import com.dalrinor.customstage.manager.MenuNavigationManager;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.customstage.view.StageIconImageView;
import com.dalrinor.permission.data.PermissionDataManager;

class WorkspaceMenuAdapter extends RecyclerView.Adapter<WorkSpaceRvAdapter.WorkspaceHolder.WorkspaceItemHolder> {
    /**
     * Supplies the id list and, through its adapter field, the activity and selection state.
     */
    final WorkSpaceRvAdapter.WorkspaceHolder parentHolder;
    WorkspaceMenuAdapter(WorkSpaceRvAdapter.WorkspaceHolder parent) {
        parentHolder = parent;
    }

    @Override
    public void onBindViewHolder(WorkSpaceRvAdapter.WorkspaceHolder.WorkspaceItemHolder holder, int position) {
        final long menuId = parentHolder.menuIds.get(position);
        final DBMenu menu = MenuManager.getInstance().getMenu(menuId);

        // When MenuManager has no menu for an id, the recycled view is hidden and its click action
        // is cleared, so nothing from the previous binding shows.
        if (menu != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            holder.imageIcon.setImageType(StageIconImageView.TYPE_ROUND_CORNER);
            holder.imageIcon.setImageModuleId(menuId);

            holder.titleView.setText(menu.getTitle());
            holder.titleView.setSelected(true);
            holder.itemView.setOnClickListener(v -> {
                // Navigation runs first; selectedMenu is set after it on the outer adapter.
                MenuNavigationManager.getInstance().onMenuClick(parentHolder.adapter.activity, menu);
                 parentHolder.adapter.selectedMenu = menu;
            });

            // The label shows only when check_permission is 1 and the permission id, cast to int,
            // fails the workspace check.
            if(menu.getCheck_permission()==1 && !PermissionDataManager.getInstance().hasWorkspacePermissionInModuleType((int)menu.getPermission_id().longValue())){
                holder.noPermissionLabel.setVisibility(View.VISIBLE);
            }else{
                holder.noPermissionLabel.setVisibility(View.GONE);
            }

            // Top-level menus hide the mask; nested ones show their parent's title over the icon.
            if(menu.getParent_id()==0){
                holder.childMask.setVisibility(View.GONE);
            }else{
                holder.childMask.setVisibility(View.VISIBLE);
                holder.childName.setText(MenuManager.getInstance().getMenu(menu.getParent_id()).getTitle());
            }

            final int count_badge = BadgeManager.getInstance().getBadgeCount(menu.getId().intValue());
            // Uses the inverse of the label's rule, so a badge appears only for menus the label
            // does not mark: 150 shows "99+", 7 shows "7", 0 hides it.
            if (count_badge!=0 && (menu.getCheck_permission()!=1||PermissionDataManager.getInstance().hasWorkspacePermissionInModuleType(menu.getPermission_id().intValue()))){
                holder.countView.setVisibility(View.VISIBLE);
                String count = "";
                if (count_badge>99){
                    count = "99+";
                }else{
                    count = count_badge + "";
                }
                holder.countView.setText(count);
            }else{
                holder.countView.setVisibility(View.GONE);
            }
            // Hidden in every bound case.
            holder.experienceLabel.setVisibility(View.GONE);

        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // Reads the holder's live list, so appended ids count once the insert is notified.
        return parentHolder.menuIds.size();
    }

    @Override
    public WorkSpaceRvAdapter.WorkspaceHolder.WorkspaceItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root view gets no LayoutParams from its XML layout attributes.
        View view = LayoutInflater.from(parentHolder.adapter.activity).inflate(R.layout.item_workspace_rvgv, null);
        // parentHolder.new is needed because WorkspaceItemHolder is an inner class of
        // WorkspaceHolder.
        return parentHolder.new WorkspaceItemHolder(view);
    }
}
