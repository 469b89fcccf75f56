package com.dalrinor.drp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dalrinor.AppRun;
import com.dalrinor.product.controller.ui.activity.DRPProductListNormalActivity;
import com.dalrinor.product.controller.ui.activity.ProductCreateActivity;
import com.dalrinor.product.model.db.bean.DBProduct;
import com.dalrinor.product.model.request.ProductCreateRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIns;

/** A product saved on the create-product screen shows up in the stock module's product list. */
@RunWith(RobolectricTestRunner.class)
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
    public void createdProductAppearsInTheProductList() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 10000));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductCreateActivity.class)
                .putExtra("type_from", 2);
        ProductCreateActivity create = Robolectric.buildActivity(ProductCreateActivity.class, intent).setup().get();
        ProductCreateRequest request = new ProductCreateRequest();
        request.name = "Hex bolt M8";
        request.unit = "pcs";
        request.price = 2.5;
        request.category_id = 1L; // the create form fills in the company's system category
        create.submit(request);
        for (int i = 0; i < 200 && !create.isFinishing(); i++) {
            AppRun.idle(50);
        }
        assertTrue("the create screen closes once the product is saved", create.isFinishing());

        DRPProductListNormalActivity list = Robolectric.buildActivity(DRPProductListNormalActivity.class).setup().get();
        boolean found = false;
        for (int i = 0; i < 200 && !found; i++) {
            AppRun.idle(50);
            for (Object item : list.items) {
                found |= item instanceof DBProduct && "Hex bolt M8".equals(((DBProduct) item).getName());
            }
        }
        assertTrue("the new product is listed", found);
    }
}
