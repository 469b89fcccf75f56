package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.TodoActivity;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.user.controller.activity.UserCheckedActivity;
import com.dalrinor.workspace.oa.controller.activity.ShenPi2Activity;
import com.dalrinor.workspace.report.controller.activity.PenddingReportActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** The message tab's entries: the to-do row opens the to-do list; the "+" menu's entries open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class ConversationTabTest {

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
    public void toDoRowAndAddMenuOpenTheirScreens() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        ListView conversations = (ListView) AppRun.tab(main, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            if ("2".equals(((DBSession) conversations.getAdapter().getItem(i)).getId())) {
                conversations.performItemClick(conversations.getChildAt(i), i, i);
            }
        }
        assertEquals(TodoActivity.class.getName(), AppRun.nextScreen(main, 20000).getComponent().getClassName());

        Class<?>[] screens = {UserCheckedActivity.class, PenddingReportActivity.class, ShenPi2Activity.class, TaskAddActivity.class};
        for (int entry = 0; entry < screens.length; entry++) {
            main.findViewById(R.id.im_conversation_add).performClick();
            Dialog menu = ShadowDialog.getLatestDialog();
            ListView items = listIn(menu.getWindow().getDecorView());
            items.performItemClick(items.getChildAt(entry), entry, entry);
            Intent next = AppRun.nextScreen(main, 20000);
            assertEquals(screens[entry].getName(), next.getComponent().getClassName());
            if (entry == 0) { // the people of a new group: the picker shows its selection bar
                UserCheckedActivity picker = Robolectric.buildActivity(UserCheckedActivity.class, next).setup().get();
                assertTrue(AppRun.until(() -> picker.findViewById(R.id.user_checked_view).getVisibility() == View.VISIBLE, 20000));
            }
        }
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
