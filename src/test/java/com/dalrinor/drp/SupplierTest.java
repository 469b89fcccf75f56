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

import standin.StandIns;

/**
 * From the 供应商 menu: a supplier created on the supplier form (one without its name is not sent)
 * is listed beside the company's one, and its detail shows it; the company's supplier's detail
 * lists its purchase.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class SupplierTest {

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
    public void supplierIsCreatedListedAndShown() throws Exception {
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000049", "secret49", "drp");
        Activity suppliers = StockRun.open(StockRun.menu(drp, "供应商"));
        suppliers.findViewById(R.id.supplier_add).performClick();
        Activity create = StockRun.open(AppRun.nextScreen(suppliers, 2000));
        StockRun.tap(create.getWindow().getDecorView(), "保存");
        AppRun.idle(300);
        assertFalse("a supplier without its name is not sent", create.isFinishing());
        View form = create.findViewById(R.id.fragment_container);
        StockRun.fill(form, "供应商名称", "永固五金");
        StockRun.fill(form, "联系人", "吴工");
        StockRun.tap(create.getWindow().getDecorView(), "保存");
        for (int i = 0; i < 100 && !create.isFinishing(); i++) {
            AppRun.idle(50);
        }
        assertTrue("the supplier is saved", create.isFinishing());
        RecyclerView list = suppliers.findViewById(R.id.recyclerView);
        for (int i = 0; i < 100 && StockRun.row(list, "永固五金") == null; i++) {
            AppRun.idle(50);
        }
        assertNotNull("the new supplier is listed", StockRun.row(list, "永固五金"));
        assertNotNull("the company's supplier stays listed", StockRun.row(list, "恒达紧固件厂"));

        StockRun.tap(list, "永固五金");
        Activity detail = StockRun.open(AppRun.nextScreen(suppliers, 2000));
        View screen = detail.getWindow().getDecorView();
        assertEquals("永固五金", StockRun.text(screen, R.id.supplier));
        assertEquals("吴工", StockRun.text(screen, R.id.tv_contact));

        StockRun.tap(list, "恒达紧固件厂");
        Activity known = StockRun.open(AppRun.nextScreen(suppliers, 2000));
        ViewGroup pager = known.findViewById(R.id.viewPager);
        RecyclerView purchases = (RecyclerView) ((ViewGroup) pager.getChildAt(0)).findViewById(R.id.recyclerView);
        assertNotNull("its purchase is listed", StockRun.row(purchases, "JH3561"));
    }
}
