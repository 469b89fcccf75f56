package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.controller.activity.LocationActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.bean.PioResult;
import com.dalrinor.im2.model.database.chat.entity.DBLocationContent;
import com.dalrinor.socketclient.client.MessagePack;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.ChatPeer;
import standin.StandIns;

/** The chat's 位置: the places near the phone's position are listed, the one picked is sent to the colleague and shown in the chat; with no place near, 确定 sends nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ChatLocationTest {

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
        System.clearProperty("dalrinor.location");
    }

    /** The chat's + → 位置: the location screen that it opens. */
    private static ActivityController<LocationActivity> openLocation(ChatMessageActivity chat) throws InterruptedException {
        if (chat.findViewById(R.id.ly_chat_add).getVisibility() != View.VISIBLE) {
            StockRun.press(chat.findViewById(R.id.chat_btn_more));
        }
        GridView more = Screens.panelPage(chat, R.id.addMore_viewPager);
        StockRun.pressItem(more, more.getChildAt(1)); // 位置
        ActivityController<LocationActivity> screen = Robolectric.buildActivity(LocationActivity.class, AppRun.nextScreen(chat, 20000)).setup();
        Screens.pass(1000); // the screen slides up from the foot of the screen
        return screen;
    }

    @Test
    public void placeNearbyIsSent() throws Exception {
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Main2Activity main = AppRun.main("13800000001", "secret1");
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        ChatMessageActivity chat = Screens.chatFromContacts(main, "李四");

        System.setProperty("dalrinor.location", "31.1000,121.3000,田林路1号"); // no place near: nothing to pick
        ActivityController<LocationActivity> nowhere = openLocation(chat);
        assertTrue(Screens.until(() -> "位置附近无地址".equals(((TextView) nowhere.get().findViewById(R.id.tv_remind_location)).getText().toString()), 20000));
        assertEquals(0, ((ListView) nowhere.get().findViewById(R.id.location_list)).getAdapter().getCount());
        StockRun.touch(nowhere.get().getWindow().getDecorView(), "确定");
        assertFalse(nowhere.get().isFinishing());
        nowhere.pause().stop().destroy(); // back

        System.setProperty("dalrinor.location", "31.2304,121.4737,人民大道200号");
        LocationActivity location = openLocation(chat).get();
        ListView list = (ListView) location.findViewById(R.id.location_list);
        assertTrue(Screens.until(() -> list.getAdapter().getCount() > 0, 20000));
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(((PioResult) list.getAdapter().getItem(i)).getName()).append(' ');
        }
        assertEquals("人民广场 上海博物馆 上海大剧院 ", names.toString()); // within 500 m, nearest first
        Screens.tapItem(list, 1);
        StockRun.touch(location.getWindow().getDecorView(), "确定");
        assertTrue(location.isFinishing());

        MessagePack got = Screens.received(other, 6, 1, 30000);
        JsonObject message = JsonParser.parseString(got.getData()).getAsJsonObject();
        assertEquals(53, message.get("type").getAsInt());
        JsonObject content = JsonParser.parseString(message.get("content").getAsString()).getAsJsonObject();
        assertEquals("上海博物馆", content.get("title").getAsString());
        assertEquals("31.2284", content.get("lat").getAsString());
        assertTrue(Screens.until(() -> !Screens.shown(chat).isEmpty() && last(chat).isLocation(), 20000));
        ChatMessage last = last(chat);
        assertEquals("上海市黄浦区人民大道201号", ((DBLocationContent) last.getBasicContent()).getText());
        Screens.touchMessages(chat); // the + panel closed
        View place = Screens.bubble(chat, Screens.shown(chat).size() - 1, R.id.to_text_lly); // the place in the chat, on its side
        StockRun.press(place);
        assertEquals("LocationDetailActivity", AppRun.nextScreen(chat, 20000).getComponent().getClassName().replaceAll(".*\\.", "")); // it opens its map
    }

    private static ChatMessage last(ChatMessageActivity chat) {
        List<ChatMessage> shown = Screens.shown(chat);
        return shown.get(shown.size() - 1);
    }
}
