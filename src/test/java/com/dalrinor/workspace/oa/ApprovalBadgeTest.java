package com.dalrinor.workspace.oa;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * The work tab's approvals icon counts the open approvals waiting for me and the copies I have not
 * read, as they arrived while I was away; finished approvals, one not yet my turn and read or
 * deleted copies are left out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
    public void workTabIconCountsOpenApprovalsWaitingForMeAndUnreadCopies() throws Exception {
        JsonObject me = AppRun.serverLogin(servers.getServerUrl(), "13800000001", "secret1");
        String mine = me.get("id").getAsString();
        String dan = OaRun.other(servers);
        OaRun.approval(servers, "Purchase request", null, mine); // waiting for me
        agree(OaRun.approval(servers, "Purchase request", null, mine), me); // finished: I agreed while away
        OaRun.approval(servers, "Purchase request", null, dan, mine); // not my turn yet
        OaRun.approval(servers, "Purchase request", mine, dan); // unread copy
        JsonObject read = OaRun.approval(servers, "Purchase request", mine, dan); // read copy
        OaRun.send("POST", servers.getServerUrl() + "/Approve/ReadLog", JsonParser.parseString("{\"approve_id\":\"" + read.get("id") + "\"}").getAsJsonObject(), me.get("token").getAsString());
        JsonObject withdrawn = OaRun.approval(servers, "Purchase request", mine, dan); // withdrawn copy
        OaRun.send("DELETE", servers.getServerUrl() + "/Approve/Approve?id=" + withdrawn.get("id"), null, OaRun.sender(servers).get("token").getAsString());

        Main2Activity main = AppRun.main("13800000001", "secret1");
        View work = AppRun.tab(main, TabHostOptions.TAB_WORK);
        RecyclerView grid = work.findViewById(R.id.sf_recycleview);
        int[] group = {0}; // the menu groups scrolled through until the approvals icon shows
        assertTrue(OaRun.until(() -> iconCountView(grid, "审批") != null
                || scroll(grid, ++group[0] % grid.getAdapter().getItemCount()), 20000));
        assertTrue(OaRun.until(() -> "2".equals(iconCount(grid, "审批")), 20000));
    }

    /** The count shown on the work tab's icon with the title; null when hidden or not shown. */
    private static String iconCount(View grid, String title) {
        TextView count = iconCountView(grid, title);
        return count != null && count.getVisibility() == View.VISIBLE ? count.getText().toString() : null;
    }

    /** Scrolls the grid to the position; false, as the icon is not shown yet. */
    private static boolean scroll(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        return false;
    }

    private static TextView iconCountView(View view, String title) {
        if (view.getId() == R.id.textview_work && title.equals(((TextView) view).getText().toString())) {
            return ((View) view.getParent()).findViewById(R.id.tv_icon_count);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = iconCountView(((ViewGroup) view).getChildAt(i), title);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** 同意 to the approval, sent by my app. */
    private void agree(JsonObject approval, JsonObject me) throws java.io.IOException {
        OaRun.send("PUT", servers.getServerUrl() + "/Approve/ApproveUser", JsonParser.parseString("{\"id\":\""
                + approval.get("id") + "\",\"status\":\"4\",\"description\":\"\"}").getAsJsonObject(), me.get("token").getAsString());
    }
}
