package com.dalrinor.crm2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4SelectActivity;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.request.CustomerCreateRequest;
import com.dalrinor.crm2.sale.model.request.dto.CustomerDataModel;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

/** The customer picker that a form's customer field opens (its list inside the pull frame) shows a customer the server holds. */
@RunWith(RobolectricTestRunner.class)
public class CustomerPickerTest {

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
    public void storedCustomerIsShownInTheList() throws Exception {
        // the company's system group that the picker opens on
        JsonObject group = new JsonObject();
        group.addProperty("name", "全部客户");
        group.addProperty("is_system", true);
        group.addProperty("group_type", 1);
        group.addProperty("order", 1);
        group.addProperty("uid", 0);
        AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer/group", group);
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000021", "secret21"), 10000));
        CustomerCreateRequest create = new CustomerCreateRequest();
        create.customer_data = new CustomerDataModel();
        create.customer_data.name = "Quayside Rope Works";
        AtomicReference<Object> created = new AtomicReference<>();
        CustomerDataManager.getInstance().customerCreate(create, new Answer<>(created));
        for (int i = 0; i < 200 && created.get() == null; i++) {
            AppRun.idle(50);
        }

        // what FormCustomerSelectField starts through CRMCustomerList4SelectActivity.start
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CRMCustomerList4SelectActivity.class)
                .putExtra("CHOOSE_MODE", CRMCustomerList4SelectActivity.ChooseType.SINGLE)
                .putExtra("PRE_SELECTED_CUSTOMER", new ArrayList<BaseCustomerModel>());
        CRMCustomerList4SelectActivity list = Robolectric.buildActivity(CRMCustomerList4SelectActivity.class, intent)
                .setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_crm_list);
        boolean shown = false;
        for (int i = 0; i < 200 && !shown; i++) {
            AppRun.idle(50);
            shown = shows(rows, "Quayside Rope Works");
        }
        assertTrue("the list shows the stored customer", shown);
        assertTrue("the list has room on the screen", rows.getHeight() > 0);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
