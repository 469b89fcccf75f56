package com.dalrinor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalrinor.AppRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.common.db.model.DBIndustryModel;
import com.dalrinor.common.model.CommonModelImpl;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** The industry increment stores the server's industries; a later one drops the ones it deleted. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class IndustryIncrementTest {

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
    public void incrementDropsDeletedIndustries() throws Exception {
        JsonObject industry = new JsonObject();
        industry.addProperty("name", "渔业");
        industry.addProperty("category_id", "900");
        industry.addProperty("parent_id", "0");
        AppRun.serverPost(servers.getServerUrl() + "/Crm/IndustryCategory/9", industry);
        AppRun.main("13800000091", "secret91");
        new CommonModelImpl().industryIdentity(); // as the older main screens ask at start
        assertTrue(AppRun.until(() -> DBIndustryModel.getInstance().loadByKey("9") != null, 20000));

        assertEquals(200, AppRun.serverDelete(servers.getServerUrl() + "/Crm/IndustryCategory/9"));
        new CommonModelImpl().industryIdentity();
        assertTrue("the deleted industry is dropped",
                AppRun.until(() -> DBIndustryModel.getInstance().loadByKey("9") == null, 20000));
    }
}
