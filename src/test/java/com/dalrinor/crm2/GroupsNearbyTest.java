package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.im2.controller.activity.LocationActivity;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * Customer groups: the customer list's first group (我负责的客户) lists my customers only, and 我参与的客户
 * in its title's menu the colleague's customer I take part in; from the title, 编辑分组 → 新建 refuses a
 * name over 8 characters and adds a group, which the group list and the list's group menu then hold. Nearby customers
 * (附近客户), with the location allowed and known, lists a customer 0.8 km away with its owner, once: the
 * page after the last is empty and the list stops there; one 7.6 km away is left out until 范围 is
 * 10公里范围内的.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class GroupsNearbyTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        System.clearProperty("dalrinor.location");
        servers.stop();
    }

    @Test
    public void groupIsAddedAndNearbyCustomerListed() throws Exception {
        String wen = AppRun.serverUser(servers.getServerUrl(), "13800000189", "secret", "Wen", "wen").get("id").getAsString();
        Main2Activity main = Crm.main(servers, "13800000186", "Lin");
        String me = UserManager.getInstance().getLoginUser().getId();
        long kilns = Crm.serverCustomer(servers, "Harbour Kilns", me); // the first row of a list that holds it
        long saltmarsh = Crm.serverCustomer(servers, "Saltmarsh Dairy", me);
        JsonObject partner = new JsonObject(); // Wen's customer I take part in
        partner.addProperty("cooperator_ids", me);
        Crm.serverPut(servers, "/salecrm/customer/" + Crm.serverCustomer(servers, "Quarry Lane Press", wen), partner);
        Crm.serverCustomer(servers, "Cape Looms", wen);

        Activity customers = Crm.module(main, "crm.customer");
        assertNotNull(Crm.text(customers, "Saltmarsh Dairy"));
        assertEquals("我负责的客户: mine only", 0, CrmExtra.shown(customers, "Quarry Lane Press") + CrmExtra.shown(customers, "Cape Looms"));
        AppRun.tap(customers.findViewById(R.id.toolbar_title_view));
        CrmExtra.tapPopup("编辑分组");
        Activity groups = Crm.next(customers);
        nameNewGroup(groups, "Harbour key accounts");
        assertEquals("分组名称超过8个字符", CrmExtra.toast("分组名称超过8个字符"));
        nameNewGroup(groups, "重点客户");
        assertNotNull(Crm.text(groups, "重点客户"));
        groups.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(Crm.closed(groups));
        assertEquals("重点客户", Crm.stored(servers, "/salecrm/customer/group").get(3).get("name").getAsString());
        assertTrue(Crm.until(() -> {
            AppRun.tap(customers.findViewById(R.id.toolbar_title_view));
            return CrmExtra.popupHolds("重点客户");
        }));
        CrmExtra.tapPopup("我参与的客户");
        assertTrue("我参与的客户: the customer I take part in", Crm.until(() -> CrmExtra.shown(customers, "Saltmarsh Dairy") == 0));
        assertNotNull(Crm.text(customers, "Quarry Lane Press"));
        assertEquals(0, CrmExtra.shown(customers, "Cape Looms"));

        for (Object[] place : new Object[][]{{saltmarsh, 121.4800, 31.2350}, {kilns, 121.5000, 31.3000}}) { // 0.8 km and 7.6 km away
            JsonObject at = new JsonObject();
            at.addProperty("longitude", (Double) place[1]);
            at.addProperty("latitude", (Double) place[2]);
            JsonObject address = new JsonObject();
            address.addProperty("customer_address", at.toString());
            Crm.serverPut(servers, "/salecrm/customer/" + place[0], address);
        }
        System.setProperty("dalrinor.location", "31.2304,121.4737,Huangpu Road 1");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity nearby = Crm.module(main, "crm.nearly_customer");
        assertNotNull(Crm.text(nearby, "Saltmarsh Dairy"));
        assertNotNull(Crm.text(nearby, "负责人 Lin"));
        // page 1 said 1 in all; the next page is empty, and the list stops asking, the customer listed once
        OverScrollLayout pages = nearby.findViewById(R.id.overScroll);
        pages.startLoad(); // a pull for more (none if the footer has shown and asked already)
        assertTrue("the list stops asking for pages", AppRun.until(pages::isNoMore, 20000));
        assertTrue("the footer ends the last page's load", AppRun.until(() -> Crm.views(nearby,
                v -> v instanceof TextView && "正在加载...".equals(((TextView) v).getText().toString())).isEmpty(), 20000));
        assertEquals(1, Crm.views(nearby, v -> v instanceof TextView && "Saltmarsh Dairy".equals(((TextView) v).getText().toString())).size());
        assertEquals("7.6 km away: not within 5 km", 0, CrmExtra.shown(nearby, "Harbour Kilns"));
        Crm.tap(nearby, "范围");
        CrmExtra.tapPopup("10公里范围内的");
        assertNotNull("within 10 km", Crm.text(nearby, "Harbour Kilns"));

        Crm.tap(customers, "Quarry Lane Press"); // the row marked: its 添加地址, a place picked near the phone
        android.view.View place = Crm.row(customers, "Quarry Lane Press", R.id.rl_crm_location_des).findViewById(R.id.rl_crm_location_des);
        assertEquals("添加地址", ((TextView) place.findViewById(R.id.tv_location_tip)).getText().toString());
        AppRun.tap(place);
        android.app.Activity location = Robolectric.buildActivity(LocationActivity.class, AppRun.nextScreen(customers, 25000)).setup().get();
        android.widget.ListView places = location.findViewById(R.id.location_list);
        assertTrue(Crm.until(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0 && places.getChildCount() > 0));
        places.performItemClick(places.getChildAt(0), 0, places.getItemIdAtPosition(0));
        com.dalrinor.drp.StockRun.touch(location.getWindow().getDecorView(), "确定");
        assertTrue("the list reloaded reads 到这里", Crm.until(() -> Crm.views(customers, v -> v instanceof TextView
                && "Quarry Lane Press".equals(((TextView) v).getText().toString())).stream().anyMatch(v -> "到这里".equals(Crm.rowText((TextView) v, R.id.tv_location_tip)))));
    }


    private static DialogFragment dialog(Activity groups) {
        return (DialogFragment) ((FragmentActivity) groups).getSupportFragmentManager().findFragmentByTag("GroupDialogFragment");
    }

    private static void nameNewGroup(Activity groups, String name) throws InterruptedException {
        Crm.tap(groups, "新建");
        nameGroup(groups, name);
    }

    /** Types the name into the group name dialog (新建, or a group's 编辑) and confirms it. */
    public static void nameGroup(Activity groups, String name) throws InterruptedException {
        Crm.until(() -> dialog(groups) != null && dialog(groups).getDialog().isShowing());
        ((EditText) dialog(groups).getDialog().findViewById(R.id.et_group_dialog_content)).setText(name);
        Crm.tapDialog("确定");
    }
}
