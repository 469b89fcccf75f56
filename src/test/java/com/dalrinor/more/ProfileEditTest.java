package com.dalrinor.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.more.activity.UserInfoEditActivity;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandIns;

/** The me tab's profile opens its editor for a user whose record holds no dates, and a typed emergency contact is saved at the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ProfileEditTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void profileEditorSavesTheTypedContact() throws Exception {
        // The record as a company's server holds it: the choices the editor shows set (0: none
        // chosen), no dates.
        JsonObject record = AppRun.serverUser(servers.getServerUrl(), "13800000001", "secret1", "张三", "zhangsan");
        String me = record.get("id").getAsString();
        record.remove("token");
        record.addProperty("blood_type", 0);
        record.addProperty("is_marry", 1);
        record.addProperty("children_num", 0);
        AppRun.serverPost(servers.getServerUrl() + "/Department/User/" + me, record);
        Main2Activity main = AppRun.main("13800000001", "secret1");
        AppRun.tab(main, TabHostOptions.TAB_CONFIG).findViewById(R.id.more_user_layout).performClick();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, AppRun.nextScreen(main, 2000)).setup().get();
        settle();
        clickable(withText(profile.getWindow().getDecorView(), "编辑")).performClick();
        Intent next = AppRun.nextScreen(profile, 2000);
        assertEquals(UserInfoEditActivity.class.getName(), next.getComponent().getClassName());

        UserInfoEditActivity editor = Robolectric.buildActivity(UserInfoEditActivity.class, next).setup().get();
        settle();
        RecyclerView fields = recyclerIn(editor.getWindow().getDecorView());
        fields.scrollToPosition(fields.getAdapter().getItemCount() - 1);
        settle();
        EditText contact = editTextIn(rowOf(withText(editor.getWindow().getDecorView(), "紧急联系人姓名")));
        assertNotNull(contact);
        contact.setText("李四");
        clickable(withText(editor.getWindow().getDecorView(), "确定")).performClick();
        for (int i = 0; i < 60 && !editor.isFinishing(); i++) {
            AppRun.idle(100);
        }
        assertTrue(editor.isFinishing());
        assertEquals("李四", AppRun.serverGet(servers.getServerUrl() + "/Department/User/" + me).get("emergency_contact_person").getAsString());
    }

    private static void settle() throws InterruptedException {
        AppRun.idle(500);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.idle(500);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View clickable(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The nearest ancestor of the label that holds an edit box. */
    private static View rowOf(View label) {
        for (View v = label; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (editTextIn(v) != null) {
                return v;
            }
        }
        return null;
    }

    private static RecyclerView recyclerIn(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = recyclerIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static EditText editTextIn(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
