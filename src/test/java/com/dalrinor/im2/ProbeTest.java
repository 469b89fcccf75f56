package com.dalrinor.im2;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.im2.controller.activity.ChatMessageActivity;
import com.dalrinor.socketclient.client.MessagePack;
import com.google.gson.JsonObject;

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

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ProbeTest {
    private StandIns servers;
    private ChatPeer other;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        if (other != null) other.close();
        servers.stop();
    }

    static void dump(View v, String indent) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println(indent + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    @Test
    public void probe() throws Exception {
        JsonObject user = AppRun.serverUser(servers.getServerUrl(), "13800000002", "secret2", "李四", "lisi");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        String peer = user.get("id").getAsString();
        other = new ChatPeer().connect(servers.getChat().getHost(), servers.getChat().getPort());
        assertTrue(other.login(peer, user.get("token").getAsString(), "1", 5000));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ChatMessageActivity.class);
        start.putExtra("INTENT_SESSION_ID", peer);
        start.putExtra("INTENT_SESSION_NAME", "李四");
        ChatMessageActivity chat = Robolectric.buildActivity(ChatMessageActivity.class, start).setup().get();
        AppRun.idle(1000);
        chat.findViewById(R.id.chat_btn_emoticon).performClick();
        AppRun.idle(500);
        ViewPager pager = (ViewPager) chat.findViewById(R.id.face_viewPager);
        System.out.println("PAGER count " + pager.getAdapter().getCount() + " children " + pager.getChildCount());
        GridView grid = (GridView) pager.getChildAt(0);
        System.out.println("GRID " + grid.getWidth() + "x" + grid.getHeight() + " children " + grid.getChildCount());
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        AppRun.idle(200);
        EditText input = (EditText) chat.findViewById(R.id.chat_et_send);
        System.out.println("INPUT '" + input.getText() + "'");
        chat.findViewById(R.id.chat_btn_send).performClick();
        AppRun.idle(500);
        MessagePack got = other.receive(6, 1, 3000);
        System.out.println("EMOJI GOT " + (got == null ? null : got.getData()));
        chat.findViewById(R.id.chat_btn_more).performClick();
        AppRun.idle(500);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.RECORD_AUDIO);
        java.io.File doc = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "报价单.txt");
        doc.getParentFile().mkdirs();
        java.nio.file.Files.write(doc.toPath(), "price list".getBytes());
        GridView more = (GridView) ((ViewPager) chat.findViewById(R.id.addMore_viewPager)).getChildAt(0);
        more.performItemClick(more.getChildAt(0), 0, 0);
        Intent pick = AppRun.nextScreen(chat, 2000);
        System.out.println("PICK " + pick);
        android.app.Activity picker = Robolectric.buildActivity((Class<android.app.Activity>) Class.forName(pick.getComponent().getClassName()), pick).setup().get();
        AppRun.idle(500);
        dump(picker.getWindow().getDecorView(), "");
        AbsListViewHolder.files(picker);
        android.widget.AbsListView lv = (android.widget.AbsListView) picker.findViewById(R.id.listview);
        for (int step = 0; step < 4 && !picker.isFinishing(); step++) {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) System.out.println("ROW " + step + " " + lv.getAdapter().getItem(i));
            int pos = 0;
            for (int i = 0; i < lv.getAdapter().getCount(); i++) if (String.valueOf(lv.getAdapter().getItem(i)).endsWith("报价单.txt")) pos = i;
            lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
            AppRun.idle(300);
        }
        org.robolectric.shadows.ShadowActivity sp = org.robolectric.Shadows.shadowOf(picker);
        System.out.println("RESULT " + sp.getResultCode() + " " + sp.getResultIntent() + " " + (sp.getResultIntent() == null ? "" : sp.getResultIntent().getExtras()));
        org.robolectric.Shadows.shadowOf(chat).receiveResult(pick, sp.getResultCode(), sp.getResultIntent());
        AppRun.idle(3000);
        ListView shown = (ListView) chat.findViewById(R.id.chat_recycler_view);
        for (int i = 0; i < shown.getAdapter().getCount(); i++) {
            com.dalrinor.im2.model.bean.ChatMessage m = (com.dalrinor.im2.model.bean.ChatMessage) shown.getAdapter().getItem(i);
            System.out.println("MSG " + i + " type " + m.getType() + " " + m.getBasicContent() + " state " + m.getSendStatus());
        }
        got = other.receive(6, 1, 3000);
        System.out.println("FILE GOT " + (got == null ? null : got.getData()));
        System.setProperty("dalrinor.location", "31.2304,121.4737,上海市黄浦区人民大道200号");
        chat.findViewById(R.id.chat_btn_more).performClick();
        AppRun.idle(300);
        more.performItemClick(more.getChildAt(1), 1, 1);
        Intent loc = AppRun.nextScreen(chat, 2000);
        System.out.println("LOC " + loc);
        android.app.Activity la = Robolectric.buildActivity((Class<android.app.Activity>) Class.forName(loc.getComponent().getClassName()), loc).setup().get();
        AppRun.idle(3000);
        dump(la.getWindow().getDecorView(), "");
        System.out.println("STORAGE " + android.os.Environment.getExternalStorageDirectory());
    }
    static class AbsListViewHolder {
        static void files(android.app.Activity picker) throws Exception {
            android.widget.AbsListView lv = (android.widget.AbsListView) picker.findViewById(R.id.listview);
            if (lv == null || lv.getVisibility() != View.VISIBLE) lv = (android.widget.AbsListView) picker.findViewById(R.id.gridview);
            System.out.println("LIST " + lv + " count " + (lv.getAdapter() == null ? -1 : lv.getAdapter().getCount()));
        }
    }
}
