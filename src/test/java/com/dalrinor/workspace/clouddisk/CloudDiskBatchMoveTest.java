package com.dalrinor.workspace.clouddisk;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        assertTrue(until(() -> find(disk.findViewById(R.id.list), "Stand-in company") != null));
        tapRow(disk.findViewById(R.id.list), "Stand-in company");
        Activity folder = Robolectric.buildActivity(CloudDiskActivity.class, AppRun.nextScreen(disk, 1000)).setup().get();
        assertTrue(until(() -> find(folder.findViewById(R.id.list), "plan.pdf") != null && find(folder.findViewById(R.id.list), "notes.txt") != null));

        moveChecked(folder, "跳过", "notes.txt", "plan.pdf");
        assertTrue(until(() -> pid(3403) == 3402));
        assertEquals(3401, pid(3399));
        assertTrue(until(() -> find(folder.findViewById(R.id.list), "plan.pdf") == null)); // gone from the folder's list
        assertNotNull(find(folder.findViewById(R.id.list), "notes.txt"));

        moveChecked(folder, "替换", "notes.txt");
        assertTrue(until(() -> pid(3399) == 3402));
    }

    /** 批量, the files checked, 移动, down to Contracts, 移动 there, and the answer to the name clash. */
    private void moveChecked(Activity folder, String answer, String... names) throws Exception {
        tap(folder.findViewById(R.id.action_batch));
        idle(300);
        RecyclerView files = folder.findViewById(R.id.list);
        for (String name : names) {
            tapRow(files, name);
            idle(200);
        }
        tap(find(folder.getWindow().getDecorView(), "移动"));
        Activity target = folder;
        for (String name : new String[]{"Stand-in company", "Contracts"}) {
            Activity next = Robolectric.buildActivity(CloudDiskMoveFileActivity.class, AppRun.nextScreen(target, 1000)).setup().get();
            assertTrue(until(() -> find(next.findViewById(R.id.list), name) != null));
            tapRow(next.findViewById(R.id.list), name);
            target = next;
        }
        Activity contracts = Robolectric.buildActivity(CloudDiskMoveFileActivity.class, AppRun.nextScreen(target, 1000)).setup().get();
        assertEquals("移动(" + names.length + ")", ((TextView) contracts.findViewById(R.id.bt_file_move)).getText().toString());
        tap(contracts.findViewById(R.id.bt_file_move));
        assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该目录存在相同文件名文件，是否替换？") != null));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), answer));
    }

    /** The folder that holds the file at the server. */
    private long pid(long id) {
        try {
            return AppRun.serverGet(servers.getServerUrl() + "/cloudbox/object/" + id).get("pid").getAsLong();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, its clock going on with it, until the condition holds (at most 20 s). */
    private static boolean until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (long waited = 0; waited < 20000 && !condition.getAsBoolean(); waited += 50) {
            idle(50);
        }
        return condition.getAsBoolean();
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
        tap(row);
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
