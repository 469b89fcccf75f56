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
import com.dalrinor.core.utils.EncryptUtils;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ChatPeer;
import standin.StandIns;

/** A message sent to the user while away arrives through the offline request when the app connects. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ChatOfflineTest {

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
    public void messageSentWhileAwayArrivesOnConnect() throws Exception {
        String me = registerAsTheAppWould("13800000001", "secret1");
        JsonObject user = AppRun.serverLogin(servers.getServerUrl(), "13800000002", "secret2");
        String peer = user.get("id").getAsString();
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(peer, user.get("token").getAsString(), "1", 5000));
        other.sendChat(me, 5, "{\"text\":\"while you were away\"}");
        assertNotNull(other.receive(6, 1, 20000)); // the server's notice to the sender: the message is kept

        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 10000));
        DBSession session = null;
        for (int i = 0; i < 400 && session == null; i++) {
            AppRun.idle(50);
            session = IMSessionManager.getInstance().getConversation(peer);
        }
        assertNotNull(session);
        assertEquals(Integer.valueOf(1), session.getSourceType());
        assertEquals("while you were away", session.getDescribe());
        assertEquals(Integer.valueOf(1), session.getBadge());

        AtomicReference<List<ChatMessage>> shown = new AtomicReference<>();
        IMChatManager.getInstance().initMessageList(peer, 20, shown::set);
        for (int i = 0; i < 400 && shown.get() == null; i++) {
            AppRun.idle(50);
        }
        assertEquals(1, shown.get().size());
        assertTrue(shown.get().get(0).isReceive());
        assertEquals("while you were away", shown.get().get(0).getBasicContent().getDescribe());
    }

    /** The account's id, from a login in the form the login screen sends (its password hash), so that the screen logs in to it later. */
    private String registerAsTheAppWould(String account, String password) throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("username", account);
        login.addProperty("password", EncryptUtils.encryptMD5ToString(password));
        login.addProperty("type", 1);
        login.addProperty("company_id", 1);
        return AppRun.serverPost(servers.getServerUrl() + "/account/login", login).get("id").getAsString();
    }
}
