package com.dalrinor.workspace.clouddisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskActivity;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskFileInfoActivity;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskMoveFileActivity;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskSearchActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * The cloud disk from the work tab: the company folder the server holds opens on its folder and
 * file; the file renamed (an empty name refused) is renamed at the server and found by the search
 * under its new name; the file's info opens (a delete cancelled keeps it), and the file moved
 * into the folder beside it (not to the top level, which offers no move) is there at the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CloudDiskTest {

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
    public void browseRenameAndSearch() throws Exception {
        Activity folder = companyFolder();
        RecyclerView files = folder.findViewById(R.id.list);
        assertNotNull(find(files, "Contracts"));
        View file = row(files, "plan.pdf");

        for (String name : new String[]{"", "budget.pdf"}) {
            file.findViewById(R.id.iv_open_controller).performClick();
            idle(200);
            file = row(files, "plan.pdf");
            file.findViewById(R.id.tv_more).performClick();
            idle(200);
            ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
            View rename = find(options, "重命名");
            options.performItemClick(rename, options.getPositionForView(rename), 0);
            idle(200);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.et_cloud_disk_rename)).setText(name);
            dialog.findViewById(R.id.bt_submit_cloud_disk_rename).performClick();
            idle(1000);
            if (name.isEmpty()) {
                assertEquals("不能为空哦", ShadowToast.getTextOfLatestToast());
                assertEquals("plan.pdf", AppRun.serverGet(servers.getServerUrl() + "/cloudbox/object/3403").get("name").getAsString());
            }
        }
        assertEquals("budget.pdf", AppRun.serverGet(servers.getServerUrl() + "/cloudbox/object/3403").get("name").getAsString());

        find(files, "搜索").performClick();
        Activity search = Robolectric.buildActivity(CloudDiskSearchActivity.class, AppRun.nextScreen(folder, 1000)).setup().get();
        idle(500);
        EditText query = search.findViewById(R.id.cloud_disk_search);
        Shadows.shadowOf(search).setCurrentFocus(query); // the user taps into the search box
        query.setText("budget.pdf");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(1000);
        assertNotNull(find(search.findViewById(R.id.viewpager), "budget.pdf"));
    }

    @Test
    public void moveAndFileInfo() throws Exception {
        Activity folder = companyFolder();
        RecyclerView files = folder.findViewById(R.id.list);
        tapRow(files, "plan.pdf");
        Activity info = Robolectric.buildActivity(CloudDiskFileInfoActivity.class, AppRun.nextScreen(folder, 1000)).setup().get();
        idle(500);
        assertNotNull(find(info.getWindow().getDecorView(), "plan.pdf"));
        find(info.getWindow().getDecorView(), "更多").performClick(); // 删除, then 取消: the file stays
        idle(200);
        ListView infoOptions = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        View delete = find(infoOptions, "删除");
        infoOptions.performItemClick(delete, infoOptions.getPositionForView(delete), 0);
        idle(200);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        idle(500);
        assertEquals(3401, AppRun.serverGet(servers.getServerUrl() + "/cloudbox/object/3403").get("pid").getAsInt());

        View file = row(files, "plan.pdf");
        file.findViewById(R.id.iv_open_controller).performClick();
        idle(200);
        row(files, "plan.pdf").findViewById(R.id.tv_more).performClick();
        idle(200);
        ListView options = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        View move = find(options, "移动到");
        options.performItemClick(move, options.getPositionForView(move), 0);
        idle(200);
        Activity target = folder;
        for (String name : new String[]{"Stand-in company", "Contracts"}) {
            Activity next = Robolectric.buildActivity(CloudDiskMoveFileActivity.class, AppRun.nextScreen(target, 1000)).setup().get();
            idle(1000);
            if (target == folder) { // not into the top level: no move button there
                assertEquals(View.GONE, next.findViewById(R.id.bt_file_move).getVisibility());
            }
            tapRow(next.findViewById(R.id.list), name);
            target = next;
        }
        target = Robolectric.buildActivity(CloudDiskMoveFileActivity.class, AppRun.nextScreen(target, 1000)).setup().get();
        idle(1000);
        target.findViewById(R.id.bt_file_move).performClick();
        idle(1000);
        assertEquals(3402, AppRun.serverGet(servers.getServerUrl() + "/cloudbox/object/3403").get("pid").getAsInt());
    }

    private Activity companyFolder() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity disk = Robolectric.buildActivity(CloudDiskActivity.class, AppRun.workModule(main, "cloudbox")).setup().get();
        idle(1000);
        tapRow(disk.findViewById(R.id.list), "Stand-in company");
        Activity folder = Robolectric.buildActivity(CloudDiskActivity.class, AppRun.nextScreen(disk, 1000)).setup().get();
        idle(1000);
        return folder;
    }

    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The list's row that shows the text. */
    private static View row(View list, String text) {
        View row = find(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static View tapRow(View list, String text) {
        View row = row(list, text);
        row.performClick();
        return row;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
