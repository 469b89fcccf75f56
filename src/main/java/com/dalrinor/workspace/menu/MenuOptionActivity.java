/*
 * Lets the user reorder, add and save workspace menu groups. initView sets up the bar buttons and
 * loads the groups from MenuManager on an IO thread. The groups are sorted, and a JSON snapshot is
 * kept. MenuOptionLoadSubscriber then builds the list on the main thread. Done and back compare
 * the current groups' JSON with that snapshot: an unchanged list just closes, and a changed one is
 * saved through MenuManager and MenuOptionSaveCallback or confirmed first. The adapter, the load
 * subscriber and the add dialog share the groups list and groupCheckStates map.
 */
package com.dalrinor.workspace.menu;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.utils.RxSchedulerUtils;
import com.dalrinor.customstage.manager.MenuManager;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.customstage.model.db.bean.DBMenuGroup;
import com.dalrinor.foundation.utils.SizeUtils;
import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.workspace.adapter.MenuOptionAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MenuOptionActivity extends EasyActionBarActivity {

    /**
     * Receives the menu_ids list that MenuShortcutActivity returns on finish. It stays null unless
     * setSelectionCallback is called.
     */
    private Action1<List<Long>> selectionCallback;
    /**
     * JSON of the groups as loaded. Any edit that changes their serialized form counts as a
     * change.
     */
    private String originalJson;

    MenuOptionAdapter adapter;

    List<DBMenuGroup> groups = new ArrayList<>();
    FrameLayout groupAddLayout;
    RecyclerView recyclerView;
    /**
     * Built during the load and passed to the adapter, so groups added before loading finishes
     * would hit a null map.
     */
    Map<DBMenuGroup, Boolean> groupCheckStates;

    @Override
    public void initListener() {
        groupAddLayout.setOnClickListener(v -> {
            MenuGroupAddDialog dialog = new MenuGroupAddDialog(this);
            dialog.show();
            dialog.setTip("请输入新建分组名称");
            dialog.setCallback(name -> {
                // -1 is the id given to new, unsaved groups. The group starts with an empty "[]"
                // menu list.
                DBMenuGroup group = new DBMenuGroup(-1L, name, 1, "[]");
                groupCheckStates.put(group, true);
                // Inserting at index 0 and notifying position 0 keeps the adapter in step with the
                // list. Scrolling to offset 0 then shows the new row.
                groups.add(0, group);
                adapter.notifyItemInserted(0);
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            });
            dialog.setOnDismissListener(dialog1 -> hintKbOne());
        });
    }

    @Override
    public int onCreateView() {
        return R.layout.activity_menu_option;
    }

    @Override
    public void initView() {

        setTitle("管理工作台");

        addRightItemText("完成", view -> {
            // An empty result means every menu can be used, so the changes are saved.
            StringBuffer buffer = buildDisabledMenuTitles();
            if (TextUtils.isEmpty(buffer.toString())) {
                // 不存在无权限情况下直接保存提交
                saveMenus();
            } else {
                ToastUtils.showToast(buffer.toString() + "权限已关闭，请先移除后保存");
            }

        });

        {
            /** setupBack 修改 取消 title颜色使用乌黑色*/
            RelativeLayout layout = new RelativeLayout(this);
            layout.setBackground(new ColorDrawable(ContextCompat.getColor(this, R.color.new_title_bar_bg_color)));
            layout.setPadding(SizeUtils.dp2px(this, 10), 0, 0, 0);
            TextView textView = new TextView(this);
            textView.setText("取消");
            textView.setTextSize(17);
            textView.setPadding(SizeUtils.dp2px(this, 5), SizeUtils.dp2px(this, 5), SizeUtils.dp2px(this, 5), SizeUtils.dp2px(this, 5));
            layout.addView(textView);
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = textView.getContext().getTheme();
            final int paddingTop = textView.getPaddingTop();
            final int paddingBottom = textView.getPaddingBottom();
            final int paddingLeft = textView.getPaddingLeft();
            final int paddingRight = textView.getPaddingRight();
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground,
                    typedValue, true)) {
                textView.setBackgroundResource(typedValue.resourceId);
            }
            textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            textView.setTextColor(ContextCompat.getColor(this, R.color.text_dark_color));
            setupBackCustomView(layout);
            textView.setOnClickListener(v -> onBackPressed());
        }

        loadMenuGroups();
    }

    /**
     * Collects the titles of menus in any group that need a permission the user lacks. Example:
     * menus A and B fail, giving "[A]、[B]".
     */
    private StringBuffer buildDisabledMenuTitles() {
        StringBuffer titles = new StringBuffer();
        for (DBMenuGroup group : groups) {
            List<Long> menuIds = group.getMenu_ids();
            for (Long id : menuIds) {
                final DBMenu menu = MenuManager.getInstance().getMenu(id);
                // Only menus with parent_id 1 and check_permission 1 are tested. getMenu must
                // return a menu for every stored id.
                if (menu.getParent_id().longValue() == 1L && menu.getCheck_permission().intValue() == 1
                        && !PermissionDataManager.getInstance()
                        .hasWorkspacePermissionInModuleType((int) menu.getPermission_id().longValue())) {
                    if (TextUtils.isEmpty(titles.toString())) {
                        titles.append("[");
                        titles.append(menu.getTitle());
                        titles.append("]");
                    } else {
                        titles.append("、");
                        titles.append("[");
                        titles.append(menu.getTitle());
                        titles.append("]");
                    }
                }
            }
        }
        return titles;
    }

    private void loadMenuGroups() {
        // The body runs on an IO thread and fills the shared groups list. Then onNext delivers to
        // MenuOptionLoadSubscriber on the main thread.
        RxSchedulerUtils.subscribeOnIoObserveMain(subscriber -> {
            List<DBMenuGroup> groupsFromDb = new ArrayList<>(MenuManager.getInstance().getAllMenuGroups());
            groups.addAll(groupsFromDb);

            groupCheckStates = new HashMap<>();
            // The comparator sorts by g_order in ascending order. Subtraction is exact for order
            // values of small magnitude.
            Collections.sort(groups, (o1, o2) -> o1.getG_order().intValue() - o2.getG_order().intValue());
            for (DBMenuGroup group : groups) {
                groupCheckStates.put(group, true);
                group.getMenu_ids();
            }

            // The snapshot is taken after sorting, so the loaded order itself is not seen as a
            // change.
            originalJson = JSONUtils.toJson(groups);
            subscriber.onNext(groups);
        }, new MenuOptionLoadSubscriber(this));
    }

    private void saveMenus() {
        String json = JSONUtils.toJson(groups);
        // When there are no changes, no request is sent.
        if (json.equals(originalJson)) {
            finish();
            return;
        }
        showLoading();
        // The loading indicator is cleared by MenuOptionSaveCallback on both success and failure.
        MenuManager.getInstance().updateMenuGroups(groups, new MenuOptionSaveCallback(this));
    }

    @Override
    public void initData() {

    }

    @Override
    protected boolean resizeLayoutWithKeyboardAble() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (selectionCallback != null) {
            if (data != null) {
                // The extra is cast unchecked to List<Long>, and the request and result codes are
                // not checked.
                List<Long> menuIds = (List<Long>) data.getSerializableExtra("menu_ids");
                if (menuIds.size() > 0) {
                    selectionCallback.call(menuIds);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        String json = JSONUtils.toJson(groups);
        if (json.equals(originalJson)) {
            super.onBackPressed();
            return;
        }
        // The delete dialog's layout is reused here. Its left button saves and its right button
        // discards and finishes.
        final MenuGroupDeleteDialog dialog = new MenuGroupDeleteDialog(this);
        dialog.titleView.setText("工作台已变更");
        dialog.rightButton.setText("放弃修改");
        dialog.leftButton.setText("保存");
        dialog.leftButton.setOnClickListener(v1 -> {
            dialog.dismiss();
            saveMenus();
        });
        dialog.rightButton.setOnClickListener(v1 -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setSelectionCallback(Action1<List<Long>> selectionCallback) {
        this.selectionCallback = selectionCallback;
    }


}
