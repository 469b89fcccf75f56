package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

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
 * From the 产品 menu: a product created on form 4 (an empty form is not sent) lands in the product
 * list with its category and price, opens in its detail, takes an edited price, and a search by
 * its name finds it alone; a 采购 bill's product picker lists it and takes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ProductCreateTest {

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
    public void createdProductIsListedShownEditedAndFound() throws Exception {
        DRPMainActivity drp = (DRPMainActivity) StockRun.module("13800000001", "secret1", "drp");
        Activity products = StockRun.open(StockRun.menuReached(drp, "产品"));
        StockRun.press(products.findViewById(R.id.product_add));
        Activity create = StockRun.open(AppRun.nextScreen(products, 20000));
        View form = create.findViewById(R.id.fragment_container);
        assertTrue(StockRun.shows(form, "产品名称"));
        StockRun.touch(create.getWindow().getDecorView(), "保存");
        assertTrue(StockRun.shows(form, "产品名称不能为空"));
        assertFalse("a product without its name is not sent", create.isFinishing());
        StockRun.fill(form, "产品名称", "平垫圈 M8");
        StockRun.fill(form, "单位", "个");
        StockRun.fill(form, "标准价格", "0.3");
        StockRun.touch(create.getWindow().getDecorView(), "保存");
        assertTrue(AppRun.until(create::isFinishing, 20000));
        assertEquals("产品新建成功", StockRun.toast());

        RecyclerView list = products.findViewById(R.id.recyclerView);
        assertTrue(StockRun.shows(list, "平垫圈 M8"));
        View row = StockRun.row(list, "平垫圈 M8");
        assertNotNull("the new product is listed", row);
        assertEquals("默认分类", StockRun.text(row, R.id.tv_product_category_value));
        assertEquals("销售价格 0.30", StockRun.text(row, R.id.tv_sale_price));

        StockRun.touch(list, "平垫圈 M8");
        Activity detail = StockRun.open(AppRun.nextScreen(products, 20000));
        assertTrue(StockRun.shows(detail.findViewById(R.id.fragment_container), "0.3"));
        StockRun.touch(detail.getWindow().getDecorView(), "编辑");
        Activity edit = StockRun.open(AppRun.nextScreen(detail, 20000));
        assertTrue(StockRun.shows(edit.findViewById(R.id.fragment_container), "标准价格"));
        StockRun.fill(edit.findViewById(R.id.fragment_container), "标准价格", "0.35");
        StockRun.touch(edit.getWindow().getDecorView(), "保存");
        assertTrue(AppRun.until(edit::isFinishing, 20000));
        assertEquals("产品编辑成功", StockRun.toast());
        assertTrue("the detail shows the new price", StockRun.shows(detail.findViewById(R.id.fragment_container), "0.35"));

        StockRun.press(products.findViewById(R.id.product_search));
        StockRun.later(300);
        StockRun.type(products.findViewById(R.id.toolbar), R.id.search, "平垫圈");
        StockRun.later(300);
        assertTrue("the search finds it, and only it",
                AppRun.until(() -> StockRun.withText(list, "平垫圈 M8") != null && StockRun.withText(list, "六角螺栓 M8") == null, 20000));
        assertNull(StockRun.row(list, "六角螺栓 M8"));

        Activity bill = StockRun.open(StockRun.menuReached(drp, "采购")); // a bill picks the product made here
        View billForm = bill.findViewById(R.id.drp_baseView);
        StockRun.press(billForm.findViewById(R.id.item2));
        Activity suppliers = StockRun.open(AppRun.nextScreen(bill, 20000));
        assertTrue(StockRun.shows(suppliers.findViewById(R.id.recyclerView), "恒达紧固件厂"));
        StockRun.touch(suppliers.findViewById(R.id.recyclerView), "恒达紧固件厂");
        StockRun.press(billForm.findViewById(R.id.add));
        Activity picker = StockRun.open(AppRun.nextScreen(bill, 20000));
        assertTrue("the picker lists it", StockRun.shows(picker.findViewById(R.id.recyclerView), "平垫圈 M8"));
        StockRun.touch(picker.findViewById(R.id.recyclerView), "平垫圈 M8");
        StockRun.type(StockRun.popup(), R.id.et_product_count, "10");
        StockRun.type(StockRun.popup(), R.id.et_product_price, "0.4");
        StockRun.press(StockRun.popup().findViewById(R.id.bt_submit_product));
        StockRun.press(picker.findViewById(R.id.finish_select));
        assertTrue("taken on the bill: 10 at 0.40", StockRun.shows(billForm, "4.00"));
    }
}
