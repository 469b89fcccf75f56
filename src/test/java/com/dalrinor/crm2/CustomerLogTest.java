package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrinor.AppRun;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.bean.CustomerLogBean;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.request.CustomerCreateRequest;
import com.dalrinor.crm2.sale.model.request.CustomerLogRequest;
import com.dalrinor.crm2.sale.model.request.dto.CustomerDataModel;
import com.dalrinor.user.UserManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** A customer's log (its detail screen's log tab) holds the creation, by whom it was created. */
@RunWith(RobolectricTestRunner.class)
public class CustomerLogTest {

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
    public void createdCustomersLogNamesItsCreation() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000071", "secret71"), 10000));
        long me = Long.parseLong(UserManager.getInstance().getLoginUser().getId());
        CustomerCreateRequest customer = new CustomerCreateRequest();
        customer.customer_data = new CustomerDataModel();
        customer.customer_data.name = "Northgate Ceramics";
        AtomicReference<Object> created = new AtomicReference<>();
        CustomerDataManager.getInstance().customerCreate(customer, new Answer<>(created));
        for (int i = 0; i < 200 && created.get() == null; i++) {
            AppRun.idle(50);
        }
        assertTrue(String.valueOf(created.get()), created.get() instanceof DBCustomer);
        long id = ((DBCustomer) created.get()).getId();

        // what the log tab asks (CustomerDetailLogFragment), with no filter
        CustomerLogRequest request = new CustomerLogRequest();
        request.customer_id = id;
        AtomicReference<Object> logs = new AtomicReference<>();
        CustomerDataManager.getInstance().getCustomerLogs(request, new Answer<>(logs));
        for (int i = 0; i < 200 && logs.get() == null; i++) {
            AppRun.idle(50);
        }
        assertTrue(String.valueOf(logs.get()), logs.get() instanceof List);
        List<?> entries = (List<?>) logs.get();
        assertEquals(1, entries.size());
        CustomerLogBean entry = (CustomerLogBean) entries.get(0);
        assertEquals(id, entry.customer_id);
        assertEquals(me, entry.create_uid);
        assertEquals(1, entry.active_module);
    }
}
