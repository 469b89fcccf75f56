package com.dalrinor.workspace.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrinor.AppRun;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.model.db.bean.DBApprovalList;
import com.dalrinor.workspace.oa.model.request.ApprovalNeedMeRequestModel;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/**
 * An approval another user sent reaches the approver's "waiting for me" list, and the approver's
 * rejection, with its reason, reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalRejectTest {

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
    public void waitingApprovalIsListedAndItsRejectionReachesTheServer() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 10000));
        String me = ApprovalUtils.getUserId();
        JsonObject sender = AppRun.serverLogin(servers.getServerUrl(), "13800000002", "secret2");
        JsonObject approval = new JsonObject();
        approval.addProperty("uid", sender.get("id").getAsString());
        approval.addProperty("title", "Travel to Lyon");
        approval.addProperty("status", 1);
        approval.addProperty("current_approve", 2);
        approval.addProperty("is_approver", true);
        approval.addProperty("insert_time", System.currentTimeMillis());
        approval.add("approve_info", JsonParser.parseString(
                "[{\"uid\":\"" + me + "\",\"status\":1}]"));
        long id = AppRun.serverPost(ApprovalUtils.getApproveBaseUrl() + "/Approve", approval).get("id").getAsLong();

        ApprovalManager.getInstance().getApprovalIncrement();
        final List<DBApprovalList> waiting = new ArrayList<>();
        for (int i = 0; i < 200 && waiting.isEmpty(); i++) {
            ApprovalDataManager.getInstance().getAllUnFinishApprovalList(1, null, null, null, list -> {
                waiting.clear();
                waiting.addAll(list);
            });
            AppRun.idle(50);
        }
        assertEquals(1, waiting.size());
        assertEquals(Long.valueOf(id), waiting.get(0).getId());

        ApprovalNeedMeRequestModel reject = new ApprovalNeedMeRequestModel();
        reject.setId(String.valueOf(id));
        reject.setStatus("3");
        reject.setDescription("Over budget");
        final String[] outcome = new String[1];
        ApprovalDataManager.getInstance().putNeedApproval(reject, new HttpInterface<Object>() {
            @Override
            public void onSuccess(Object response) {
                outcome[0] = "sent";
            }

            @Override
            public void onFail(String message) {
                outcome[0] = "failed: " + message;
            }
        });
        for (int i = 0; i < 200 && outcome[0] == null; i++) {
            AppRun.idle(50);
        }
        assertEquals("sent", outcome[0]);
        JsonObject decision = AppRun.serverGet(ApprovalUtils.getApproveBaseUrl() + "/ApproveUser/" + id);
        assertEquals("3", decision.get("status").getAsString());
        assertEquals("Over budget", decision.get("description").getAsString());
    }
}
