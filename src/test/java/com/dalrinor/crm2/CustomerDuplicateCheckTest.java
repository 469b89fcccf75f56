package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.crm.view.activity.CRMCustomerDuplicateCheckActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * The customer form's duplicate check (客户查重), opened as the form's 查重 opens it: a name typed and
 * cleared before the server answers leaves the list empty; typed again, the customer is found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CustomerDuplicateCheckTest {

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
    public void clearedNameKeepsTheListEmpty() throws Exception {
        Crm.main(servers, "13800000186", "Lin");
        JsonObject found = new JsonObject();
        found.addProperty("name", "Larkspur Mill");
        AppRun.serverPost(servers.getServerUrl() + "/Crm/CustomerCheck", found);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CRMCustomerDuplicateCheckActivity.class);
        intent.putExtra("PIPE_ID", 1);
        intent.putExtra("SEARCH_INFO", "");
        CRMCustomerDuplicateCheckActivity check = Robolectric.buildActivity(CRMCustomerDuplicateCheckActivity.class, intent).setup().get();
        EditText box = check.findViewById(R.id.customer_search);
        ListView list = check.findViewById(R.id.lv_customer_lists);
        box.setText("lark");
        box.setText("");
        Crm.idle(2000);
        assertEquals("the cleared box's list stays empty", View.GONE, list.getVisibility());
        assertEquals(0, list.getAdapter().getCount());

        box.setText("lark");
        assertTrue("typed again, the customer is found", Crm.until(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() == 1));
    }
}
