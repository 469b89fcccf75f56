package com.dalrinor.workspace.card;

import static com.dalrinor.AppRun.tap;
import static com.dalrinor.drp.StockRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrinor.AppRun;
import com.dalrinor.MediaScanner;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.drp.StockRun;
import com.dalrinor.workspace.card.controller.activity.CardMainActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * The card's site (名片 → 官网): a block of each of the eight kinds of 选择模块 added from 添加展示信息,
 * its texts typed and a photo taken with the camera for each picture, each shown on the page (the two-column
 * kinds with one entry in each column); 编辑 shows each block's 删除 and 编辑: a block edited and one
 * deleted; the banner added from 编辑banner and edited with a second picture, shown in the pager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class, StillSpinnerShadow.class})
public class CardWebsiteTest {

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
    public void blocksAndBannerAddedEditedAndShown() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity home = Robolectric.buildActivity(CardMainActivity.class, AppRun.workModule(main, "card")).setup().get();
        assertTrue(StockRun.shows(home.findViewById(R.id.card_tab_grid), "官网"));
        StockRun.touch(home.findViewById(R.id.card_tab_grid), "官网");
        Activity site = AppRun.open(AppRun.nextScreen(home, 20000));
        RecyclerView blocks = site.findViewById(R.id.recycler_view);

        // kind n: the n-th of 选择模块; its texts typed in the form's order: title, description (outTitle first for 8)
        int[] texts = {0, 1, 2, 2, 2, 4, 4, 5};
        for (int kind = 1; kind <= 8; kind++) {
            edit(site, site.findViewById(R.id.lly_add_item), kind, "B" + kind + "-");
            int at = kind - 1;
            assertTrue("block " + kind + " shows", AppRun.until(() -> blocks.getAdapter().getItemCount() == at + 1, 20000));
            View block = block(blocks, at);
            View[] parts = kind < 6 ? new View[]{block} : new View[]{block.findViewById(R.id.itemTypeLeft), block.findViewById(R.id.itemTypeRight)};
            int first = kind == 8 ? 1 : 0;
            for (int t = first; t < texts[kind - 1]; t++) {
                assertNotNull("block " + kind + " shows B" + kind + "-" + t, withText(parts[(t - first) / 2 % parts.length], "B" + kind + "-" + t));
            }
            if (kind < 6 && kind != 5) {
                View picture = block.findViewById(new int[]{R.id.websiteImageType0, R.id.websiteImageType1, R.id.websiteImageView2, R.id.websiteImageView4}[kind - 1]);
                assertTrue("block " + kind + "'s picture shows", AppRun.until(() -> picture.getHeight() > 0, 20000));
            }
            assertFalse("删除 and 编辑 show only in edit mode", block.findViewById(R.id.edit).isShown() || block.findViewById(R.id.iv_delete).isShown());
        }
        assertNotNull(withText(block(blocks, 7), "B8-0")); // kind 8's header over its columns
        assertTrue("no banner yet: its default picture shows", site.findViewById(R.id.iv_default_banner).isShown() && site.findViewById(R.id.iv_default_banner).getHeight() > 0);
        assertTrue(block(blocks, 6).findViewById(R.id.itemTypeLeft).getRight() <= block(blocks, 6).findViewById(R.id.itemTypeRight).getLeft()); // side by side

        StockRun.touch(site.getWindow().getDecorView(), "编辑"); // the title bar's: edit mode
        edit(site, block(blocks, 7).findViewById(R.id.edit), 0, "C8-"); // kind 8 edited: its texts typed anew
        assertTrue(AppRun.until(() -> withText(block(blocks, 7), "C8-0") != null && withText(block(blocks, 7).findViewById(R.id.itemTypeRight), "C8-4") != null, 20000));
        tap(block(blocks, 0).findViewById(R.id.iv_delete)); // kind 1 deleted
        assertTrue(AppRun.until(() -> blocks.getAdapter().getItemCount() == 7, 20000));
        assertEquals(7, AppRun.serverGet(servers.getServerUrl() + "/card/website/template").getAsJsonArray("other").size());

