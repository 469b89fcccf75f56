package com.dalrinor.customstage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.customstage.manager.MenuManager;
import com.dalrinor.customstage.manager.MenuNavigationManager;
import com.dalrinor.customstage.model.db.bean.DBMenu;
import com.dalrinor.customstage.model.db.bean.DBMenuGroup;
import com.dalrinor.navigation.RouteConfig;
import com.dalrinor.permission.data.PermissionDataManager;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * The company's work tab as its server holds it: after login, the permission ids the app fetches
 * and the menus and groups it syncs let a tap on each module's icon open that module's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class WorkMenuSetupTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void eachModuleOpensFromItsWorkTabIcon() throws Exception {
        Intent next = AppRun.nextScreen(AppRun.login("13800000031", "secret31"), 30000);
        assertNotNull(next);
        Activity main = Robolectric.buildActivity(Main2Activity.class, next).setup().get();

        // the work tab's calls: the user's permission ids, then the menu and group increments
        AtomicReference<Object> permissions = new AtomicReference<>();
        PermissionDataManager.getInstance().asyncFetchWorkspacePermission(new HttpInterface<List<Long>>() {
            @Override
            public void onSuccess(List<Long> ids) {
                permissions.set(ids);
            }

            @Override
            public void onFail(String msg) {
                permissions.set("failed: " + msg);
            }
        });
        AppRun.until(() -> permissions.get() != null, 30000);
        assertTrue(String.valueOf(permissions.get()), permissions.get() instanceof List);
        MenuManager.getInstance().requestMenuIncrement(null);
        MenuManager.getInstance().requestMenuGroupIncrement(null);
        AppRun.until(WorkMenuSetupTest::menusStored, 30000);
        List<DBMenuGroup> groups = MenuManager.getInstance().getAllMenuGroups();

        // a tap on each icon of each group: the screen it opens, by the route key of its address
        Map<String, String> opened = new TreeMap<>();
        for (DBMenuGroup group : groups) {
            for (Long id : group.getMenu_ids()) {
                DBMenu menu = MenuManager.getInstance().getMenu(id);
                assertNotNull("menu " + id + " of group " + group.getTitle(), menu);
                MenuNavigationManager.getInstance().onMenuClick(main, menu);
                Intent shown = Shadows.shadowOf(main).getNextStartedActivity();
                String key = menu.getModule_url().substring(menu.getModule_url().indexOf("m=") + 2);
                opened.put(key, shown == null ? "nothing" : shown.getComponent().getClassName());
            }
        }
        Map<String, String> routes = new TreeMap<>();
        for (Map.Entry<String, Class> route : RouteConfig.getRouteClasses().entrySet()) {
            if (!route.getKey().endsWith(".detail")) { // detail screens open with an item's id, from its list
                routes.put(route.getKey(), route.getValue().getName());
            }
        }
        assertEquals(routes, opened);
        assertEquals(new TreeSet<>(routes.keySet()), new TreeSet<>(opened.keySet()));

        // an address with a key holding the letters id (width) and no number in it opens its screen too
        DBMenu menu = MenuManager.getInstance().getMenu(groups.get(0).getMenu_ids().get(0));
        menu.setModule_url(menu.getModule_url() + "&width=full");
        MenuNavigationManager.getInstance().onMenuClick(main, menu);
        Intent shown = Shadows.shadowOf(main).getNextStartedActivity();
        assertNotNull(shown);
        assertEquals("full", shown.getStringExtra("width"));
    }

    /** Whether the groups are stored, each with the menus it names. */
    private static boolean menusStored() {
        List<DBMenuGroup> groups = MenuManager.getInstance().getAllMenuGroups();
        for (DBMenuGroup group : groups) {
            for (Long id : group.getMenu_ids()) {
                if (MenuManager.getInstance().getMenu(id) == null) {
                    return false;
                }
            }
        }
        return !groups.isEmpty();
    }
}
