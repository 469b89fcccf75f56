package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import android.content.Intent;
import android.Manifest;
import android.os.Environment;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.socketclient.client.MessagePack;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.ChatPeer;
import standin.StandIns;

/** A picture from the phone's photos, picked in the chat's picture strip, reaches the colleague. */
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

    /** The phone's photo gallery (MediaStore's images) holding the one photo. */
    private static final class PhonePhotos extends android.content.ContentProvider {
        private final String path;

        PhonePhotos(String path) {
            this.path = path;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor photos = new android.database.MatrixCursor(new String[] {"_data"});
            photos.addRow(new Object[] {path});
            return photos;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/png";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pictureFromThePhonesPhotosIsSent() throws Exception {
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/白板.png");
        photo.getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new PhonePhotos(photo.getPath()));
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
    }
}
