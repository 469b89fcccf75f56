package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBTextContent;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.socketclient.client.MessagePack;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

/** A forwarded text is stored under the forward's own id, not the original's, also while the chat server is away. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ChatForwardTest {

    private StandIns servers;
    private ChatPeer li;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        if (li != null) {
            li.close();
        }
        servers.stop();
    }

    @Test
    public void forwardMadeWhileTheServerIsAwayIsStoredUnderItsOwnId() throws Exception {
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        li = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(li.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        String wangId = AppRun.serverUser(servers.getServerUrl(), "13800000003", "secret3", "王五", "wangwu").get("id").getAsString();
        Main2Activity main = AppRun.main("13800000001", "secret1");
        ChatMessageActivity chat = Screens.chatFromContacts(main, "李四");
        ((EditText) chat.findViewById(R.id.chat_et_send)).setText("周五开会");
        StockRun.press(chat.findViewById(R.id.chat_btn_send));
        MessagePack sent = li.receive(6, 1, 30000);
        String first = JsonParser.parseString(sent.getData()).getAsJsonObject().get("msgId").getAsString();
        assertTrue(Screens.until(() -> first.equals(Screens.shown(chat).get(0).getMsgId()), 20000));

        int port = servers.getChat().getPort();
        servers.getChat().stop(); // the chat server is away: the forward stays under the app's own id
        assertTrue(Screens.messageMenu(chat, 0, "转发"));
        Screens.pick(Screens.picker(AppRun.nextScreen(chat, 20000)), "王五");
        Screens.tapInDialog("确定");
        AtomicReference<List<ChatMessage>> toWang = new AtomicReference<>();
        assertTrue(Screens.until(() -> {
            IMChatManager.getInstance().initMessageList(wangId, 20, toWang::set);
            return toWang.get() != null && toWang.get().size() == 1;
        }, 20000));
        DBTextContent stored = IMChatManager.getInstance().getText(toWang.get().get(0).getMsgId());
        servers.getChat().start(port); // and back, as the app left it
        assertEquals("周五开会", stored == null ? null : stored.getText());
    }
}
