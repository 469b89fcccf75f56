/*
 * Lets the user pick shortcut menus for a group. start passes the group name and the menus already
 * added. initView walks the menu tree from MenuManager on an IO thread into a flat,
 * permission-filtered list and a parent-to-children map. MenuShortcutLoadSubscriber shows the list
 * on the main thread. finish always returns the chosen ids under "menu_ids".
 */
package com.dalrinor.workspace.menu;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.EasyActionBarActivity;
import com.dalrinor.crm2.sale.utils.RxSchedulerUtils;
import com.dalrinor.customstage.manager.MenuManager;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.permission.data.PermissionDataManager;
import com.dalrinor.workspace.adapter.MenuShortcutAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuShortcutActivity extends EasyActionBarActivity {

    /**
     * Opens this screen with request code 136. The list must be Serializable for the cast in
     * putExtra.
     */
    public static void start(Activity activity, String groupName, List<Long> addedMenuIds) {
        Intent intent = new Intent(activity, MenuShortcutActivity.class);
        intent.putExtra("group_name", groupName);
        intent.putExtra("menu_ids", (Serializable) addedMenuIds);
        activity.startActivityForResult(intent, 136);
    }

    TextView title;
    RecyclerView recyclerView;

    MenuShortcutAdapter adapter;

    /**
     * Maps each kept menu to its children, with permissions not yet filtered. The adapter receives
     * it together with the flat list.
     */
    Map<DBMenu, List<DBMenu>> childMenus = new HashMap<>();

    @Override
    public int onCreateView() {
        return R.layout.activity_menu_shortcut;
    }

    @Override
    public void initView() {
        setTitle("添加快捷方式");
        title.setText(String.format("为「%s」分组添加快捷方式", getString("group_name")));
        RxSchedulerUtils.subscribeOnIoObserveMain(subscriber -> {
            List<DBMenu> allMenus = new ArrayList<>();
            // The roots are copied into a new list because collectMenus sorts and removes items
            // from the list it receives.
            collectMenus(allMenus, new ArrayList<>(MenuManager.getInstance().getRootMenus()));
            subscriber.onNext(allMenus);
        }, new MenuShortcutLoadSubscriber(this));

    }

    /**
     * 递归调用获取子菜单
     */
    private void collectMenus(List<DBMenu> result, List<DBMenu> menus) {
        // Each level is sorted by m_order before the walk. Example: roots A (order 2) and B (order
        // 1), where B has child C, give [B, C, A].
        Collections.sort(menus, (o1, o2) -> o1.getM_order().intValue() - o2.getM_order().intValue());
        for (int i = 0; i < menus.size(); i++) {
            DBMenu menu = menus.get(i);
            if (menu.getCheck_permission() == 1) {
                boolean hasPermission = PermissionDataManager.getInstance().hasWorkspacePermissionInModuleType((int) menu.getPermission_id().longValue());
                if (!hasPermission) { // 无权限录入则过滤
                    // After a removal, stepping i back keeps the next menu, which has moved into
                    // slot i, from being skipped. The children of a removed menu are never
                    // visited.
                    menus.remove(i);
                    i--;
                    continue;
                }
            }
            result.add(menu);
            // Menus are added before their children, so the flat list is in depth-first pre-order.
            List<DBMenu> children = new ArrayList<>(MenuManager.getInstance().getChildMenus(menu.getId().longValue()));
            childMenus.put(menu, children);
            if (children.size() > 0) {
                collectMenus(result, children);
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Before loading finishes there is no adapter, so the ids that were passed in are returned
        // unchanged.
        intent.putExtra("menu_ids", adapter != null ? (Serializable) adapter.getAddedIds() : getIntent().getSerializableExtra("menu_ids"));
        // Result code 102 is set, with the ids in the same "menu_ids" extra that
        // MenuOptionActivity reads.
        setResult(102, intent);
        super.finish();
    }

}
