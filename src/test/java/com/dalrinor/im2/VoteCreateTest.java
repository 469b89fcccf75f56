package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.im2.controller.activity.VoteCreateActivity;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** A vote typed into the create-vote screen of a group chat reaches the server with its title and options. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class VoteCreateTest {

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
    public void voteWithTwoOptionsIsSent() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 10000));
        // as the chat's add menu starts it for a group
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VoteCreateActivity.class);
        start.putExtra("INTENT_SESSION_ID", "group1");
        start.putExtra("needScrollKey", false);
        VoteCreateActivity create = Robolectric.buildActivity(VoteCreateActivity.class, start).setup().get();
        ((EditText) create.findViewById(R.id.et_vote_title)).setText("Lunch");
        ViewGroup rows = (ViewGroup) create.findViewById(R.id.ll_vote_content_item);
        assertEquals(2, rows.getChildCount());
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_vote_item)).setText("Noodles");
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_vote_item)).setText("Rice");
        create.getCustomItemsView().getChildAt(0).performClick();
        for (int i = 0; i < 200 && !create.isFinishing(); i++) {
            AppRun.idle(50);
        }
        assertTrue(create.isFinishing());

        JsonArray votes = serverList(UserManager.getInstance().getHttpApi() + "/Stick/AddVote");
        assertEquals(1, votes.size());
        JsonObject vote = votes.get(0).getAsJsonObject();
        assertEquals("Lunch", vote.get("title").getAsString());
        assertEquals("group1", vote.get("group_id").getAsString());
        JsonObject options = vote.getAsJsonObject("content").getAsJsonObject("options");
        assertEquals("Noodles", options.get("1").getAsString());
        assertEquals("Rice", options.get("2").getAsString());
    }

    /** The items that the server keeps at the address, as another user's app lists them. */
    private static JsonArray serverList(String url) throws Exception {
        try (InputStreamReader in = new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("data");
        }
    }
}
