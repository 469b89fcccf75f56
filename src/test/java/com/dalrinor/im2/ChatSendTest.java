package com.dalrinor.im2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.socketclient.client.MessagePack;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.ChatPeer;
import standin.StandIns;

/** A text typed into the chat screen with another user and sent arrives at that user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ChatSendTest {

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
    public void textTypedInTheChatScreenArrivesAtTheOtherUser() throws Exception {
        AtomicBoolean caughtUp = new AtomicBoolean();
        IMChatManager.getInstance().register(new Object() {
            public void onDataReceiveComplete() { // the chat login is through
                caughtUp.set(true);
            }
        });
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        assertNotNull(AppRun.nextScreen(AppRun.login("13800000001", "secret1"), 10000));
        for (int i = 0; i < 400 && !caughtUp.get(); i++) {
            AppRun.idle(50);
        }
        assertTrue(caughtUp.get());
        String peer = user.get("id").getAsString();
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(peer, user.get("token").getAsString(), "1", 5000));

        // as the conversation list and the contact card start it
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChatMessageActivity.class);
        start.putExtra("INTENT_SESSION_ID", peer);
        start.putExtra("INTENT_SESSION_NAME", "李四");
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, start).setup().get();
        AppRun.idle(300);
        ((EditText) chat.findViewById(R.id.chat_et_send)).setText("hello from the chat screen");
        chat.findViewById(R.id.chat_btn_send).performClick();
        MessagePack got = null;
        for (int i = 0; i < 100 && got == null; i++) {
            AppRun.idle(50);
            got = other.receive(6, 1, 10);
        }
        assertNotNull(got);
        assertTrue(got.getData().contains("hello from the chat screen"));
    }
}
