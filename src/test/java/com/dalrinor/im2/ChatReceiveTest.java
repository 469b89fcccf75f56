package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ChatPeer;
import standin.StandIns;

/** A text message that another user sends arrives in the logged-in app: shown at once in the open conversation list (name, text, one unread), whose row opens its chat, which shows it as received. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        assertTrue(AppRun.until(caughtUp::get, 30000));
        String peer = user.get("id").getAsString();
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(peer, user.get("token").getAsString(), "1", 30000));

        other.sendChat(me, 5, "{\"text\":\"hello from the peer\"}");
        View row = Screens.conversationRow(conversations, peer, "hello from the peer", 30000); // at once, the tab staying open
        assertNotNull(row);
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_con_name)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_badge_number)).getText().toString());
        int at = Screens.positionOf(conversations, s -> peer.equals(((DBSession) s).getId()));
        Screens.tapItem(conversations, at);
        Intent start = AppRun.nextScreen(main, 20000);
        assertEquals(ChatMessageActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(peer, start.getStringExtra("INTENT_SESSION_ID"));
        assertEquals("李四", start.getStringExtra("INTENT_SESSION_NAME"));

        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, start).setup().get();
        assertTrue(Screens.until(() -> Screens.shown(chat).size() == 1, 20000));
        ChatMessage got = Screens.shown(chat).get(0);
        assertTrue(got.isReceive());
        assertEquals("hello from the peer", got.getBasicContent().getDescribe());
        View bubble = Screens.bubble(chat, 0, R.id.chat_item_from_message); // on the received side, with the sender's avatar
        assertEquals("hello from the peer", ((TextView) bubble).getText().toString());
    }
}
