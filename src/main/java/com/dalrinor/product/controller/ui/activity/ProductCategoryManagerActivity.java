/*
 * Shows the product category tree as a flat, indented list, either for managing categories or for
 * picking one. The checkable extra chooses the mode: 0 manages categories and may offer an add
 * button, 1 picks a parent and returns it as an activity result, and 2 picks a category for the
 * static callback set by launchForSelect. loadCategories copies every category from ProductManager
 * into allCategories, rebuilds the id map and then derives displayList. The adapter shares these
 * lists by reference, so every rebuild changes them in place. The screen registers with
 * ProductManager so that it reloads whenever categories change.
 */
package com.dalrinor.product.controller.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.product.controller.itemtype.ProductCategoryManagerAdapter;
import com.dalrinor.product.interfaces.notify.ProductCategoryIncrementListener;
import com.dalrinor.product.model.db.bean.DBProductCategory;
import com.dalrinor.product.model.vo.SortManagerData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

public class ProductCategoryManagerActivity extends EasyActionBarActivity implements ProductCategoryIncrementListener {

    RecyclerView recyclerView;
    private ProductCategoryManagerAdapter adapter;
    /**
     * 0 means management, 1 returns a parent through setResult, and 2 hands the choice to
     * selectCallback. Any other non-zero value behaves like 1 in the confirm handler, but only 1
     * drops level-3 categories.
     */
    private int checkable;

    private List<SortManagerData> displayList = new ArrayList<>();
    private List<SortManagerData> allCategories = new ArrayList<>();
    /**
     * Holds every loaded category keyed by id, not only the checked ones. It carries each item's
     * check state and expand state from one reload to the next.
     */
    private HashMap<Long, SortManagerData> selectedMap = new HashMap<>();
    private long categoryId;
    /**
     * Static so that launchForSelect can hand it to the instance it starts. It is cleared after
     * one successful confirm.
     */
    private static Action1<? super DBProductCategory> selectCallback;
    public int typeFrom;

    @Override
    public void initData() {
        checkable = getInt("checkable");
        categoryId = getLong("id");
        typeFrom = getIntent().getIntExtra("type_from",-1);

        loadCategories();
    }

    /**
     * Starts with the top-level categories (parent id 0) and walks the list while it grows. Each
     * expanded item gets its children inserted right after it, and the loop then reaches those
     * children too, so expansion works at any depth. For example, [A, B] with A expanded becomes
     * [A, A1, A2, B]; if A1 is also expanded, its children are inserted after A1 next.
     */
    public void buildDisplayList() {
        displayList.clear();
        List<SortManagerData> children = getChildren(0L);
        displayList.addAll(children);
        for (int i = 0; i < displayList.size(); i++) {
            SortManagerData data = displayList.get(i);
            if (data.isShowChild()) {
                List<SortManagerData> children1 = getChildren(data.getId());
                displayList.addAll(i + 1, children1);
            }
        }
    }

    /**
     * Scans allCategories linearly in their loaded order. It returns an empty list for a leaf or
     * an unknown id.
     */
    public List<SortManagerData> getChildren(long parent_id) {
        List<SortManagerData> data = new ArrayList<>();
        for (int i = 0; i < allCategories.size(); i++) {
            SortManagerData allCategory = allCategories.get(i);
            if (allCategory.getParent_id() == parent_id) {
                data.add(allCategory);
            }
        }
        return data;
    }

