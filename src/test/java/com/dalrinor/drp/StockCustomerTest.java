package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.controller.ui.activity.drpmain.DRPMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * From the 客户 menu: a stock customer created on the customer form (an empty one is not sent) is
 * listed, its detail shows it, and a contact added on its 联系人 page (an empty one is not sent) is
 * listed there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class StockCustomerTest {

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
    public void customerAndItsContactAreCreatedAndListed() throws Exception {
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000048", "secret48", "drp");
        Activity customers = StockRun.open(StockRun.menu(drp, "客户"));
        customers.findViewById(R.id.crm_add).performClick();
        Activity create = StockRun.open(AppRun.nextScreen(customers, 2000));
        StockRun.tap(create.getWindow().getDecorView(), "保存");
        AppRun.idle(300);
        assertFalse("a customer without its name is not sent", create.isFinishing());
        StockRun.fill(create.findViewById(R.id.fragment_container), "客户名称", "华南机电");
        StockRun.tap(create.getWindow().getDecorView(), "保存");
        for (int i = 0; i < 100 && !create.isFinishing(); i++) {
            AppRun.idle(50);
        }
        assertTrue("the customer is saved", create.isFinishing());
        AppRun.idle(500);
        RecyclerView list = customers.findViewById(R.id.recyclerView);
        assertNotNull("the customer is listed", StockRun.row(list, "华南机电"));

        StockRun.tap(list, "华南机电");
        Activity detail = StockRun.open(AppRun.nextScreen(customers, 2000));
        assertEquals("华南机电", StockRun.text(detail.getWindow().getDecorView(), R.id.customer));
        detail.findViewById(R.id.radioButton3).performClick();
        AppRun.idle(300);
        ViewGroup pager = detail.findViewById(R.id.viewPager);
        StockRun.tap(pager, "添加联系人");
        Activity contact = StockRun.open(AppRun.nextScreen(detail, 2000));
        StockRun.tap(contact.getWindow().getDecorView(), "保存");
        AppRun.idle(300);
        assertFalse("a contact without a name is not sent", contact.isFinishing());
        StockRun.fill(contact.findViewById(R.id.fragment_container), "姓名", "陈工");
        StockRun.tap(contact.getWindow().getDecorView(), "保存");
        AppRun.idle(500);
        assertEquals("联系人新建成功", StockRun.toast());
        StockRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"); // not into the phone's address book
        assertTrue(contact.isFinishing());
        AppRun.idle(500);
        RecyclerView contacts = (RecyclerView) ((ViewGroup) pager.getChildAt(2)).findViewById(R.id.recyclerView);
        assertNotNull("the contact is listed", StockRun.row(contacts, "陈工"));
    }
}
