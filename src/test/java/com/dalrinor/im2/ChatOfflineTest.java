package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.core.utils.EncryptUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ChatPeer;
import standin.StandIns;

/** A message sent to the user while away arrives through the offline request when the app connects: its conversation row (text, one unread) opens the chat, which shows it as received. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        assertTrue(other.login(peer, user.get("token").getAsString(), "1", 30000));
        other.sendChat(me, 5, "{\"text\":\"while you were away\"}");
        assertNotNull(other.receive(6, 1, 30000)); // the server's notice to the sender: the message is kept

        Main2Activity main = AppRun.main("13800000001", "secret1");
        ListView conversations = (ListView) AppRun.tab(main, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        View row = Screens.conversationRow(conversations, peer, "while you were away", 30000);
        assertNotNull(row);
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_badge_number)).getText().toString());
        int at = Screens.positionOf(conversations, s -> peer.equals(((DBSession) s).getId()));
        Screens.tapItem(conversations, at);
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, AppRun.nextScreen(main, 20000)).setup().get();
        assertTrue(Screens.until(() -> Screens.shown(chat).size() == 1, 20000));
        assertTrue(Screens.shown(chat).get(0).isReceive());
        assertEquals("while you were away", Screens.shown(chat).get(0).getBasicContent().getDescribe());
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