    /**
     * Appends the visible descendants of categoryVO to news, depth-first, and descends only into
     * expanded children. Each child is collapsed after it is visited, so a later buildDisplayList
     * shows none of its children.
     */
    public void collectChildren(SortManagerData categoryVO, List<SortManagerData> news) {
        List<SortManagerData> children = getChildren(categoryVO.getId());
        if (children.size() > 0) {
            for (int j = 0; j < children.size(); j++) {
                SortManagerData data = children.get(j);
                news.add(data);
                if (data.isShowChild()) {
                    collectChildren(data, news);
                }
                data.setShowChild(false);
            }
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        if (checkable != 0) {
            setTitle("选择产品分类");
        } else {
            setTitle("分类管理");
        }
        adapter = new ProductCategoryManagerAdapter(this, displayList, checkable, selectedMap);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        if (checkable != 0) {
            addRightItemText("确认", v -> {
                // A selected id of 0 is treated as no choice by both branches below.
                long currentId = adapter.getSelectId();
                if (checkable == 2) {
                    if (currentId != 0L) {     //确定按钮
                        // Without a callback the screen stays open, because finish is called only
                        // after the callback has run.
                        if (selectCallback != null) {
                            selectCallback.call(selectedMap.get(currentId));
                            selectCallback = null;
                            finish();
                        }
                    } else {
                        ToastUtils.showToast("请选择分类");
                    }
                } else {
                    if (currentId != 0) {
                        // The category being edited, passed in as id, cannot become its own
                        // parent.
                        if (categoryId != currentId) {
                            Intent intent = new Intent();
                            SortManagerData data = selectedMap.get(currentId);
                            intent.putExtra("parentname", data.getName());
                            intent.putExtra("parentid", currentId);
                            setResult(1002, intent);
                            finish();
                        } else {
                            ToastUtils.showToast("不能选择本身");
                        }
                    } else {
                        // Confirming with no selection returns the top level: parent id 0 with the
                        // label for all categories.
                        Intent intent = new Intent();
                        intent.putExtra("parentname", "全部分类");
                        intent.putExtra("parentid", 0);
                        setResult(1002, intent);
                        finish();
                    }
                }
            });
        } else {
            // Only management mode can get the add button, and only when the permission for the
            // current typeFrom allows it. A category created from here starts under the top level.
            if(hasCreatePermission()) {
                addRightItemImageResource(R.drawable.add_control, v -> {
                    Intent data = new Intent(ProductCategoryManagerActivity.this, ProductCategoryCreateActivity.class);
                    data.putExtra("parentname", "全部分类");
                    data.putExtra("parentid", 0L);
                    data.putExtra("isedit", false);
                    startActivity(data);
                });
            }
        }

    }

    /**
     * 添加产品分类的权限
     */
    private boolean hasCreatePermission() {
        // typeFrom decides which operation permission is checked. Any value other than 1, 2 or 4,
        // including the -1 default, denies creation.
        if (typeFrom == 1) {
            return PermissionDataManager.getInstance().hasOperationPermissionForId(7059L) == PermissionDataManager.sPermissionAllow.intValue();
        } else if (typeFrom == 2) {
            return PermissionDataManager.getInstance().hasOperationPermissionForId(7145L)  == PermissionDataManager.sPermissionAllow.intValue();
        } else if (typeFrom == 4) {
            return PermissionDataManager.getInstance().hasOperationPermissionForId(7328L)  == PermissionDataManager.sPermissionAllow.intValue();
        } else {
            return false;
        }
    }

    @Override
    public int onCreateView() {
        // Registration happens when the layout is requested, and onDestroy removes it, so
        // increment callbacks arrive only while the screen exists.
        ProductManager.getInstance().register(this);
        return R.layout.activity_productcategory_manager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProductManager.getInstance().unregister(this);
    }

    private void loadCategories() {
        allCategories.clear();
        List<DBProductCategory> all = ProductManager.getInstance().getAllCategories();
        for (int i = 0; i < all.size(); i++) {
            DBProductCategory binding = all.get(i);
            SortManagerData sortManagerData = new SortManagerData(binding, R.mipmap.select_1, false);
            // selectedMap still holds the previous items at this point, so check state and expand
            // state carry over to the new object with the same id. rebuildSelectedMap must
            // therefore stay after this loop.
            SortManagerData data1 = selectedMap.get(sortManagerData.getId());
            if (data1 != null) {
                sortManagerData.setCheckState(data1.getCheckState());
                sortManagerData.setShowChild(data1.isShowChild());
            }
            allCategories.add(sortManagerData);
        }
        if (checkable == 1) {    //去掉三级分类
            for (int i = 0; i < allCategories.size(); i++) {
                if (allCategories.get(i).getLevel() == 3) {
                    allCategories.remove(i);
                    // Stepping back after a removal stops the next element from being skipped,
                    // since the removal shifts that element into index i.
                    i--;
                }
            }
        }
        rebuildSelectedMap();
        buildDisplayList();
    }

    private void rebuildSelectedMap() {
        selectedMap.clear();
        for (int i = 0; i < allCategories.size(); i++) {
            SortManagerData sortManagerData = allCategories.get(i);
            selectedMap.put(sortManagerData.getId(), sortManagerData);
        }
    }

    @Override
    public void onProductCategoryIncrementSuccess() {
        // Reloading refills the lists the adapter already holds, so notifying the adapter is
        // enough to redraw.
        loadCategories();
        adapter.notifyDataSetChanged();
    }

    public static void launchForSelect(Context context, int checkable,int typeFrom, Action1<? super DBProductCategory> cb) {
        selectCallback = cb;
        Intent intent = new Intent(context, ProductCategoryManagerActivity.class);
        intent.putExtra("checkable", checkable);
        intent.putExtra("type_from", typeFrom);
        context.startActivity(intent);
    }

    public static void launch(Context context, int checkable, int typeFrom) {
        Intent intent = new Intent(context, ProductCategoryManagerActivity.class);
        intent.putExtra("checkable", checkable);
        intent.putExtra("type_from", typeFrom);
        context.startActivity(intent);
    }

    public List<SortManagerData> getAllCategories() {
        return allCategories;
    }
}
