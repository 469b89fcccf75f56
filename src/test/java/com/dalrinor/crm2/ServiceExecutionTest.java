package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.application.AppSessionManager;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * A service customer's 工作 item written in the app (客服 → the customer → 快速新建 → 上门服务) is listed on its
 * 工作 tab, its 类型 the form's name; marked 重要 (its star) and liked (赞) by Lin, reopened it keeps the star; on the phone of Wen, the
 * customer's 参与人, logged in through the screens, 我参与的客户 lists the customer, whose 工作 item shows the
 * star and Lin's like. A second customer whose only 参与人 (Wen, set in 更多 → 设置参与人) Lin unticks there leaves
 * Wen's 我参与的客户. (A class of its own: the colleague's login resets the app's managers.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ServiceExecutionTest {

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
    public void workItemMarkedAndLikedSeenByTheCooperator() throws Exception {
        String url = servers.getServerUrl();
        long wen = AppRun.serverUser(url, "13800000314", "secret", "Wen", "wen").get("id").getAsLong();
        Activity home = Crm.module(Crm.main(servers, "13800000311", "Lin"), "service");
        for (String name : new String[]{"Harbour Tea Traders", "Cape Looms"}) {
            JsonObject customer = new JsonObject();
            customer.addProperty("name", name);
            customer.addProperty("owner_uid", Long.parseLong(UserManager.getInstance().getLoginUser().getId()));
            if (name.startsWith("Harbour")) { // Wen its 参与人
                customer.addProperty("cooperator_ids", String.valueOf(wen));
                JsonObject cooperator = new JsonObject();
                cooperator.addProperty("cooperator_id", wen);
                customer.add("cooperator", new JsonArray());
                customer.getAsJsonArray("cooperator").add(cooperator);
            }
            AppRun.serverPost(url + "/service/customer", customer);
        }
        Crm.tap(home, "客户");
        Activity customers = Crm.next(home);
        Activity detail = Crm.openRow(customers, "Harbour Tea Traders");
        Crm.tap(detail, "快速新建");
        Crm.tapPopup("上门服务");
        Activity create = Crm.next(detail);
        Crm.type(create, "请输入服务内容", "Fitted the new pump");
        Crm.tap(create, "保存");
        assertTrue(Crm.closed(create));
        Crm.tap(detail, "工作(1)");
        assertEquals("the 工作 item listed, its 类型 the form's", "上门服务", Crm.rowText(Crm.text(detail, "Fitted the new pump"), R.id.tv_followed_method_category));
        AppRun.tap(star(detail)); // 标为重要
        AppRun.tap(Crm.row(detail, "Fitted the new pump", R.id.iv_crm_theme_msg).findViewById(R.id.iv_crm_theme_msg));
        Crm.tapPopup("赞");
        detail.finish();
        Activity again = Crm.openRow(customers, "Harbour Tea Traders");
        Crm.tap(again, "工作(1)");
        assertTrue("reopened, the star on", Crm.until(() -> starred(again)));
        assertEquals("reopened, its 类型", "上门服务", Crm.rowText(Crm.text(again, "Fitted the new pump"), R.id.tv_followed_method_category));
        again.finish();

        for (int i = 0; i < 2; i++) { // Wen made the 参与人 of Cape Looms, then, reopened, unticked
            Activity cape = Crm.openRow(customers, "Cape Looms");
            Crm.tap(cape, "更多");
            Crm.tapDialog("设置参与人");
            Activity users = Crm.next(cape);
            Crm.tap(users, "Wen");
            Crm.tap(users, "确定");
            assertEquals("设置参与人成功", CrmExtra.toast("设置参与人成功"));
            android.widget.TextView shown = cape.findViewById(R.id.tv_cooperator_name);
            String want = i == 0 ? "Wen" : "暂无";
            assertTrue(Crm.until(() -> want.equals(shown.getText().toString())));
            cape.finish();
        }

        AppSessionManager.getInstance().resetAllManagers(); // as a logout does: Wen's phone starts afresh
        Activity hers = Crm.module(AppRun.main("13800000314", "secret"), "service");
        Crm.tap(hers, "客户");
        Activity list = Crm.next(hers);
        CustomerGroupRelationTest.openGroup(list, "我参与的客户");
        assertTrue("her 我参与的客户: the one she still takes part in", Crm.until(() -> CrmExtra.shown(list, "Harbour Tea Traders") == 1
                && CrmExtra.shown(list, "Cape Looms") == 0));
        Activity seen = Crm.openRow(list, "Harbour Tea Traders");
        Crm.tap(seen, "工作(1)");
        assertTrue("her phone, the star on and Lin's like", Crm.until(() -> starred(seen) && !Crm.views(seen, v -> v.getId() == R.id.tv_crm_theme_like_name
                && v.isShown() && ((android.widget.TextView) v).getText().toString().contains("Lin")).isEmpty()));
    }

    private static ImageView star(Activity detail) throws InterruptedException {
        return Crm.row(detail, "Fitted the new pump", R.id.img_crm_theme_important).findViewById(R.id.img_crm_theme_important);
    }

    private static boolean starred(Activity detail) {
        try {
            return Shadows.shadowOf(star(detail).getDrawable()).getCreatedFromResId() == R.drawable.lab_important;
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
