package com.dalrinor.im2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;
import com.dalrinor.im2.controller.activity.TodoActivity;
import com.dalrinor.im2.model.database.chat.entity.DBSession;
import com.dalrinor.user.controller.activity.UserCheckedActivity;
import com.dalrinor.workspace.oa.controller.activity.ShenPi2Activity;
import com.dalrinor.workspace.report.controller.activity.PenddingReportActivity;
import com.dalrinor.workspace.task2.controller.activity.TaskAddActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/** The message tab's entries: the to-do row opens the to-do list (its task box names a task of the user's, not another's); the "+" menu's entries open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        assertEquals(TodoActivity.class.getName(), toDo(main).getComponent().getClassName());

        Class<?>[] screens = {UserCheckedActivity.class, PenddingReportActivity.class, ShenPi2Activity.class, TaskAddActivity.class};
        for (int entry = 0; entry < screens.length; entry++) {
            StockRun.press(main.findViewById(R.id.im_conversation_add));
            Dialog menu = ShadowDialog.getLatestDialog();
            ListView items = listIn(menu.getWindow().getDecorView());
            Screens.tapItem(items, entry);
            Intent next = AppRun.nextScreen(main, 20000);
            assertEquals(screens[entry].getName(), next.getComponent().getClassName());
            if (entry == 0) { // the people of a new group: the picker shows its selection bar
                UserCheckedActivity picker = Robolectric.buildActivity(UserCheckedActivity.class, next).setup().get();
                assertTrue(AppRun.until(() -> picker.findViewById(R.id.user_checked_view).getVisibility() == View.VISIBLE, 20000));
            }
        }
    }

    @Test
    public void toDoTaskBoxNamesATaskOfTheUser() throws Exception {
        JsonObject others = new JsonObject(); // another user's task that doesn't involve the user
        others.addProperty("name", "order toner");
        others.addProperty("principal", 10002);
        AppRun.serverPost(servers.getServerUrl() + "/tasks", others);
        JsonObject own = new JsonObject();
        own.addProperty("name", "季度计划");
        own.addProperty("principal", 10001);
        AppRun.serverPost(servers.getServerUrl() + "/tasks", own);
        JsonObject counted = new JsonObject(); // the box shows while the to-do count (the older task API's) is above 0
        counted.addProperty("principal", 10001);
        counted.addProperty("status", 1);
        AppRun.serverPost(servers.getServerUrl() + "/Task", counted);
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity todo = AppRun.open(toDo(main));
        View page = todo.getWindow().getDecorView(); // the task box names the first task of the user's to-do list
        assertTrue(AppRun.until(() -> Screens.textIn(page, "季度计划") != null || Screens.textIn(page, "order toner") != null, 20000));
        assertNull(Screens.textIn(page, "order toner"));
        assertNotNull(Screens.textIn(page, "季度计划"));
    }

    /** Taps the to-do row of the message tab; the screen it starts. */
    private static Intent toDo(Main2Activity main) throws InterruptedException {
        ListView conversations = (ListView) AppRun.tab(main, TabHostOptions.TAB_MESSAGE).findViewById(R.id.test_ly);
        for (int i = 0; i < conversations.getAdapter().getCount(); i++) {
            if ("2".equals(((DBSession) conversations.getAdapter().getItem(i)).getId())) {
                Screens.tapItem(conversations, i);
            }
        }
        return AppRun.nextScreen(main, 20000);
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