        ViewPager pager = site.findViewById(R.id.top_photo_page);
        for (int pictures = 1; pictures <= 2; pictures++) { // the banner added, then edited with a second picture
            StockRun.touch(site.getWindow().getDecorView(), "编辑banner");
            Activity banner = AppRun.open(AppRun.nextScreen(site, 20000));
            picture(banner, form(banner), 1);
            save(banner, form(banner));
            int shown = pictures;
            assertTrue(AppRun.until(() -> pager.getAdapter().getCount() == shown && ((ViewGroup) site.findViewById(R.id.lineLayout_dot)).getChildCount() == shown, 20000));
        }
        assertTrue("the banner shows, the default picture not", AppRun.reach(pager) && pager.getHeight() > 0 && !site.findViewById(R.id.iv_default_banner).isShown());
    }

    /** The block at the position, scrolled to. */
    private static View block(RecyclerView blocks, int at) {
        blocks.scrollToPosition(at);
        StockRun.later(16);
        return blocks.findViewHolderForAdapterPosition(at).itemView;
    }

    /**
     * Taps the control that opens the block editor, picks the kind (0: as it opens), types the
     * texts prefix+0, prefix+1 ... into its text fields in order, gives each empty picture field a
     * photo, and saves.
     */
    private static void edit(Activity site, View control, int kind, String prefix) throws Exception {
        tap(control);
        Activity editor = AppRun.open(AppRun.nextScreen(site, 20000));
        RecyclerView form = form(editor);
        assertTrue(AppRun.until(() -> form.getAdapter().getItemCount() > 1, 20000));
        if (kind > 1) {
            RecyclerView kinds = find((ViewGroup) form.findViewHolderForAdapterPosition(0).itemView, RecyclerView.class);
            tap(kinds.findViewHolderForAdapterPosition(kind - 1).itemView.findViewById(R.id.cb_sort));
            AppRun.idle(200);
        }
        int typed = 0;
        for (int i = 1; i < form.getAdapter().getItemCount(); i++) {
            form.scrollToPosition(i);
            AppRun.idle(100);
            EditText box = find((ViewGroup) form.findViewHolderForAdapterPosition(i).itemView, EditText.class);
            if (box != null) {
                box.setText(prefix + typed++);
            } else if (add(form, i) != null) {
                picture(editor, form, i);
            }
        }
        save(editor, form);
    }

    /** Taps 保存 until the editor closes: a photo still uploading is refused with a hint, which goes once it is up. */
    private static void save(Activity editor, RecyclerView form) throws InterruptedException {
        for (int tries = 0; tries < 5 && !editor.isFinishing(); tries++) {
            StockRun.touch(editor.getWindow().getDecorView(), "保存");
            AppRun.until(() -> editor.isFinishing() || withText(form, "还有图片未上传完成") != null, 20000);
            AppRun.until(() -> editor.isFinishing() || withText(form, "还有图片未上传完成") == null, 20000);
        }
        assertTrue(editor.isFinishing());
    }

    /** The editor's form: the one its screen adds over the plain form that every form screen starts with. */
    private static RecyclerView form(Activity editor) {
        ViewGroup frame = editor.findViewById(R.id.fragment_container);
        return frame.getChildAt(frame.getChildCount() - 1).findViewById(R.id.form_recycler_view);
    }

    /** The add cell of the picture field at the form's position, when it shows one. */
    private static View add(RecyclerView form, int position) {
        form.scrollToPosition(position);
        StockRun.later(16);
        List<View> add = shown(form.findViewHolderForAdapterPosition(position).itemView, R.id.add);
        return add.isEmpty() ? null : add.get(0);
    }

    /** At the picture field, taps the add cell and 相机; the camera's photo taken, waits for its upload. */
    private static void picture(Activity editor, RecyclerView form, int position) throws Exception {
        int had = shown(form.findViewHolderForAdapterPosition(position).itemView, R.id.pic).size();
        tap(add(form, position));
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 20000));
        ListView sheet = find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        StockRun.later(16);
        StockRun.pressItem(sheet, withText(sheet, "相机"));
        Intent camera = Shadows.shadowOf(editor).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (OutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        if (AppRun.until(() -> withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续传输") != null, 3000)) {
            StockRun.touch(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续传输"); // the first upload on mobile data asks
        }
        assertTrue("the photo shows in the field, uploaded", AppRun.until(() -> {
            View row = form.findViewHolderForAdapterPosition(position).itemView;
            return shown(row, R.id.pic).size() == had + 1 && shown(row, R.id.load).isEmpty();
        }, 30000));
    }

    /** The views with the id that show under the view. */
    private static List<View> shown(View view, int id) {
        List<View> found = new ArrayList<>();
        if (view.getId() == id && view.isShown()) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(shown(((ViewGroup) view).getChildAt(i), id));
        }
        return found;
    }

    private static <T extends View> T find(ViewGroup in, Class<T> type) {
        for (int i = 0; i < in.getChildCount(); i++) {
            View child = in.getChildAt(i);
            if (type.isInstance(child)) {
                return type.cast(child);
            }
            T found = child instanceof ViewGroup ? find((ViewGroup) child, type) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
