package com.dalrinor.im2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.utils.audio.AudioRecorder;
import com.dalrinor.socketclient.client.MessagePack;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.ChatPeer;
import standin.StandIns;

/**
 * The chat's voice: held on the record button for two seconds and let go, the recording reaches the
 * colleague as a voice message and shows in the chat; a touch shorter than a second sends nothing.
 * The microphone is a device: Robolectric's recorder writes no file, so the test puts the recorded
 * bytes where the app's recorder writes while the button is held.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ChatVoiceTest {

    private static final byte[] AMR = "#!AMR\n<two seconds of speech>".getBytes();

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

    /** Holds the finger on the record button for the time (the microphone hearing it), then lifts it. */
    private static void hold(View recorder, View button, long millis) throws Exception {
        float x = button.getX() + button.getWidth() / 2f, y = button.getY() + button.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        recorder.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        Screens.pass(800); // a long press starts the recorder
        String recording = AudioRecorder.getInstance().getFilePath();
        if (recording != null) {
            Files.write(new File(recording).toPath(), AMR);
        }
        Screens.pass(millis - 800);
        recorder.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        Screens.pass(300);
    }

    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(bytes)));
    }

    @Test
    public void heldRecordingIsSent() throws Exception {
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Main2Activity main = AppRun.main("13800000001", "secret1");
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(user.get("id").getAsString(), user.get("token").getAsString(), "1", 30000));
        ChatMessageActivity chat = Screens.chatFromContacts(main, "李四");

        StockRun.press(chat.findViewById(R.id.chat_btn_voice));
        View recorder = chat.findViewById(R.id.rl_audio_record);
        View button = chat.findViewById(R.id.imgbtn_record);
        assertTrue(Screens.until(recorder::isShown, 20000));
        hold(recorder, button, 800); // under a second: not sent
        hold(recorder, button, 2500);

        assertTrue(Screens.until(() -> ShadowDialog.getLatestDialog() != null
                && Screens.textIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续传输") != null, 20000)); // no Wi-Fi: go on over mobile data
        Screens.tapInDialog("继续传输");
        MessagePack got = Screens.received(other, 6, 1, 30000);
        assertNotNull(got);
        JsonObject message = JsonParser.parseString(got.getData()).getAsJsonObject();
        assertEquals(6, message.get("type").getAsInt());
        JsonObject content = JsonParser.parseString(message.get("content").getAsString()).getAsJsonObject();
        assertEquals(2000, content.get("audioLength").getAsInt());
        String md5 = content.get("audioMD5").getAsString();
        assertEquals(md5(AMR), md5);
        assertArrayEquals(AMR, servers.getObjectStore().get("/audio1/" + md5)); // uploaded under its md5
        List<ChatMessage> shown = Screens.shown(chat);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).isAudio());
        View voice = Screens.bubble(chat, 0, R.id.to_audio_lly); // the voice's bubble, on its side, reached
        assertFalse(voice.findViewById(R.id.audio_right).getBackground() instanceof AnimationDrawable);
        StockRun.press(voice); // plays it
        assertTrue(voice.findViewById(R.id.audio_right).getBackground() instanceof AnimationDrawable);
    }
}
