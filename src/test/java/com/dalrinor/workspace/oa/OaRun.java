package com.dalrinor.workspace.oa;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.workspace.oa.utils.ApprovalUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import standin.StandIns;

/** The approvals' side of the tests: what a second user sends to me, the rows a list shows. */
final class OaRun {

    private OaRun() {
    }

    /**
     * An approval that a second user sends, waiting for me or copied to me, as the server holds it
     * for me; the stored approval.
     */
    static JsonObject sendApproval(StandIns servers, String title, boolean toMe, boolean copyToMe) throws IOException {
        String me = ApprovalUtils.getUserId();
        JsonObject sender = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "Bea Sender", "bea");
        JsonObject a = new JsonObject();
        a.addProperty("uid", sender.get("id").getAsString());
        a.addProperty("form_id", 41);
        a.addProperty("title", title);
        a.addProperty("status", 1);
        a.addProperty("current_approve", toMe ? 2 : 1);
        a.addProperty("is_approver", toMe);
        a.addProperty("is_cc", copyToMe);
        a.addProperty("is_read", 0);
        a.addProperty("insert_time", System.currentTimeMillis());
        a.add("approve_info", JsonParser.parseString("[{\"uid\":\"" + (toMe ? me : sender.get("id").getAsString()) + "\",\"status\":1}]"));
        return AppRun.serverPost(ApprovalUtils.getApproveBaseUrl() + "/Approve", a);
    }

    /** The row (a view holding a text view with the text) under the view, or null. */
    static View rowTitled(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = rowTitled(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
