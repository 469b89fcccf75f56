package com.dalrinor.workspace.oa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.dalrinor.AppRun;
import com.dalrinor.common.interfaces.HttpInterface;
import com.dalrinor.workspace.oa.model.ApprovalDataManager;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;

/**
 * The approvals badge counts the open approvals waiting for the user and the copies the user has
 * not read; finished approvals and read or deleted copies are left out.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalBadgeTest {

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
    public void badgeCountsOpenApprovalsWaitingForMeAndUnreadCopies() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 10000));
        String sender = AppRun.serverLogin(servers.getServerUrl(), "13800000002", "secret2").get("id").getAsString();
        String url = ApprovalUtils.getApproveBaseUrl() + "/Approve";
        long waiting = AppRun.serverPost(url, approval(sender, 2, 2, true, false, 0)).get("id").getAsLong();
        AppRun.serverPost(url, approval(sender, 4, 2, true, false, 0)); // finished
        AppRun.serverPost(url, approval(sender, 1, 1, true, false, 0)); // not my turn yet
        AppRun.serverPost(url, approval(sender, 2, 1, false, true, 0)); // unread copy
        AppRun.serverPost(url, approval(sender, 2, 1, false, true, 1)); // read copy
        AppRun.serverPost(url, approval(sender, 5, 1, false, true, 0)); // deleted copy

        final String[] synced = new String[1];
        ApprovalDataManager.getInstance().getApprovaldata(ApprovalDataManager.REQUESTTYPE0, new HttpInterface<Object>() {
            @Override
            public void onSuccess(Object response) {
                synced[0] = "synced";
            }

            @Override
            public void onFail(String message) {
                synced[0] = "failed: " + message;
            }
        });
        for (int i = 0; i < 200 && synced[0] == null; i++) {
            AppRun.idle(50);
        }
        assertEquals("synced", synced[0]);
        // after a sync the app re-reads its cached counts on the data manager's single thread;
        // a read queued there after them answers once they are in
        final boolean[] settled = new boolean[1];
        ApprovalDataManager.getInstance().getApproval(waiting, row -> settled[0] = true);
        for (int i = 0; i < 200 && !settled[0]; i++) {
            AppRun.idle(50);
        }

        final List<Integer> badges = new ArrayList<>();
        ApprovalManager.getInstance().getApprovalBadgeCount(badges::add);
        for (int i = 0; i < 200 && badges.size() < 2; i++) {
            AppRun.idle(50);
        }
        assertEquals(2, badges.size());
        assertEquals(Integer.valueOf(2), badges.get(1));
    }

    private static JsonObject approval(String sender, int status, int currentApprove, boolean approver,
                                       boolean copy, int read) {
        JsonObject a = new JsonObject();
        a.addProperty("uid", sender);
        a.addProperty("title", "Purchase request");
        a.addProperty("status", status);
        a.addProperty("current_approve", currentApprove);
        a.addProperty("is_approver", approver);
        a.addProperty("is_cc", copy);
        a.addProperty("is_read", read);
        a.addProperty("insert_time", System.currentTimeMillis());
        return a;
    }
}
