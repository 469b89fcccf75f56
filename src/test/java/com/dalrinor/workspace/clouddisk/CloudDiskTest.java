package com.dalrinor.workspace.clouddisk;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.function.BooleanSupplier;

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
 * file, the file with the time it was last changed; the file renamed (an empty name refused) is renamed at the server and found by the search
 * for a part of its new name, in any case (the other files not); the folder's files come a page of 20 at a time, the
 * next page at the list's end (each file once; a next page of found files that fails keeps those found); the file's info opens (a delete cancelled keeps it), and the file moved
 * into the folder beside it (not to the top level, which offers no move; the move lists folders only) is there at the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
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
        for (int i = 1; i <= 19; i++) { // 22 in the folder: a page of 20, then 2
            JsonObject file = new JsonObject();
            file.addProperty("pid", 3401);
            file.addProperty("name", "scan" + i + ".jpg");
            file.addProperty("object_size", 1024);
            file.addProperty("object_md5", "0123456789abcdef0123456789abcdef");
            AppRun.serverPost(servers.getServerUrl() + "/cloudbox/fileobject", file);
        }
        Activity folder = companyFolder();
        RecyclerView files = folder.findViewById(R.id.list);
        assertNotNull(find(files, "Contracts"));
        String changed = ((TextView) row(files, "plan.pdf").findViewById(R.id.tv_file_subname)).getText().toString();
        assertTrue(changed, changed.startsWith("2024-04-11 ")); // when it was last changed, as the server holds it

        for (String name : new String[]{"", "budget.pdf"}) {
            ListView options = moreOptions(files, "plan.pdf");
            View rename = find(options, "重命名");
            assertTrue(AppRun.reach(rename));
            options.performItemClick(rename, options.getPositionForView(rename), 0);
            assertTrue(until(() -> showing() != null && showing().findViewById(R.id.et_cloud_disk_rename) != null));
            Dialog dialog = showing();
            ((EditText) dialog.findViewById(R.id.et_cloud_disk_rename)).setText(name);
            tap(dialog.findViewById(R.id.bt_submit_cloud_disk_rename));
            if (name.isEmpty()) {
                assertEquals("不能为空哦", ShadowToast.getTextOfLatestToast());
                assertEquals("plan.pdf", stored(3403).get("name").getAsString());
            }
        }
        assertTrue(until(() -> "budget.pdf".equals(stored(3403).get("name").getAsString())));

        tap(find(files, "搜索"));
        Activity search = Robolectric.buildActivity(CloudDiskSearchActivity.class, AppRun.nextScreen(folder, 1000)).setup().get();
        EditText query = search.findViewById(R.id.cloud_disk_search);
        Shadows.shadowOf(search).setCurrentFocus(query); // the user taps into the search box
        query.setText("Budget"); // a part of the name, in another case
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View found = search.findViewById(R.id.viewpager);
        assertTrue(until(() -> find(found, "budget.pdf") != null));
        assertNull(find(found, "notes.txt"));

        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) files.getAdapter();
        assertTrue(until(() -> rows.getData().size() == 20)); // the first page
        files.scrollToPosition(rows.getItemCount() - 1); // to the end: the next page
        assertTrue(until(() -> rows.getData().size() == 22));
    }

    @Test
    public void aFailedNextPageKeepsTheFilesFound() throws Exception {
        for (int i = 1; i <= 22; i++) { // 22 found: a page of 20, then 2
            JsonObject file = new JsonObject();
            file.addProperty("pid", 3401);
            file.addProperty("name", "scan" + i + ".jpg");
            file.addProperty("object_size", 1024);
            file.addProperty("object_md5", "0123456789abcdef0123456789abcdef");
            AppRun.serverPost(servers.getServerUrl() + "/cloudbox/fileobject", file);
        }
        Activity folder = companyFolder();
        tap(find(folder.findViewById(R.id.list), "搜索"));
        Activity search = Robolectric.buildActivity(CloudDiskSearchActivity.class, AppRun.nextScreen(folder, 1000)).setup().get();
        EditText query = search.findViewById(R.id.cloud_disk_search);
        Shadows.shadowOf(search).setCurrentFocus(query);
        query.setText("scan");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View pager = search.findViewById(R.id.viewpager);
        assertTrue(until(() -> find(pager, "scan1.jpg") != null));
        RecyclerView found = find(pager, RecyclerView.class);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) found.getAdapter();
        assertTrue(until(() -> rows.getData().size() == 20)); // the first page
        servers.getHttp().stop(); // the network fails before the next page
        ShadowToast.reset();
        found.scrollToPosition(rows.getItemCount() - 1); // to the end: the next page, which fails
        assertTrue(until(() -> ShadowToast.shownToastCount() > 0));
        assertEquals(20, rows.getData().size()); // the files found stay listed
    }

    @Test
    public void moveAndFileInfo() throws Exception {
        Activity folder = companyFolder();
        RecyclerView files = folder.findViewById(R.id.list);
        tapRow(files, "plan.pdf");
        Activity info = Robolectric.buildActivity(CloudDiskFileInfoActivity.class, AppRun.nextScreen(folder, 1000)).setup().get();
        assertTrue(until(() -> find(info.getWindow().getDecorView(), "plan.pdf") != null));
        tap(find(info.getWindow().getDecorView(), "更多")); // 删除, then 取消: the file stays
        assertTrue(until(() -> showing() != null && find(showing().getWindow().getDecorView(), "删除") != null)); // its options
        ListView infoOptions = find(showing().getWindow().getDecorView(), ListView.class);
        View delete = find(infoOptions, "删除");
        assertTrue(AppRun.reach(delete));
        infoOptions.performItemClick(delete, infoOptions.getPositionForView(delete), 0);
        assertTrue(until(() -> showing() != null && find(showing().getWindow().getDecorView(), "取消") != null));
        Dialog confirm = showing();
        tap(find(confirm.getWindow().getDecorView(), "取消"));
        assertTrue(until(() -> !confirm.isShowing()));
        assertEquals(3401, stored(3403).get("pid").getAsInt());

        ListView options = moreOptions(files, "plan.pdf");
        View move = find(options, "移动到");
        assertTrue(AppRun.reach(move));
        options.performItemClick(move, options.getPositionForView(move), 0);
        Activity target = folder;
        for (String name : new String[]{"Stand-in company", "Contracts"}) {
            Activity next = Robolectric.buildActivity(CloudDiskMoveFileActivity.class, AppRun.nextScreen(target, 1000)).setup().get();
            assertTrue(until(() -> find(next.findViewById(R.id.list), name) != null));
            assertNull(find(next.findViewById(R.id.list), "notes.txt")); // folders only, no file
            if (target == folder) { // not into the top level: no move button there
                assertEquals(View.GONE, next.findViewById(R.id.bt_file_move).getVisibility());
            }
            tapRow(next.findViewById(R.id.list), name);
            target = next;
        }
        Activity contracts = Robolectric.buildActivity(CloudDiskMoveFileActivity.class, AppRun.nextScreen(target, 1000)).setup().get();
        tap(contracts.findViewById(R.id.bt_file_move));
        assertTrue(until(() -> stored(3403).get("pid").getAsInt() == 3402));
    }

    private Activity companyFolder() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity disk = Robolectric.buildActivity(CloudDiskActivity.class, AppRun.workModule(main, "cloudbox")).setup().get();
        assertTrue(until(() -> find(disk.findViewById(R.id.list), "Stand-in company") != null));
        tapRow(disk.findViewById(R.id.list), "Stand-in company");
        Activity folder = Robolectric.buildActivity(CloudDiskActivity.class, AppRun.nextScreen(disk, 1000)).setup().get();
        assertTrue(until(() -> find(folder.findViewById(R.id.list), "plan.pdf") != null));
        return folder;
    }

    /** Opens the file's row controls and taps 更多; the options that its dialog lists. */
    private static ListView moreOptions(RecyclerView files, String name) throws Exception {
        tap(row(files, name).findViewById(R.id.iv_open_controller));
        assertTrue(until(() -> row(files, name).findViewById(R.id.tv_more).isShown()));
        Dialog before = ShadowDialog.getLatestDialog();
        tap(row(files, name).findViewById(R.id.tv_more));
        assertTrue(until(() -> showing() != null && showing() != before && find(showing().getWindow().getDecorView(), ListView.class) != null
                && find(showing().getWindow().getDecorView(), ListView.class).getChildCount() > 0));
        return find(showing().getWindow().getDecorView(), ListView.class);
    }

    /** The file as the server holds it. */
    private JsonObject stored(long id) {
        try {
            return AppRun.serverGet(servers.getServerUrl() + "/cloudbox/object/" + id);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog last shown, while it shows; else null. */
    private static Dialog showing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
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
