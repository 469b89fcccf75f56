package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrinor.AppRun;
import com.dalrinor.RealTabHostShadow;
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

/** A text message that another user sends arrives in the logged-in app: stored, and shown in its conversation. */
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
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 10000));
        String me = String.valueOf(UserManager.getInstance().getLoginUser().getId());
        for (int i = 0; i < 400 && !caughtUp.get(); i++) {
            AppRun.idle(50);
        }
        assertTrue(caughtUp.get());
        JsonObject user = AppRun.serverLogin(servers.getServerUrl(), "13800000002", "secret2");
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
