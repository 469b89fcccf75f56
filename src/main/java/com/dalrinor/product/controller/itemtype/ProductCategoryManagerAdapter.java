/*
 * Renders the product category tree as a flat RecyclerView list owned by
 * ProductCategoryManagerActivity, indenting rows by level. Mode 0 is a browse mode with swipe,
 * edit and delete actions gated by permissions, and modes 1 and 2 show check icons for selection.
 * The activity supplies child lookups, the full category list and display-list rebuilding, while
 * parentMap resolves parents for check propagation and the edit screen. CheckStateClickListener
 * writes selectedId and calls the propagation helpers here, and deletes go through ProductManager
 * with DeleteCategoryCallback reporting back.
 */
package com.dalrinor.product.controller.itemtype;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.dialog.DefaultDiaolg;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.product.controller.ui.activity.ProductCategoryCreateActivity;
import com.dalrinor.product.controller.ui.activity.ProductCategoryManagerActivity;
import com.dalrinor.product.model.vo.SortManagerData;
import com.dalrinor.view.swipemenu.SwipeItemLayout;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductCategoryManagerAdapter extends CommonAdapter<SortManagerData> {
    private int mode;  // 0： 正常 1、2： 选择
    /**
     * The same list given to the base adapter, so its indices match adapter positions; convert
     * reads position + 1 to tell whether a row's children are shown directly below it.
     */
    private List<SortManagerData> items;
    /**
     * Maps a parent id to its category; setParentCheckState expects an entry for every non-zero
     * parent id it meets.
     */
    private HashMap<Long, SortManagerData> parentMap;
    /**
     * Package-private so the listener and callback classes in this package can reach the activity
     * and selectedId.
     */
    ProductCategoryManagerActivity activity;
    /**
     * Stays 0 until a check icon is tapped.
     */
    long selectedId = 0;

    public ProductCategoryManagerAdapter(ProductCategoryManagerActivity context, List<SortManagerData> datas, int mode, HashMap<Long, SortManagerData> parentMap) {
        super(context, R.layout.item_crm_sortmanager_rv, datas);
        this.activity = context;
        this.items = datas;
        this.mode = mode;
        this.parentMap = parentMap;
    }

    /**
     * Edit permission depends on the activity's typeFrom: values 1, 2 and 4 each check their own
     * operation permission id, while 3 and any other value never allow editing.
     */
    private boolean canEdit() {
        if (activity.typeFrom == 1) {
            return hasOperationPermission(7060);
        } else if (activity.typeFrom == 2) {
            return hasOperationPermission(7146);
        } else if (activity.typeFrom == 3) {
            return false;
        } else if (activity.typeFrom == 4) {
            return hasOperationPermission(7329);
        } else {
            return false;
        }
    }

    /**
     * Returns the id recorded by the most recent check click, or 0 when none has happened.
     */
    public long getSelectId() {
        return selectedId;
    }

    @Override
    protected void convert(ViewHolder holder, final SortManagerData item, final int position) {
        RelativeLayout view = (RelativeLayout) holder.getConvertView();
        final View arrow = holder.getView(R.id.arror);
        View item_bg = holder.getView(R.id.item_bg);
        final View delete = holder.getView(R.id.delete);
        View edit = holder.getView(R.id.edit);
        ImageView check = holder.getView(R.id.check);
        SwipeItemLayout swipeItemLayout = holder.getView(R.id.swipe_layout);
        int levelPadding = item.getLevel();

        // Level 1 gets no padding and levels 2 and 3 are indented 40dp per level below the first,
        // e.g. level 3 gives (3 - 1) * 40 = 80dp converted to pixels; any other level leaves the
        // padding as it was.
        switch (levelPadding) {
            case 1:
                view.setPadding(0, 0, 0, 0);
                break;
            case 2:
                view.setPadding(SizeUtils.dp2px(activity, (levelPadding -1) * 40), 0, 0, 0);
                break;
            case 3:
                view.setPadding(SizeUtils.dp2px(activity, (levelPadding -1) * 40), 0, 0, 0);
                break;
        }

        switch (mode) {
            case 0: {
                // Only leaf rows below the top level get the grey background; leaves show the
                // delete button, and non-leaves hide it and show the arrow only if the activity
                // reports children.
                if (item.getIs_leaf() && item.getLevel()!=1) {
                    view.setBackgroundColor(Color.parseColor("#FAFAFA"));
                    item_bg.setBackgroundColor(Color.parseColor("#FAFAFA"));
                } else {
                    view.setBackgroundColor(Color.WHITE);
                    item_bg.setBackgroundColor(Color.WHITE);
                }

                if (item.getIs_leaf()) {
                    delete.setVisibility(View.VISIBLE);
                    arrow.setVisibility(View.GONE);
                } else {
                    delete.setVisibility(View.GONE);
                    List<SortManagerData> children = activity.getChildren(item.getId());
                    if (children.size() == 0) {
                        arrow.setVisibility(View.GONE);
                    } else {
                        arrow.setVisibility(View.VISIBLE);
                        // The arrow is marked open when the next displayed row has this item as
                        // parent, meaning its children are expanded; the size check keeps the last
                        // row from reading past the end.
                        if (items.size() > position + 1 && items.get(position + 1).getParent_id().longValue() == item.getId().longValue()) {
                            arrow.setSelected(true);
                        } else {
                            arrow.setSelected(false);
                        }
                    }
                }
                break;
            }
            case 1: {
                // Only top-level rows are white and can show an arrow; every deeper row is grey
                // with the arrow hidden.
                if (item.getLevel()!=1) {
                    view.setBackgroundColor(Color.parseColor("#FAFAFA"));
                    item_bg.setBackgroundColor(Color.parseColor("#FAFAFA"));
                    arrow.setVisibility(View.GONE);
                } else {
                    view.setBackgroundColor(Color.WHITE);
                    item_bg.setBackgroundColor(Color.WHITE);
                    if (item.getIs_leaf()) {
                        arrow.setVisibility(View.GONE);
                    } else {
                        // This local list shadows the field, which is why the next check uses
                        // this.items.
                        List<SortManagerData> items = activity.getChildren(item.getId());
                        if (items.size() == 0) {
                            arrow.setVisibility(View.GONE);
                        } else {
                            arrow.setVisibility(View.VISIBLE);
                            if (this.items.size() > position + 1 && this.items.get(position + 1).getParent_id().longValue() == item.getId().longValue()) {
                                arrow.setSelected(true);
                            } else {
                                arrow.setSelected(false);
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                // Same background and arrow rules as mode 0, but the delete button is not touched
                // here.
                if (item.getIs_leaf() && item.getLevel()!=1) {
                    view.setBackgroundColor(Color.parseColor("#FAFAFA"));
                    item_bg.setBackgroundColor(Color.parseColor("#FAFAFA"));
                } else {
                    view.setBackgroundColor(Color.WHITE);
                    item_bg.setBackgroundColor(Color.WHITE);
                }
                if (item.getIs_leaf()) {
                    arrow.setVisibility(View.GONE);
                } else {
                    List<SortManagerData> items = activity.getChildren(item.getId());
                    if (items.size() == 0) {
                        arrow.setVisibility(View.GONE);
                    } else {
                        arrow.setVisibility(View.VISIBLE);
                        if (this.items.size() > (position + 1) && this.items.get(position + 1).getParent_id().longValue() == item.getId().longValue()) {
                            arrow.setSelected(true);
                        } else {
                            arrow.setSelected(false);
                        }
                    }
                }
                break;
            }
        }

        // The icon is set from the item's state even in mode 0, where it is then hidden.
        check.setImageResource(item.getCheckState());
        // Selection modes turn off swipe and attach a fresh check listener on each bind, since
        // rows are recycled.
        if (mode == 1 || mode == 2) {
            swipeItemLayout.setSwipeEnable(false);
            check.setVisibility(View.VISIBLE);
            check.setOnClickListener(new CheckStateClickListener(this, item));
        } else {
            // Swipe is re-enabled on each bind and turned off again only if neither edit nor
            // delete is permitted.
            swipeItemLayout.setSwipeEnable(true);
            if (!canEdit() && !canDelete()) {
                swipeItemLayout.setSwipeEnable(false);
            }
            if (!canEdit()) {
                edit.setVisibility(View.GONE);
            }
            if (!canDelete()) {
                delete.setVisibility(View.GONE);
            }
            check.setVisibility(View.GONE);
            edit.setOnClickListener(v -> {
                openEditActivity(item);
            });

            delete.setOnClickListener(v -> {
                confirmDelete(item);
            });
            // The long-press menu lists only permitted actions, and delete is offered only for
            // leaf categories.
            List<String> items = new ArrayList<>();
            if (canEdit()) {
                items.add("编辑");
            }
            if (item.getIs_leaf() && canDelete()) {
                items.add("删除");
            }
            if (items.size() > 0)
                holder.setOnLongClickListener(R.id.click_view, v -> {
                    DefaultDiaolg.show(activity, items, "请选择", (dialog, s) -> {
                        switch (s) {
                            case "编辑":
                                openEditActivity(item);
                                break;
                            case "删除":
                                confirmDelete(item);
                        }
                    });
                    // Returning false reports the long click as not consumed.
                    return false;
                });
            else
                holder.setOnLongClickListener(R.id.click_view, null);
        }
        holder.setText(R.id.tilte, item.getName());
        // Tapping a leaf does nothing; otherwise the arrow is flipped at once from the current
        // showChild value before the children are toggled.
        holder.setOnClickListener(R.id.click_view, v -> {
                if (item.getIs_leaf())
                    return;
                if (item.isShowChild()) {
                    arrow.setSelected(false);
                } else {
                    arrow.setSelected(true);
                }
                toggleChildren(item);
        });
    }

    /**
     * Opens the category editor in edit mode with the name, id, parent id and parent name, using
     * the fixed "全部分类" label when parentMap has no entry for the parent; the result returns to the
     * activity under request code 2004.
     */
    private void openEditActivity(SortManagerData item) {
        Intent intent = new Intent(activity, ProductCategoryCreateActivity.class);
        intent.putExtra("name", item.getName());
        SortManagerData parent_item = parentMap.get(item.getParent_id());
        intent.putExtra("parentname", parent_item == null ? "全部分类" : parent_item.getName());
        intent.putExtra("id", item.getId().longValue());
        intent.putExtra("parentid", item.getParent_id());
        intent.putExtra("isedit", true);
        activity.startActivityForResult(intent, 2004);
    }

    /**
     * Tells the adapter about the rows that appear or disappear, then flips showChild and has the
     * activity rebuild the display list. Expanding an item at index 4 with 3 children reports 3
     * rows inserted from index 5; collapsing reports as many rows removed after the item as
     * activity.collectChildren gathers.
     */
    private void toggleChildren(SortManagerData item) {
        boolean isOpenedBefore = item.isShowChild();
        if (!isOpenedBefore) {
            List<SortManagerData> items = activity.getChildren(item.getId());
            int size = items.size();
            notifyItemRangeInserted(this.items.indexOf(item) + 1, size);

        } else {
            List<SortManagerData> removeItemsList = new ArrayList<>();
            activity.collectChildren(item, removeItemsList);
            int size = removeItemsList.size();
            notifyItemRangeRemoved(this.items.indexOf(item) + 1, size);
        }
        item.setShowChild(!isOpenedBefore);
        activity.buildDisplayList();
    }

    /**
     * Delete permission follows the same typeFrom mapping as canEdit, with a different permission
     * id for each of 1, 2 and 4.
     */
    private boolean canDelete() {
        if (activity.typeFrom == 1) {
            return hasOperationPermission(7061);
        } else if (activity.typeFrom == 2) {
            return hasOperationPermission(7147);
        } else if (activity.typeFrom == 3) {
            return false;
        } else if (activity.typeFrom == 4) {
            return hasOperationPermission(7330);
        } else {
            return false;
        }
    }

    /**
     * After the user confirms, the loading indicator is shown before the request, and
     * DeleteCategoryCallback hides it again on success or on a message.
     */
    private void confirmDelete(SortManagerData item) {
        DefaultDiaolg.show(activity, "确定", "确认要删除当前分类吗?", (dialog, which) -> {
            activity.showLoading();
            ProductManager.getInstance().deleteCategory(item.getId(), new DeleteCategoryCallback(this));
        });
    }

    /**
     * True only when the manager returns exactly sPermissionAllow; any other result counts as
     * denied.
     */
    private boolean hasOperationPermission(long permissionId) {
        return PermissionDataManager.getInstance().hasOperationPermissionForId(permissionId)
                == PermissionDataManager.sPermissionAllow;
    }

    /**
     * Applies the state depth-first to each listed item and all of its descendants found through
     * activity.getChildren, e.g. one category with 2 children, one of which has 1 child, updates 4
     * items; an empty list changes nothing.
     */
    public void setCheckStateForList(List<SortManagerData> showChildren, int state) {
        if (showChildren.size() > 0) {
            for (int position = 0; position < showChildren.size(); position++) {
                SortManagerData parentData = showChildren.get(position);
                parentData.setCheckState(state);
                List<SortManagerData> children = activity.getChildren(parentData.getId());
                if (children.size() > 0)
                    setCheckStateForList(children, state);
            }
        }
    }

    /**
     * Walks up through parentMap and sets the state on every ancestor until it reaches parent id
     * 0, leaving the item itself unchanged; a non-zero parent id missing from parentMap causes a
     * NullPointerException.
     */
    public void setParentCheckState(SortManagerData item, int state) {
        long parentID = item.getParent_id();
        if (parentID != 0) {
            SortManagerData parentData = parentMap.get(parentID);
            parentData.setCheckState(state);
            setParentCheckState(parentData, state);
        }
    }

    /**
     * Resets every category from the activity to select_1 without notifying the adapter, so the
     * caller must refresh the list afterwards.
     */
    public void resetCheckStates() {
        List<SortManagerData> source = activity.getAllCategories();
        for (int i = 0; i < source.size(); i++) {
            SortManagerData data1 = source.get(i);
            data1.setCheckState(R.mipmap.select_1);
        }
    }
}
