package com.dalrinor.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * The me tab's profile opens its editor for a new account (its record as the company's server holds it for
 * a new user: no dates, no blood type, marriage or children chosen), and a typed emergency contact is saved
 * at the server.
 */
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
        // a new account: its record is what the company's server holds for a new user (no dates)
        Main2Activity main = AppRun.main("13800000001", "secret1");
        String me = UserManager.getInstance().getLoginUser().getId();
        AppRun.tab(main, TabHostOptions.TAB_CONFIG).findViewById(R.id.more_user_layout).performClick();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, AppRun.nextScreen(main, 20000)).setup().get();
        View shown = profile.getWindow().getDecorView();
        assertTrue(AppRun.until(() -> "13800000001".equals(((TextView) profile.findViewById(R.id.tv_user_name)).getText().toString()), 20000));
        clickable(withText(shown, "编辑")).performClick();
        Intent next = AppRun.nextScreen(profile, 20000);
        assertEquals(UserInfoEditActivity.class.getName(), next.getComponent().getClassName());

        // the fields down to the emergency contact: the choices a new user has not made among them
        UserInfoEditActivity editor = Robolectric.buildActivity(UserInfoEditActivity.class, next).setup().get();
        View form = editor.getWindow().getDecorView();
        RecyclerView fields = recyclerIn(form);
        assertTrue(AppRun.until(() -> fields.getAdapter() != null && fields.getAdapter().getItemCount() > 0, 20000));
        fields.scrollToPosition(fields.getAdapter().getItemCount() - 1);
        assertTrue(AppRun.until(() -> withText(form, "紧急联系人姓名") != null, 20000));
        EditText contact = editTextIn(rowOf(withText(form, "紧急联系人姓名")));
        assertNotNull(contact);
        contact.setText("李四");
        clickable(withText(form, "确定")).performClick();
        assertTrue(AppRun.until(editor::isFinishing, 20000));
        assertEquals("李四", AppRun.serverGet(servers.getServerUrl() + "/Department/User/" + me).get("emergency_contact_person").getAsString());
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
