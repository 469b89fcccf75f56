package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.content.Intent;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.socketclient.client.MessagePack;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.ChatPeer;
import standin.StandIns;

/** A picture from the phone's photos, picked in the chat's picture strip, reaches the colleague and opens big; two picked in the album (相册) reach the colleague too. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ChatPictureTest {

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
    public void pictureFromThePhonesPhotosIsSent() throws Exception {
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        Screens.phonePhotos(40);
        Main2Activity main = AppRun.main("13800000001", "secret1");
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        ChatMessageActivity chat = Screens.chatFromContacts(main, "李四");

        StockRun.press(chat.findViewById(R.id.chat_btn_pic));
        android.support.v7.widget.RecyclerView strip = (android.support.v7.widget.RecyclerView) chat.findViewById(R.id.recycleView);
        assertTrue(Screens.until(() -> strip.getAdapter().getItemCount() == 1, 20000));
        StockRun.press(Screens.shownAt(strip, 0).findViewById(R.id.count_relative));
        assertTrue("the picked photo's mark shows its order over the photo", Screens.until(() -> {
            android.support.v7.widget.RecyclerView.ViewHolder cell = strip.findViewHolderForAdapterPosition(0);
            TextView order = cell == null ? null : (TextView) cell.itemView.findViewById(R.id.count);
            return order != null && "1".equals(order.getText().toString()) && order.isShown() && order.getWidth() < cell.itemView.getWidth() / 2;
        }, 20000));
        StockRun.press(chat.findViewById(R.id.send));
        assertTrue(Screens.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && Screens.textIn(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续传输") != null, 20000)); // no Wi-Fi: go on over mobile data
        Screens.tapInDialog("继续传输");
        MessagePack got = Screens.received(other, 6, 1, 30000);
        JsonObject message = JsonParser.parseString(got.getData()).getAsJsonObject();
        assertEquals(36, message.get("type").getAsInt());
        JsonObject content = JsonParser.parseString(message.get("content").getAsString()).getAsJsonObject();
        assertEquals(40, content.get("width").getAsInt());
        assertEquals("png", content.get("fileType").getAsString());
        assertEquals(32, content.get("imageMD5").getAsString().length()); // the uploaded picture's key
        assertEquals(1, Screens.shown(chat).size());
        View picture = Screens.bubble(chat, 0, R.id.to_text_lly); // the sent picture shows on its side, and a finger reaches it
        StockRun.press(picture);
        Intent big = AppRun.nextScreen(chat, 20000);
        assertNotNull(big); // it opens the big picture
        assertEquals("ShowBigPictureActivity", big.getComponent().getClassName().replaceAll(".*\\.", ""));
        android.app.Activity viewer = AppRun.open(big);
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) viewer.findViewById(R.id.id_viewpager);
        assertTrue("the picture shows", Screens.until(() -> pages.getChildCount() > 0
                && pages.getChildAt(0).findViewById(R.id.dragPhoteview).getHeight() > 300 && AppRun.reach(pages.getChildAt(0).findViewById(R.id.dragPhoteview))
                && ((android.widget.ImageView) pages.getChildAt(0).findViewById(R.id.dragPhoteview)).getDrawable() != null, 20000)); // the sent picture itself, loaded from the phone

        EditText input = (EditText) chat.findViewById(R.id.chat_et_send); // the strip closed as the picture went: the input bar is back on the screen
        assertTrue("the input field is reached", AppRun.reach(input));
        input.setText("图收到了吗");
        StockRun.press(chat.findViewById(R.id.chat_btn_send));
        JsonObject text = JsonParser.parseString(Screens.received(other, 6, 1, 30000).getData()).getAsJsonObject();
        assertEquals("图收到了吗", JsonParser.parseString(text.get("content").getAsString()).getAsJsonObject().get("text").getAsString());
    }

    /** A photo picked in the strip with 原图 ticked reaches the colleague as it is, not compressed. */
    @Test
    public void originalPictureIsSentAsItIs() throws Exception {
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        AppRun.onWifi();
        Screens.phonePhotos(40);
        java.io.File photo = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/相片0.png");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        ChatMessageActivity chat = Screens.chatFromContacts(main, "李四");

        StockRun.press(chat.findViewById(R.id.chat_btn_pic));
        android.support.v7.widget.RecyclerView strip = (android.support.v7.widget.RecyclerView) chat.findViewById(R.id.recycleView);
        assertTrue(Screens.until(() -> strip.getAdapter().getItemCount() == 1, 20000));
        StockRun.press(Screens.shownAt(strip, 0).findViewById(R.id.count_relative));
        android.widget.CheckBox original = (android.widget.CheckBox) chat.findViewById(R.id.originSize);
        StockRun.press(original); // 原图
        assertTrue(original.isChecked());
        StockRun.press(chat.findViewById(R.id.send));
        MessagePack got = Screens.received(other, 6, 1, 30000);
        assertNotNull(got);
        JsonObject content = JsonParser.parseString(JsonParser.parseString(got.getData()).getAsJsonObject().get("content").getAsString()).getAsJsonObject();
        assertEquals("the photo's own bytes, not a compressed copy", photo.length(), content.get("fileSize").getAsLong());
    }

    /** Two photos picked in the chat's album (相册) and sent by touch (on Wi-Fi: no question) reach the colleague. */
    @Test
    public void twoPicturesFromTheAlbumAreSent() throws Exception {
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        AppRun.onWifi(); // the phone on Wi-Fi
        Screens.phonePhotos(41, 42);
        Main2Activity main = AppRun.main("13800000001", "secret1");
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        ChatMessageActivity chat = Screens.chatFromContacts(main, "李四");

        StockRun.press(chat.findViewById(R.id.chat_btn_pic));
        View albumButton = chat.findViewById(R.id.mediacenter);
        assertTrue("相册 shows", Screens.until(() -> AppRun.reach(albumButton), 20000)); // the strip laid out, as a user waits for it
        StockRun.press(albumButton);
        Intent pick = AppRun.nextScreen(chat, 20000);
        android.app.Activity album = AppRun.open(pick);
        android.widget.GridView grid = (android.widget.GridView) album.findViewById(R.id.grid);
        assertTrue("the album's photos show", Screens.until(() -> grid.getChildCount() == 2, 20000));
        StockRun.pressItem(grid, grid.getChildAt(0));
        StockRun.pressItem(grid, grid.getChildAt(1));
        StockRun.press(album.findViewById(R.id.send)); // 发送
        assertTrue(Screens.until(album::isFinishing, 20000));
        Shadows.shadowOf(chat).receiveResult(pick, Shadows.shadowOf(album).getResultCode(), Shadows.shadowOf(album).getResultIntent());
        java.util.Set<Integer> widths = new java.util.HashSet<>();
        for (int i = 0; i < 2; i++) {
            MessagePack sent = Screens.received(other, 6, 1, 30000);
            assertNotNull(sent);
            JsonObject message = JsonParser.parseString(sent.getData()).getAsJsonObject();
            assertEquals(36, message.get("type").getAsInt());
            widths.add(JsonParser.parseString(message.get("content").getAsString()).getAsJsonObject().get("width").getAsInt());
        }
        assertEquals(java.util.Set.of(41, 42), widths); // each photo once
    }
}
