/*
 * Backs the menu-group editing screen: each row is a DBMenuGroup with a title bar and a
 * collapsible four-column grid of its menu ids, ending in an add cell. The outer adapter and each
 * row's ChildAdapter both implement ItemTouchHelperAdapter, so drag callbacks swap or remove
 * entries in the groups list or in a group's menu id list directly. The groups list and
 * expandedMap are stored by reference from MenuOptionActivity and changed in place by renames,
 * deletes and expand toggles. Each GroupViewHolder owns one ChildAdapter and one drag helper for
 * its lifetime and points them at a new group's ids in bind.
 */
package com.dalrinor.workspace.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.utils.RxSchedulerUtils;
import com.dalrinor.customstage.manager.MenuManager;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.customstage.model.db.bean.DBMenuGroup;
import com.dalrinor.customstage.view.StageIconImageView;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.menu.MenuGroupAddDialog;
import com.dalrinor.workspace.menu.MenuGroupDeleteDialog;
import com.dalrinor.workspace.menu.MenuItemTouchHelperCallback;
import com.dalrinor.workspace.menu.MenuOptionActivity;
import com.dalrinor.workspace.oa.view.helper.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MenuOptionAdapter extends RecyclerView.Adapter<MenuOptionAdapter.GroupViewHolder> implements ItemTouchHelperAdapter {
    MenuOptionActivity context;
    private List<DBMenuGroup> groups;
    /**
     * Expanded state per group; onBindViewHolder unboxes the value, so every group in groups needs
     * an entry.
     */
    private Map<DBMenuGroup, Boolean> expandedMap;

    public MenuOptionAdapter(MenuOptionActivity context, Map<DBMenuGroup, Boolean> expandedMap, List<DBMenuGroup> groups) {
        this.context = context;
        this.expandedMap = expandedMap;
        this.groups = groups;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public void onItemDismiss(int position) {
        // Removes from the shared list before notifying, so getItemCount already matches when the
        // RecyclerView updates.
        groups.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Exchanges the two entries in the shared list; e.g. moving 0 to 1 turns A,B,C into B,A,C.
        Collections.swap(groups, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onBindViewHolder(final GroupViewHolder holder, int position) {
        final DBMenuGroup group = groups.get(position);
        // Restores the saved expanded state, because holders are recycled across groups.
        holder.recyclerView.setVisibility(expandedMap.get(group) ? View.VISIBLE : View.GONE);
        holder.titleView.setText(group.getTitle());
        // Listeners capture the group, not the position, and look up its index when they fire,
        // because drags and deletes may have moved it since binding.
        holder.editButton.setOnClickListener(view -> {
            MenuGroupAddDialog dialog = new MenuGroupAddDialog(context);
            dialog.editText.setText(group.getTitle());
            dialog.editText.setSelection(group.getTitle().length());
            // The dialog's callback renames the group object in place and redraws its current row.
            dialog.setCallback(title -> {
                group.setTitle(title);
                notifyItemChanged(groups.indexOf(group));
            });
            dialog.show();
        });

        holder.deleteButton.setOnClickListener(view -> {
            MenuGroupDeleteDialog dialog = new MenuGroupDeleteDialog(context);
            dialog.titleView.setText(String.format("确认要删除「%s」分组\n及该组的快捷方式", group.getTitle()));
            dialog.rightButton.setText("确认");
            dialog.leftButton.setText("取消");
            dialog.leftButton.setOnClickListener(vv -> dialog.dismiss());
            // Confirm drops the group's expanded entry before removing the group, which keeps the
            // map in step with the list.
            dialog.rightButton.setOnClickListener(vv -> {
                expandedMap.remove(group);
                onItemDismiss(groups.indexOf(group));
                dialog.dismiss();
            });

            dialog.show();
        });
        holder.headView.setOnClickListener(view -> {
            // Changes visibility on this holder directly, with no rebind, since only the grid's
            // visibility changes.
            expandedMap.put(group, !expandedMap.get(group));
            holder.recyclerView.setVisibility(expandedMap.get(group) ? View.VISIBLE : View.GONE);
        });
        // Hands the group's own id list to the child adapter, so child removes and swaps change
        // that list.
        holder.bind(group, group.getMenu_ids());
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new GroupViewHolder(LayoutInflater.from(context).inflate(R.layout.item_menu_option, parent, false));
    }


    /**
     * Inner class, so it reads context and groups from the enclosing adapter.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {
        final MenuOptionAdapter adapter = MenuOptionAdapter.this;
        /**
         * Created once per holder and kept across binds; bind only swaps its data.
         */
        public final ChildAdapter childAdapter = new ChildAdapter();
        public final RecyclerView recyclerView;
        public final TextView titleView;
        private final View editButton;//编辑
        private final View deleteButton;//删除
        private final View headView;//表头
        List<Long> menuIds;
        DBMenuGroup group;

        public GroupViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            titleView = (TextView) itemView.findViewById(R.id.title);
            editButton = itemView.findViewById(R.id.edit);
            deleteButton = itemView.findViewById(R.id.delete);
            headView = itemView.findViewById(R.id.head);
            // Four columns; adjustHeight assumes the same column count.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            recyclerView.setAdapter(childAdapter);
            // Drags inside the grid call back into childAdapter's onItemMove and onItemDismiss.
            ItemTouchHelper.Callback callback = new MenuItemTouchHelperCallback(childAdapter);
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(recyclerView);
        }

        /**
         * Until the first bind, menuIds is null and getItemCount reports only the add cell.
         */
        public void bind(DBMenuGroup group, List<Long> menuIds) {
            this.group = group;
            this.menuIds = menuIds;
            // The height is set before notifying, so the grid is sized for the new count.
            adjustHeight();
            childAdapter.notifyDataSetChanged();
        }

        /**
         * Sizes the grid to hold all its rows at 120dp each, with rows = ceil(count / 4) and count
         * including the add cell. E.g. 5 ids give count 6, so 2 rows and 240dp, while 3 ids give
         * count 4 and 1 row. The layout is updated only when the height changes.
         */
        final void adjustHeight() {
            if (recyclerView != null) {
                ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
                int count = childAdapter.getItemCount();
                int height;
                if (count % 4 == 0) {
                    height = SizeUtils.dp2px(context, 120) * (count / 4);
                } else {
                    height = SizeUtils.dp2px(context, 120) * (count / 4 + 1);
                }
                if (height != lp.height) {
                    lp.height = height;
                    recyclerView.setLayoutParams(lp);
                }
            }
        }

        class ChildViewHolder extends RecyclerView.ViewHolder {
            public final StageIconImageView icon;
            public final TextView nameView;
            public final View     deleteView;
            public final View     experienceLabel;
            public final View     childMask;
            public final TextView childNameView;
            public final View     noPermissionLabel;
            public final ImageView  platformIcon;

            public ChildViewHolder(View itemView) {
                super(itemView);
                icon = (StageIconImageView) itemView.findViewById(R.id.imageview_work);
                nameView = (TextView) itemView.findViewById(R.id.textview_work);
                deleteView = itemView.findViewById(R.id.delete);
                experienceLabel = itemView.findViewById(R.id.lab_experience);
                childMask = itemView.findViewById(R.id.child_mask);
                childNameView = (TextView) itemView.findViewById(R.id.child_name);
                noPermissionLabel = itemView.findViewById(R.id.lab_no_permiss);
                platformIcon = (ImageView) itemView.findViewById(R.id.lab_platform);
            }
        }


        class ChildAdapter extends RecyclerView.Adapter<ChildViewHolder> implements ItemTouchHelperAdapter {
            final GroupViewHolder groupHolder = GroupViewHolder.this;

            @Override
            public ChildViewHolder onCreateViewHolder( ViewGroup parent,  int viewType) {
                return new ChildViewHolder(LayoutInflater.from(outerAdapter().context).inflate(R.layout.item_menu_child, null));
            }

            @Override
            public void onBindViewHolder( ChildViewHolder holder,  int position) {
                // Positions below menuIds.size() are menu cells, and the one position after them
                // is the add cell.
                if (position < menuIds.size()) {
                    // A recycled cell may last have been the add cell, so the background and
                    // delete badge are reset here.
                    holder.itemView.setBackground(new ColorDrawable(Color.TRANSPARENT));
                    holder.deleteView.setVisibility(View.VISIBLE);

                    long menuId = menuIds.get(position);
                    DBMenu item = MenuManager.getInstance().getMenu(menuId);
                    // For an id with no menu in MenuManager, the cell is blanked and every badge
                    // hidden, but delete stays active so the entry can still be removed.
                    if (item == null) {
                        holder.icon.setImageDrawable(null);
                        holder.nameView.setText("");
                        holder.noPermissionLabel.setVisibility(View.GONE);
                        holder.childMask.setVisibility(View.GONE);
                        holder.experienceLabel.setVisibility(View.GONE);
                        holder.platformIcon.setVisibility(View.GONE);
                        holder.itemView.setOnClickListener(v -> {});
                        // The id's index is looked up at click time because drags may have moved
                        // it; with duplicate ids the first occurrence is removed.
                        holder.deleteView.setOnClickListener(v -> onItemDismiss(menuIds.indexOf(menuId)));
                        return;
                    }
                    holder.icon.setImageType(StageIconImageView.TYPE_ROUND_CORNER);
                    holder.icon.setImageModuleId(menuId);

                    holder.nameView.setText(item.getTitle());
                    holder.nameView.setSelected(true);

                    holder.itemView.setOnClickListener(v -> {});
                    // The no-permission badge shows only for menus that require a check and whose
                    // permission id the user lacks in the workspace.
                    if (item.getCheck_permission() == 1 && !PermissionDataManager.getInstance().hasWorkspacePermissionInModuleType(item.getPermission_id().intValue())) {
                        holder.noPermissionLabel.setVisibility(View.VISIBLE);
                    } else {
                        holder.noPermissionLabel.setVisibility(View.GONE);
                    }
                    // Parent id 0 means a top-level menu; otherwise the parent's title is shown
                    // over a mask, so the parent must exist in MenuManager.
                    if (item.getParent_id() == 0) {
                        holder.childMask.setVisibility(View.GONE);
                    } else {
                        holder.childMask.setVisibility(View.VISIBLE);
                        DBMenu parent = MenuManager.getInstance().getMenu(item.getParent_id());
                        holder.childNameView.setText(parent.getTitle());
                    }
                    // The experience badge marks only the menu whose title is the organization
                    // title followed by the fixed suffix.
                    if (item.getTitle().equals(UserManager.getInstance().getCompanyOrganizationTitle() + "云盘")) {
                        holder.experienceLabel.setVisibility(View.VISIBLE);
                    } else {
                        holder.experienceLabel.setVisibility(View.GONE);
                    }

                    holder.deleteView.setOnClickListener(v -> onItemDismiss(menuIds.indexOf(menuId)));

                    holder.platformIcon.setVisibility(item.getPlatform() == 3 ? View.GONE : View.VISIBLE);
                    // Platform 3 shows no icon; 1 shows mb_icon and any other value shows pc_icon.
                    if (item.getPlatform() == 3) {
                        holder.platformIcon.setVisibility(View.GONE);
                    } else {
                        holder.platformIcon.setVisibility(View.VISIBLE);
                        holder.platformIcon.setImageResource(item.getPlatform() == 1 ? R.mipmap.mb_icon : R.mipmap.pc_icon);
                    }
                } else {
                    // Add cell: every badge is hidden explicitly because the holder may last have
                    // shown a menu.
                    holder.itemView.setBackground(new ColorDrawable(Color.WHITE));
                    holder.deleteView.setVisibility(View.GONE);
                    holder.noPermissionLabel.setVisibility(View.GONE);
                    holder.platformIcon.setVisibility(View.GONE);
                    holder.childMask.setVisibility(View.GONE);
                    holder.experienceLabel.setVisibility(View.GONE);

                    holder.icon.setImageResource(R.mipmap.add_modular);
                    holder.nameView.setText("添加");
                    holder.itemView.setOnClickListener(v -> reloadMenuIds());
                }

            }


            @Override
            public int getItemCount() {
                // One extra cell for add; with no ids bound yet, only that cell.
                return menuIds == null ? 1 : menuIds.size() + 1;
            }

            @Override
            public void onItemDismiss( int position) {
                // Removes by int index, then resizes the grid before notifying so a freed row is
                // reclaimed; e.g. going from 4 ids to 3 takes count from 5 to 4 and the grid from
                // 2 rows to 1.
                menuIds.remove(position);
                adjustHeight();
                notifyItemRemoved(position);
            }

            @Override
            public boolean onItemMove( int fromPosition,  int toPosition) {
                // Refuses a drop on the add cell's position, so the add cell stays last.
                if (toPosition == menuIds.size()) return false;
                Collections.swap(menuIds, fromPosition, toPosition);
                notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            private void reloadMenuIds() {
                // Gathers the ids of all groups on the main thread and hands the list to
                // MenuLoadSubscriber on the main thread.
                List<Long> rs = new ArrayList<>();
                for (DBMenuGroup g : groups) {
                    rs.addAll(g.getMenu_ids());
                }
                // MenuLoadSubscriber gets the ids of every group, not just this one, together with
                // this child adapter.
                RxSchedulerUtils.subscribeOnIoObserveMain(objectSubscriber -> {
                    objectSubscriber.onNext(rs);
                }, new MenuLoadSubscriber(this));
            }
        }
    }

    /**
     * Gives the nested adapters the enclosing MenuOptionAdapter, whose context they inflate with.
     */
    final MenuOptionAdapter outerAdapter() {
        return MenuOptionAdapter.this;
    }
}
