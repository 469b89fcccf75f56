package com.dalrinor.workspace.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.ReleaseBoardCastActivity;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.socket.IMSessionManager;
import com.dalrinor.workspace.broadcast.activity.CompanyBroadCastActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.dalrinor.socketclient.client.MessagePack;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.ChatPeer;
import standin.StandIns;

/**
 * Company announcements (issue 28, job 12): a colleague's broadcast arrives as the broadcast row of the
 * conversation list, whose tap opens the announcements; 发广播 there posts one, an empty one refused, and the
 * colleague receives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class BroadcastTest {

    private StandIns servers;
    private ChatPeer other;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        if (other != null) {
            other.close();
        }
        servers.stop();
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void announcementIsReadAndOneIsPosted() throws Exception {
        AtomicBoolean caughtUp = new AtomicBoolean();
        IMChatManager.getInstance().register(new Object() {
            public void onDataReceiveComplete() {
                caughtUp.set(true);
            }
        });
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        ListView conversations = (ListView) AppRun.tab(main, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        for (int i = 0; i < 400 && !caughtUp.get(); i++) {
            AppRun.idle(50);
        }
        assertTrue(caughtUp.get());
        String peer = user.get("id").getAsString();
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(peer, user.get("token").getAsString(), "1", 5000));

        JsonObject m = new JsonObject();
        m.addProperty("msgId", peer + "-b1");
        m.addProperty("from", peer);
        m.addProperty("to", "24");
        m.addProperty("type", 5);
        m.addProperty("content", "{\"text\":\"周五下午三点全员大会\"}");
        m.addProperty("device", "peer");
        m.addProperty("timestamp", System.currentTimeMillis());
        other.send((byte) 6, (byte) 3, m.toString());
        DBSession session = null;
        for (int i = 0; i < 400 && session == null; i++) {
            AppRun.idle(50);
            session = IMSessionManager.getInstance().getConversation("24");
        }
        assertNotNull(session);
        AppRun.idle(300);
        int row = -1;
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            if ("24".equals(((DBSession) conversations.getAdapter().getItem(i)).getId())) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        conversations.performItemClick(conversations.getChildAt(row), row, row);
        Intent open = AppRun.nextScreen(main, 2000);
        assertEquals(CompanyBroadCastActivity.class.getName(), open.getComponent().getClassName());
        Activity board = Robolectric.buildActivity(CompanyBroadCastActivity.class, open).setup().get();
        AppRun.idle(1500);
        assertNotNull(withText(board.getWindow().getDecorView(), "周五下午三点全员大会"));

        View post = withText(board.getWindow().getDecorView(), "发广播");
        assertTrue(post.isShown());
        post.performClick();
        Intent write = AppRun.nextScreen(board, 2000);
        assertEquals(ReleaseBoardCastActivity.class.getName(), write.getComponent().getClassName());
        Activity release = Robolectric.buildActivity(ReleaseBoardCastActivity.class, write).setup().get();
        AppRun.idle(500);
        View send = withText(release.getWindow().getDecorView(), "发布");
        send.performClick();
        AppRun.idle(300);
        assertEquals("请输入内容!", ShadowToast.getTextOfLatestToast());
        assertFalse(release.isFinishing());

        ((EditText) release.findViewById(R.id.boardcast_content_et)).setText("下周一放假一天");
        send.performClick();
        JsonObject got = null; // the colleague receives it (after the stand-in's id notice of the first one)
        for (MessagePack p; got == null && (p = other.receive(6, 3, 5000)) != null; ) {
            JsonObject pack = JsonParser.parseString(p.getData()).getAsJsonObject();
            got = pack.has("content") ? pack : null;
        }
        assertNotNull(got);
        assertEquals("下周一放假一天", JsonParser.parseString(got.get("content").getAsString()).getAsJsonObject()
                .get("text").getAsString());
        for (int i = 0; i < 100 && !release.isFinishing(); i++) {
            AppRun.idle(50);
        }
        assertTrue(release.isFinishing());
        AppRun.idle(500);
        assertNotNull(withText(board.getWindow().getDecorView(), "下周一放假一天"));
    }
}
