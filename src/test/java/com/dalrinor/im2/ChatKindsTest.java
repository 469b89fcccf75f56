package com.dalrinor.im2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.file.controller.activity.ExFilePickerActivity;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.database.chat.entity.DBFileContent;
import com.dalrinor.socketclient.client.MessagePack;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.ChatPeer;
import standin.StandIns;

/** The chat's other kinds: an emoji from the emoji panel reaches the colleague; a file picked from the file picker is a file message of the chat, an empty file is refused, and once the transfer goes on over mobile data (继续传输) the file, uploaded, reaches the colleague. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ChatKindsTest {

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
    public void emojiAndFileAreSent() throws Exception {
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        ChatMessageActivity chat = Screens.chatFromContacts(main, "李四");

        StockRun.press(chat.findViewById(R.id.chat_btn_emoticon));
        GridView faces = Screens.panelPage(chat, R.id.face_viewPager);
        assertTrue("the page shows its rows of faces, the third too", AppRun.reach(faces.getChildAt(0)) && AppRun.reach(faces.getChildAt(14)));
        String face = ((TextView) faces.getChildAt(0).findViewById(R.id.face_iv)).getText().toString();
        faces.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)); // the first face
        faces.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        StockRun.press(chat.findViewById(R.id.chat_btn_send));
        assertEquals(face, content(Screens.received(other, 6, 1, 30000)).get("text").getAsString());

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        Files.write(new File(dir, "报价单.txt").toPath(), "price list".getBytes());
        new File(dir, "空白.txt").createNewFile();
        for (String name : new String[] {"空白.txt", "报价单.txt"}) {
            if (chat.findViewById(R.id.ly_chat_add).getVisibility() != View.VISIBLE) {
                StockRun.press(chat.findViewById(R.id.chat_btn_more));
            }
            GridView more = Screens.panelPage(chat, R.id.addMore_viewPager);
            StockRun.pressItem(more, more.getChildAt(0)); // 文件
            Intent pick = AppRun.nextScreen(chat, 20000);
            ExFilePickerActivity picker = Robolectric.buildActivity(ExFilePickerActivity.class, pick).setup().get();
            AbsListView files = (AbsListView) picker.findViewById(R.id.listview);
            assertTrue(Screens.until(() -> files.getChildCount() > 0 && AppRun.reach(files.getChildAt(0)), 20000)); // once the picker's sheet has slid up
            StockRun.pressItem(files, files.getChildAt(0)); // the storage
            assertTrue(Screens.until(() -> Screens.textIn(files, name) != null, 20000));
            View row = Screens.textIn(files, name);
            while (row.getParent() != files) {
                row = (View) row.getParent();
            }
            StockRun.pressItem(files, row);
            assertTrue(Screens.until(picker::isFinishing, 20000));
            ShadowActivity result = Shadows.shadowOf(picker);
            Shadows.shadowOf(chat).receiveResult(pick, result.getResultCode(), result.getResultIntent());
        }
        assertEquals("你选择的文件大小为0B，请重新选择文件", ShadowToast.getTextOfLatestToast()); // the empty file
        assertTrue(Screens.until(() -> Screens.shown(chat).size() == 2, 20000)); // the emoji and the file
        assertEquals("报价单.txt", ((DBFileContent) Screens.shown(chat).get(1).getBasicContent()).getFileName());
        assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() != null
                && Screens.textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续传输") != null, 20000)); // no Wi-Fi: go on over mobile data
        Screens.tapInDialog("继续传输");
        MessagePack got = Screens.received(other, 6, 1, 30000); // sent once the file is uploaded
        assertEquals(21, JsonParser.parseString(got.getData()).getAsJsonObject().get("type").getAsInt());
        JsonObject file = content(got);
        assertEquals("报价单.txt", file.get("fileName").getAsString());
        assertEquals(10, file.get("fileSize").getAsInt());
        assertArrayEquals("price list".getBytes(), servers.getObjectStore().get("/file1/" + file.get("fileId").getAsString())); // uploaded under the id it names
        Screens.touchMessages(chat); // the + panel closed
        View sent = Screens.bubble(chat, 1, R.id.send_file_lly); // the file's bubble, on its side, reached
        assertEquals("报价单.txt", ((TextView) sent.findViewById(R.id.tv_file_name_send)).getText().toString());
        StockRun.press(sent);
        Intent open = AppRun.nextScreen(chat, 20000);
        assertNotNull(open); // it opens the file
    }

    /** The content of a chat message that the other user got. */
    private static JsonObject content(MessagePack got) {
        return JsonParser.parseString(JsonParser.parseString(got.getData()).getAsJsonObject().get("content").getAsString()).getAsJsonObject();
    }
}
