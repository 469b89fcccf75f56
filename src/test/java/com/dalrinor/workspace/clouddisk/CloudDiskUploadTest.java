package com.dalrinor.workspace.clouddisk;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.drp.StockRun;
import com.dalrinor.file.controller.activity.ExFilePickerActivity;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.clouddisk.controller.activity.CloudDiskActivity;

import com.google.gson.JsonElement;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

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

import standin.StandIns;

/**
 * The cloud disk from the work tab: a file picked in the file picker is uploaded into the company
 * folder (on Wi-Fi: on a mobile network the queue asks first); the server holds it in the folder and
 * the folder's list shows it, uploaded today. Picked again, its name is taken: skipped, it is not uploaded twice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CloudDiskUploadTest {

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
    public void uploadIntoFolder() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = Environment.getExternalStorageDirectory();
        dir.mkdirs();
        Files.write(new File(dir, "minutes.txt").toPath(), "the meeting's minutes".getBytes());
        AppRun.onWifi(); // the phone on Wi-Fi
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity disk = Robolectric.buildActivity(CloudDiskActivity.class, AppRun.workModule(main, "cloudbox")).setup().get();
        assertTrue(until(() -> find(disk.findViewById(R.id.list), "Stand-in company") != null));
        tapRow(disk.findViewById(R.id.list), "Stand-in company");
        Activity folder = Robolectric.buildActivity(CloudDiskActivity.class, AppRun.nextScreen(disk, 1000)).setup().get();
        assertTrue(until(() -> find(folder.findViewById(R.id.list), "plan.pdf") != null));
        for (String answer : new String[]{null, "跳过"}) { // the same file again: the name is taken, skip it
            tap(folder.findViewById(R.id.action_upload));
            Intent pick = AppRun.nextScreen(folder, 1000);
            ExFilePickerActivity picker = Robolectric.buildActivity(ExFilePickerActivity.class, pick).setup().get();
            AbsListView files = (AbsListView) picker.findViewById(R.id.listview);
            assertTrue(until(() -> files.getChildCount() > 0 && AppRun.reach(files.getChildAt(0)))); // once the picker's sheet has slid up
            StockRun.pressItem(files, files.getChildAt(0)); // the storage
            assertTrue(until(() -> find(files, "minutes.txt") != null));
            StockRun.pressItem(files, row(files, "minutes.txt"));
            ShadowActivity result = Shadows.shadowOf(picker);
            assertTrue(until(() -> result.getResultIntent() != null));
            Shadows.shadowOf(folder).receiveResult(pick, result.getResultCode(), result.getResultIntent());
            if (answer == null) {
                assertTrue(until(() -> find(folder.findViewById(R.id.viewpager), "minutes.txt") != null)); // in the folder's 文档 tab
            } else {
                assertTrue(until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "该目录存在相同文件名文件，是否替换？") != null));
                Dialog asked = ShadowDialog.getLatestDialog();
                tap(find(asked.getWindow().getDecorView(), answer));
                assertTrue(until(() -> !asked.isShowing()));
            }
        }
        TextView transfers = (TextView) ((ViewGroup) folder.findViewById(R.id.ll_cloud_disk_doing)).getChildAt(0); // the transfer panel's head
        assertTrue(transfers != null && "已完成(1)".equals(transfers.getText().toString()) && folder.findViewById(R.id.rl_empty_view).getVisibility() == View.GONE);
        int stored = 0;
        for (JsonElement item : AppRun.serverGet(servers.getServerUrl() + "/cloudbox/object?id=3401").getAsJsonArray("object_list")) {
            if ("minutes.txt".equals(item.getAsJsonObject().get("name").getAsString())) {
                stored++;
            }
        }
        assertEquals(1, stored);
        View row = find(folder.findViewById(R.id.viewpager), "minutes.txt");
        while (row.findViewById(R.id.tv_file_subname) == null) {
            row = (View) row.getParent();
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertTrue(((TextView) row.findViewById(R.id.tv_file_subname)).getText().toString().startsWith(today)); // uploaded today
    }

    /** Runs the main looper, its clock going on with it, until the condition holds (at most 20 s). */
    private static boolean until(BooleanSupplier condition) throws InterruptedException {
        for (long waited = 0; waited < 20000 && !condition.getAsBoolean(); waited += 50) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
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
        tap(row);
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
}
