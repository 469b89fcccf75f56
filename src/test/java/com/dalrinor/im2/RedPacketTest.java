package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonObject;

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

/** A red packet received from a colleague shows in the chat as a personal packet; opening it says the feature is paused, as the app's red packet manager answers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class RedPacketTest {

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
    public void receivedPacketIsOpenedFromTheChat() throws Exception {
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        ListView conversations = (ListView) AppRun.tab(main, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        String peer = user.get("id").getAsString();
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(peer, user.get("token").getAsString(), "1", 30000));
        other.sendChat(String.valueOf(UserManager.getInstance().getLoginUser().getId()), 55,
                "{\"redpacketId\":\"rp1\",\"title\":\"恭喜发财\",\"sendUid\":\"" + peer + "\",\"redpacketType\":1,\"vendorCode\":1}");
        assertTrue(Screens.until(() -> Screens.positionOf(conversations, item -> peer.equals(((DBSession) item).getId())) >= 0, 20000));

        int row = Screens.positionOf(conversations, item -> peer.equals(((DBSession) item).getId()));
        Screens.tapItem(conversations, row);
        Intent start = AppRun.nextScreen(main, 20000);
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, start).setup().get();
        ListView messages = (ListView) chat.findViewById(R.id.chat_recycler_view);
        assertTrue(Screens.until(() -> messages.getAdapter().getCount() == 1, 20000));
        View packet = Screens.bubble(chat, 0, R.id.receiver_text_lly); // on the received side, reached
        assertEquals("恭喜发财", ((TextView) packet.findViewById(R.id.red_packet_receive_title)).getText().toString());
        assertEquals("个人红包", ((TextView) packet.findViewById(R.id.red_packet_type_receive)).getText().toString());
        StockRun.press(packet);
        assertTrue(Screens.until(() -> "红包功能已暂停使用".equals(ShadowToast.getTextOfLatestToast()), 20000));
    }
}
