package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.application.AppSessionManager;
import com.dalrinor.crm2.sale.controller.ui.activity.ExecutionDetailActivity;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.StandIns;

/**
 * A sale customer's 工作 item written in the app (客户 → the customer → 快速新建 → 跟进记录) is listed on its
 * 工作 tab, counted there, and still listed with the tab filtered by its day (时间); its 类型 the form's name; marked 重要 (its star), liked (赞) and commented by Lin, reopened it keeps the star; on the phone
 * of Wen, the customer's 参与人, logged in through the screens, 我参与的客户 lists the customer, whose 工作 item
 * shows the star, Lin's like and her comment (评论), and opens. (A class of its own: the colleague's login resets the app's managers.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class SaleExecutionTest {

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
        String wen = AppRun.serverUser(servers.getServerUrl(), "13800000342", "secret", "Wen", "wen").get("id").getAsString();
        Main2Activity main = Crm.main(servers, "13800000341", "Lin");
        long customer = Crm.serverCustomer(servers, "Harbour Tea Traders", UserManager.getInstance().getLoginUser().getId());
        JsonObject partner = new JsonObject(); // Wen its 参与人
        partner.addProperty("cooperator_ids", wen);
        Crm.serverPut(servers, "/salecrm/customer/" + customer, partner);
        Activity customers = Crm.module(main, "crm.customer");
        Activity detail = Crm.openRow(customers, "Harbour Tea Traders");
        Crm.tap(detail, "快速新建");
        Crm.tapPopup("跟进记录");
        Activity create = Crm.next(detail);
        Crm.type(create, "请输入跟进内容", "Tasted the spring harvest");
        Crm.tap(create, "保存");
        assertTrue(Crm.closed(create));
        Crm.tap(detail, "工作(1)");
        assertNotNull("the 工作 item listed", Crm.text(detail, "Tasted the spring harvest"));
        Crm.tap(detail, "时间"); // the list filtered by a day: the picker opens on today, the day the item was written
        Crm.tapDialog("确定");
        assertNotNull(Crm.text(detail, "\"" + new SimpleDateFormat("yyyy.MM.dd").format(new Date()) + "\" 筛选"));
        Crm.idle(1000);
        assertTrue("the day's 工作 item listed", CrmExtra.shown(detail, "Tasted the spring harvest") == 1 && CrmExtra.shown(detail, "暂无执行工作") == 0);
        AppRun.tap(star(detail)); // 标为重要
        AppRun.tap(Crm.row(detail, "Tasted the spring harvest", R.id.iv_crm_theme_msg).findViewById(R.id.iv_crm_theme_msg));
        Crm.tapPopup("赞"); // then 评论 from the same popup
        AppRun.tap(Crm.row(detail, "Tasted the spring harvest", R.id.iv_crm_theme_msg).findViewById(R.id.iv_crm_theme_msg));
        Crm.tapPopup("评论");
        ((TextView) shown(detail, R.id.et_crm2_input)).setText("Pack the oolong first"); // the 工作 tab's own input bar
        AppRun.tap(shown(detail, R.id.chat_btn_send));
        detail.finish();
        Activity again = Crm.openRow(customers, "Harbour Tea Traders");
        Crm.tap(again, "工作(1)");
        assertTrue("reopened, the star on", Crm.until(() -> starred(again)));
        assertEquals("reopened, its 类型 the form's", "跟进记录", Crm.rowText(Crm.text(again, "Tasted the spring harvest"), R.id.tv_followed_method_category));
        again.finish();

        AppSessionManager.getInstance().resetAllManagers(); // as a logout does: Wen's phone starts afresh
        Activity hers = Crm.module(AppRun.main("13800000342", "secret"), "crm.customer");
        AppRun.tap(hers.findViewById(R.id.toolbar_title_view));
        CrmExtra.tapPopup("我参与的客户");
        Activity seen = Crm.openRow(hers, "Harbour Tea Traders");
        Crm.tap(seen, "工作(1)");
        assertTrue("her phone, the star on, Lin's like and comment", Crm.until(() -> starred(seen) && shows(seen, R.id.tv_crm_theme_like_name, "Lin")
                && shows(seen, 0, "Pack the oolong first")));
        Crm.tap(seen, "Tasted the spring harvest"); // the item opens
        Activity item = Crm.next(seen);
        assertTrue("the item's own screen", item instanceof ExecutionDetailActivity && Crm.text(item, "Tasted the spring harvest") != null);
    }

    private static android.view.View shown(Activity screen, int id) {
        return Crm.views(screen, v -> v.getId() == id && v.isShown()).get(0);
    }

    private static boolean shows(Activity screen, int id, String text) {
        return !Crm.views(screen, v -> (id == 0 || v.getId() == id) && v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)).isEmpty();
    }

    private static ImageView star(Activity detail) throws InterruptedException {
        return Crm.row(detail, "Tasted the spring harvest", R.id.img_crm_theme_important).findViewById(R.id.img_crm_theme_important);
    }

    private static boolean starred(Activity detail) {
        try {
            return Shadows.shadowOf(star(detail).getDrawable()).getCreatedFromResId() == R.drawable.lab_important;
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
