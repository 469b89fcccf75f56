package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrinor.AppRun;
import com.dalrinor.crm2.sale.manager.dataManager.BizChanceDataManager;
import com.dalrinor.crm2.sale.manager.dataManager.CustomerDataManager;
import com.dalrinor.crm2.sale.model.db.bean.DBBizChance;
import com.dalrinor.crm2.sale.model.db.bean.DBCustomer;
import com.dalrinor.crm2.sale.model.request.CustomerCreateRequest;
import com.dalrinor.crm2.sale.model.request.bizchance.BizChanceCreateRequest;
import com.dalrinor.crm2.sale.model.request.dto.CustomerDataModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/** A business chance added to a customer is among that customer's chances, as the app keeps them. */
@RunWith(RobolectricTestRunner.class)
public class BizChanceAddTest {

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
    public void addedChanceIsAmongTheCustomersChances() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000024", "secret24"), 10000));
        CustomerCreateRequest customer = new CustomerCreateRequest();
        customer.customer_data = new CustomerDataModel();
        customer.customer_data.name = "Eastbank Foundry";
        AtomicReference<Object> created = new AtomicReference<>();
        CustomerDataManager.getInstance().customerCreate(customer, new Answer<>(created));
        for (int i = 0; i < 200 && created.get() == null; i++) {
            AppRun.idle(50);
        }
        assertTrue(String.valueOf(created.get()), created.get() instanceof DBCustomer);
        long customerId = ((DBCustomer) created.get()).getId();

        // what the business chance create screen sends
        BizChanceCreateRequest chance = new BizChanceCreateRequest();
        chance.customer_id = customerId;
        chance.name = "Kiln order";
        chance.expected_money = 12000;
        AtomicReference<Object> added = new AtomicReference<>();
        BizChanceDataManager.getInstance().createChance(chance, new Answer<>(added));
        for (int i = 0; i < 200 && added.get() == null; i++) {
            AppRun.idle(50);
        }
        assertTrue(String.valueOf(added.get()), !String.valueOf(added.get()).startsWith("failed"));

        // the customer's chances as the app stored them
        DBBizChance shown = null;
        for (int i = 0; i < 200 && shown == null; i++) {
            AtomicReference<List<DBBizChance>> chances = new AtomicReference<>();
            BizChanceDataManager.getInstance().queryChancesByCustomer(customerId, chances::set);
            for (int j = 0; j < 100 && chances.get() == null; j++) {
                AppRun.idle(50);
            }
            for (DBBizChance one : chances.get()) {
                if ("Kiln order".equals(one.getName())) {
                    shown = one;
                }
            }
        }
        assertNotNull(shown);
        assertEquals(12000.0, shown.getExpected_money(), 0.001);
    }
}
