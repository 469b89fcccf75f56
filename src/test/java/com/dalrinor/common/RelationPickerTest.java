package com.dalrinor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.common.relation.AddRelationActivity;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4SelectActivity;
import com.dalrinor.user.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** The relation picker, as a task's relation field opens it, hands back a customer chosen from my customers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class RelationPickerTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view showing the text (or the view around it that takes taps). */
    private static void tap(View root, String text) throws InterruptedException {
        View view = findText(root, text);
        assertNotNull("nothing labelled " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppRun.idle(300);
    }

    @Test
    public void relatedCustomerIsHandedBack() throws Exception {
        AppRun.serverUser(servers.getServerUrl(), "13800000092", "secret92", "Lin", "lin");
        Main2Activity main = AppRun.main("13800000092", "secret92");
        JsonObject customer = new JsonObject();
        customer.addProperty("name", "Eastbank Foundry");
        customer.addProperty("owner_uid", Long.parseLong(UserManager.getInstance().getLoginUser().getId()));
        JsonObject create = new JsonObject();
        create.add("customer_data", customer);
        long customerId = AppRun.serverPost(servers.getServerUrl() + "/salecrm/customer", create).get("id").getAsLong();
        AppRun.idle(1000);
        Object[] committed = new Object[1]; // as a form's relation field or a new task keeps what was related
        AddRelationActivity.setOnRelationCommit(relation -> committed[0] = relation);
        AddRelationActivity.start(main, null, true, false);
        Intent open = AppRun.nextScreen(main, 1000);
        AddRelationActivity relate = Robolectric.buildActivity(AddRelationActivity.class, open).setup().get();
        AppRun.idle(500);
        relate.findViewById(R.id.rl_relate_sale_customer).performClick(); // 客户: my customers to choose from
        Activity customers = Robolectric.buildActivity(CRMCustomerList4SelectActivity.class, AppRun.nextScreen(relate, 1000)).setup().get();
        AppRun.idle(1000);
        tap(customers.getWindow().getDecorView(), "Eastbank Foundry");
        tap(customers.getWindow().getDecorView(), "确定");
        assertTrue(customers.isFinishing());
        assertNotNull(findText(relate.findViewById(R.id.ll_relate_sale_customer), "Eastbank Foundry"));

        tap(relate.getWindow().getDecorView(), "确定");
        assertTrue(relate.isFinishing());
        assertEquals("{\"relation\":[{\"target_type\":111,\"target_id\":" + customerId + ",\"target_title\":\"Eastbank Foundry\"}],\"remark\":\"\"}",
                new Gson().toJson(committed[0]));
    }
}
