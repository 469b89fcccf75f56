package com.dalrinor.drp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.drp.controller.ui.activity.sales.DRPSalesReturnActivity;
import com.dalrinor.drp.view.DRPBaseView;
import com.dalrinor.product.model.bean.ProductSelectedBean;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.StandIns;

/**
 * On the sales bill screen the bill's amount is the sum of quantity times price of the picked
 * products, the discount percentage typed scales it, a collection typed is taken off it, and a
 * collection above the discounted amount is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SalesBillAmountTest {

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
    public void billAmountFollowsProductsDiscountAndCollection() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 10000));
        DRPSalesReturnActivity screen = Robolectric.buildActivity(DRPSalesReturnActivity.class).setup().get();
        screen.onLeftTabSelected(); // the "sales" tab
        DRPBaseView bill = screen.drp_baseView;

        bill.setSelectedProducts(Arrays.asList(product(1, "Hex bolt", 3, 12.5), product(2, "Nut", 2, 10)));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lays the form out
        assertEquals(57.5, bill.getTotalAmount(), 1e-9);
        assertEquals("57.50", bill.getItem5_value().toString());

        type(bill, R.id.discount, "80");
        assertEquals("46.00", bill.getItem5_value().toString());

        type(bill, R.id.item10_value, "6");
        assertEquals("40.00", bill.getItem5_value().toString());

        type(bill, R.id.item10_value, "50");
        assertEquals("a collection above the amount is refused", "6",
                ((EditText) bill.findViewById(R.id.item10_value)).getText().toString());
        assertEquals("40.00", bill.getItem5_value().toString());
    }

    private static ProductSelectedBean product(long id, String title, double count, double price) {
        ProductSelectedBean p = new ProductSelectedBean();
        p.setId(id);
        p.setTitle(title);
        p.setUnit("pcs");
        p.setCount(count);
        p.setSalePrice(price);
        return p;
    }

    /** Focuses the field and replaces its text, as typing does. */
    private static void type(DRPBaseView bill, int id, String text) {
        EditText field = bill.findViewById(id);
        assertTrue(field.requestFocus());
        field.setText(text);
    }
}
