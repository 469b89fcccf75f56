package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrinor.AppRun;
import com.dalrinor.crm2.sale.interfaces.notify.CustomerChangeListener;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.request.CustomerCreateRequest;
import com.dalrinor.crm2.sale.model.request.dto.CustomerDataModel;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/**
 * A customer create that the server takes tells the open customer lists to reload (the list screen
 * is a CustomerChangeListener); one that cannot reach the server reports the failure to the create
 * screen and tells the lists nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerCreateNotifyTest {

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
    public void listsReloadOnlyAfterACreateThatTheServerTook() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000022", "secret22"), 10000));
        AtomicInteger reloads = new AtomicInteger();
        CustomerChangeListener list = reloads::incrementAndGet;
        CustomerDataManager.getInstance().register(list);

        Object taken = create("Northgate Ceramics");
        assertTrue(String.valueOf(taken), taken instanceof DBCustomer);
        assertEquals(1, reloads.get());

        servers.stop();
        Object refused = create("Southgate Ceramics");
        assertTrue(String.valueOf(refused), String.valueOf(refused).startsWith("failed"));
        AppRun.idle(200);
        assertEquals(1, reloads.get());
    }

    /** The create screen's request for a customer of that name; what its callback got. */
    private static Object create(String name) throws InterruptedException {
        CustomerCreateRequest request = new CustomerCreateRequest();
        request.customer_data = new CustomerDataModel();
        request.customer_data.name = name;
        AtomicReference<Object> got = new AtomicReference<>();
        CustomerDataManager.getInstance().customerCreate(request, new Answer<>(got));
        for (int i = 0; i < 200 && got.get() == null; i++) {
            AppRun.idle(50);
        }
        return got.get();
    }
}
