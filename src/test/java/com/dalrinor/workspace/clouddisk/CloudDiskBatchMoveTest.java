package com.dalrinor.workspace.clouddisk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskActivity;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskMoveFileActivity;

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

import standin.StandIns;

/**
 * The cloud disk's batch move: in the company folder, 批量 → notes.txt and plan.pdf checked → 移动 →
 * Contracts, which already holds a notes.txt: the move asks 跳过 or 替换; skipped, only plan.pdf
 * moves; notes.txt moved again and replaced, it moves too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CloudDiskBatchMoveTest {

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
    public void batchMoveSkipsThenReplaces() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity disk = Robolectric.buildActivity(CloudDiskActivity.class, AppRun.workModule(main, "cloudbox")).setup().get();
        idle(1000);
        tapRow(disk.findViewById(R.id.list), "Stand-in company");
        Activity folder = Robolectric.buildActivity(CloudDiskActivity.class, AppRun.nextScreen(disk, 1000)).setup().get();
        idle(1000);

        moveChecked(folder, "跳过", "notes.txt", "plan.pdf");
        assertEquals(3402, pid(3403));
        assertEquals(3401, pid(3399));
        assertNull(find(folder.findViewById(R.id.list), "plan.pdf")); // gone from the folder's list
        assertNotNull(find(folder.findViewById(R.id.list), "notes.txt"));

        moveChecked(folder, "替换", "notes.txt");
        assertEquals(3402, pid(3399));
    }

    /** 批量, the files checked, 移动, down to Contracts, 移动 there, and the answer to the name clash. */
    private void moveChecked(Activity folder, String answer, String... names) throws Exception {
        Shadows.shadowOf(folder).clickMenuItem(R.id.action_batch);
        idle(300);
        RecyclerView files = folder.findViewById(R.id.list);
        for (String name : names) {
            tapRow(files, name);
            idle(200);
        }
        find(folder.getWindow().getDecorView(), "移动").performClick();
        Activity target = folder;
        for (String name : new String[]{"Stand-in company", "Contracts"}) {
            Activity next = Robolectric.buildActivity(CloudDiskMoveFileActivity.class, AppRun.nextScreen(target, 1000)).setup().get();
            idle(1000);
            tapRow(next.findViewById(R.id.list), name);
            target = next;
        }
        target = Robolectric.buildActivity(CloudDiskMoveFileActivity.class, AppRun.nextScreen(target, 1000)).setup().get();
        idle(1000);
        assertEquals("移动(" + names.length + ")", ((TextView) target.findViewById(R.id.bt_file_move)).getText().toString());
        target.findViewById(R.id.bt_file_move).performClick();
        idle(1000);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "该目录存在相同文件名文件，是否替换？"));
        find(dialog, answer).performClick();
        idle(1000);
    }

    private long pid(long id) throws Exception {
        return AppRun.serverGet(servers.getServerUrl() + "/cloudbox/object/" + id).get("pid").getAsLong();
    }

    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    private static void tapRow(View list, String text) {
        View row = find(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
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
}
