package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrinor.AppRun;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.bean.CommonListBean;
import com.dalrinor.crm2.sale.model.bean.CustomerSingleBean;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.request.CustomerCreateRequest;
import com.dalrinor.crm2.sale.model.request.CustomerListGetRequest;
import com.dalrinor.crm2.sale.model.request.dto.CustomerDataModel;
import com.dalrinor.crm2.sale.model.request.dto.PageInfoModel;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** A salesperson adds a customer; the customer list that the list screen loads then shows it. */
@RunWith(RobolectricTestRunner.class)
public class CustomerCreateTest {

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
    public void createdCustomerIsInTheCustomerList() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000021", "secret21"), 10000));

        // what the create screen's save button sends (CustomerCreateActivity.submitCreate)
        CustomerCreateRequest create = new CustomerCreateRequest();
        create.customer_data = new CustomerDataModel();
        create.customer_data.name = "Harbour Tea Traders";
        AtomicReference<Object> created = new AtomicReference<>();
        CustomerDataManager.getInstance().customerCreate(create, new Answer<>(created));
        for (int i = 0; i < 200 && created.get() == null; i++) {
            AppRun.idle(50);
        }
        assertTrue(String.valueOf(created.get()), created.get() instanceof DBCustomer);
        long id = ((DBCustomer) created.get()).getId();

        // what the list screen asks for (CRMCustomerList4NormalActivity.animateToggle)
        CustomerListGetRequest list = new CustomerListGetRequest(1);
        list.page_info = new PageInfoModel(20, 1, 0);
        AtomicReference<Object> page = new AtomicReference<>();
        CustomerDataManager.getInstance().getCustomerListFromHttp(list, new Answer<>(page));
        for (int i = 0; i < 200 && page.get() == null; i++) {
            AppRun.idle(50);
        }
        assertTrue(String.valueOf(page.get()), page.get() instanceof CommonListBean);
        BaseCustomerModel shown = null;
        for (Object bean : ((CommonListBean<?>) page.get()).list) {
            BaseCustomerModel model = ((CustomerSingleBean) bean).transform();
            if (model.id == id) {
                shown = model;
            }
        }
        assertNotNull(shown);
        assertEquals("Harbour Tea Traders", shown.name);
    }
}
