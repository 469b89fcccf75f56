package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.model.socket.IMSessionManager;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ChatPeer;
import standin.StandIns;

/** A text message that another user sends arrives in the logged-in app: stored, shown at once in the open conversation list, whose row opens its chat, and in the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ChatReceiveTest {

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

    @Test
    public void messageFromAnotherUserIsStoredAndShownInItsConversation() throws Exception {
        AtomicBoolean caughtUp = new AtomicBoolean();
        IMChatManager.getInstance().register(new Object() {
            public void onDataReceiveComplete() { // the offline messages of the chat login are in
                caughtUp.set(true);
            }
        });
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        ListView conversations = (ListView) AppRun.tab(main, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        String me = String.valueOf(UserManager.getInstance().getLoginUser().getId());
        for (int i = 0; i < 400 && !caughtUp.get(); i++) {
            AppRun.idle(50);
        }
        assertTrue(caughtUp.get());
        String peer = user.get("id").getAsString();
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(peer, user.get("token").getAsString(), "1", 5000));

        other.sendChat(me, 5, "{\"text\":\"hello from the peer\"}");
        DBSession session = null;
        for (int i = 0; i < 400 && session == null; i++) {
            AppRun.idle(50);
            session = IMSessionManager.getInstance().getConversation(peer);
        }
        assertNotNull(session);
        assertEquals(Integer.valueOf(1), session.getSourceType());
        assertEquals("hello from the peer", session.getDescribe());
        assertEquals(peer, session.getSender());
        assertEquals(Integer.valueOf(1), session.getBadge());

        AppRun.idle(200);
        DBSession row = null; // the conversation list shows it at once, the tab staying open
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            if (peer.equals(((DBSession) conversations.getAdapter().getItem(i)).getId())) {
                row = (DBSession) conversations.getAdapter().getItem(i);
                conversations.performItemClick(conversations.getChildAt(i), i, i);
            }
        }
        assertNotNull(row);
        assertEquals("hello from the peer", row.getDescribe());
        Intent chat = AppRun.nextScreen(main, 2000);
        assertEquals(ChatMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(peer, chat.getStringExtra("INTENT_SESSION_ID"));
        assertEquals("李四", chat.getStringExtra("INTENT_SESSION_NAME"));

        AtomicReference<List<ChatMessage>> shown = new AtomicReference<>();
        IMChatManager.getInstance().initMessageList(peer, 20, shown::set);
        for (int i = 0; i < 400 && shown.get() == null; i++) {
            AppRun.idle(50);
        }
        assertEquals(1, shown.get().size());
        ChatMessage got = shown.get().get(0);
        assertTrue(got.isReceive());
        assertEquals("hello from the peer", got.getBasicContent().getDescribe());
    }
}

