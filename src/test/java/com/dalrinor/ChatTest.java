package com.dalrinor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalrinor.im2.manager.IMManager;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.socketclient.client.MessagePack;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ChatPeer;
import standin.StandIns;

/** A chat message that the logged-in user sends arrives at another user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ChatTest {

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
    public void sentMessageArrivesAtTheOtherUser() throws Exception {
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 30000));
        String me = String.valueOf(UserManager.getInstance().getLoginUser().getId());
        IMManager.getInstance().reconnect();
        assertTrue(AppRun.until(() -> servers.getChat().getLoggedInUsers().contains(me), 30000));

        JsonObject user = AppRun.serverLogin(servers.getServerUrl(), "13800000002", "secret2");
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));

        IMChatManager.getInstance().sendMessage(
                ChatMessage.toTextChat("hello from the app", new ArrayList<>(), user.get("id").getAsString()));
        MessagePack got = null;
        for (long end = System.currentTimeMillis() + 30000; got == null && System.currentTimeMillis() < end; ) {
            AppRun.idle(50);
            got = other.receive(6, 1, 10);
        }
        assertNotNull(got);
        assertTrue(got.getData().contains("hello from the app"));
    }
}
