package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * Sales fees (销售费用): a fee that a colleague wrote for the user, opened from the fee list, names the colleague
 * as its creator and the user as its owner in the detail's head (a class of its own: a second login in one
 * process leaves the user records unread).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class SalesFeeCreatorTest {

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
    public void colleaguesFeeNamesItsCreator() throws Exception {
        String wen = AppRun.serverUser(servers.getServerUrl(), "13800000185", "secret", "Wen", "wen").get("id").getAsString();
        Main2Activity main = Crm.main(servers, "13800000184", "Lin");
        String me = UserManager.getInstance().getLoginUser().getId();
        JsonObject fee = new JsonObject(); // Wen's fee, owned by Lin
        fee.addProperty("fee_money", 75);
        fee.addProperty("customer_id", Crm.serverCustomer(servers, "Harbour Kilns", me));
        fee.addProperty("owner_uid", Long.parseLong(me));
        fee.addProperty("create_uid", Long.parseLong(wen));
        JsonObject form = new JsonObject();
        form.add("form_data", fee);
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/fee", form);
        Activity fees = Crm.module(main, "crm.sale_fee");
        Crm.tap(fees, "75");
        Activity detail = Crm.next(fees);
        TextView creator = detail.findViewById(R.id.fee_tv_creator);
        assertTrue("the head names its creator", Crm.until(() -> creator.getText().toString().startsWith("Wen ")));
        assertEquals("Lin", ((TextView) detail.findViewById(R.id.fee_tv_owner)).getText().toString());
    }
}
