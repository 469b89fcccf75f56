package com.dalrinor.crm2;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.core.constant.TabHostOptions;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;

/**
 * The work tab's menus arranged in 管理工作台 (at 360x640 dp, each control tapped once reached): each tile shows a child
 * menu's parent name inside its mask, a lock and a remove mark as images, and a tap on a tile's remove mark takes it
 * out of its group (still out after 完成 and reopening); two new groups (an empty name is not taken) are saved at the server and shown again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class MenuOptionTest {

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
    public void newGroupsAreSaved() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000028", "Lin");
        View work = AppRun.tab(main, TabHostOptions.TAB_WORK);
        tap(work.findViewById(R.id.menu_option));
        Activity options = Crm.next(main);

        // each tile of the groups: a child menu's parent name inside the mask over its icon, a shown lock and
        // each remove mark an image a user sees; the first group's first tile goes by a tap on its remove mark
        RecyclerView groups = options.findViewById(R.id.recyclerView);
        assertTrue(Crm.until(() -> groups.getChildCount() > 0 && tiles(groups.getChildAt(0)).getChildCount() > 1));
        int masked = 0;
        for (int g = 0; g < groups.getChildCount(); g++) {
            RecyclerView tiles = tiles(groups.getChildAt(g));
            for (int t = 0; t < tiles.getChildCount(); t++) {
                View tile = tiles.getChildAt(t);
                View mask = tile.findViewById(R.id.child_mask);
                TextView parentName = (TextView) tile.findViewById(R.id.child_name);
                if (parentName.isShown()) {
                    masked++;
                    assertTrue(mask.getWidth() > 0 && mask.getHeight() > 0 && parentName.getText().length() > 0);
                    assertTrue(mask instanceof ViewGroup && ((ViewGroup) mask).indexOfChild(parentName) >= 0);
                }
                if (tile.findViewById(R.id.lab_no_permiss).isShown()) {
                    assertTrue(pictured(tile.findViewById(R.id.lab_no_permiss)));
                }
                View remove = tile.findViewById(R.id.delete);
                assertTrue(!remove.isShown() || pictured(remove));
            }
        }
        assertTrue(masked > 0);
        RecyclerView first = tiles(groups.getChildAt(0));
        String removed = ((TextView) first.getChildAt(0).findViewById(R.id.textview_work)).getText().toString();
        int count = first.getAdapter().getItemCount();
        tap(first.getChildAt(0).findViewById(R.id.delete));
        assertTrue(Crm.until(() -> first.getAdapter().getItemCount() == count - 1 && !titled(first, removed)));

        tapLabel(options, "新建分组");
        tapDialog("确定"); // no name typed: the dialog stays and adds nothing
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        name("常用");
        tapLabel(options, "新建分组");
        name("审批类");
        assertNotNull(Crm.text(options, "常用"));
        tapLabel(options, "完成");
        assertTrue(Crm.closed(options));
        assertEquals("工作台已更新", CrmExtra.toast("工作台已更新"));

        // both new groups (each sent with id -1) are the company's now: the arrangement shows them again
        tap(work.findViewById(R.id.menu_option));
        Activity again = Crm.next(main);
        assertTrue(listed(again, "常用"));
        assertTrue(listed(again, "审批类"));
        // the tile removed before 完成 stays out of its group
        assertTrue(titledNowhere(again, removed));
    }

    /** The grid of tiles of a group's row. */
    private static RecyclerView tiles(View group) {
        return (RecyclerView) group.findViewById(R.id.recyclerView);
    }

    /** Whether a tile of the grid shows the title. */
    private static boolean titled(RecyclerView tiles, String title) {
        for (int t = 0; t < tiles.getChildCount(); t++) {
            if (title.equals(((TextView) tiles.getChildAt(t).findViewById(R.id.textview_work)).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the mark shows an image a user sees. */
    private static boolean pictured(View mark) {
        return mark instanceof ImageView && ((ImageView) mark).getDrawable() != null && mark.getWidth() > 0 && mark.getHeight() > 0;
    }

    /** Taps the button labelled with the text on the dialog in front, once reached. */
    private static void tapDialog(String label) throws InterruptedException {
        List<View> found = new ArrayList<>();
        Crm.until(() -> {
            found.clear();
            labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label, found);
            return !found.isEmpty();
        });
        assertTrue("nothing labelled " + label + " on the dialog", !found.isEmpty());
        View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
        AppRun.idle(300);
    }

    private static void labelled(View view, String label, List<View> found) {
        if (view instanceof TextView && view.isShown() && label.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            labelled(((ViewGroup) view).getChildAt(i), label, found);
        }
    }

    /** Taps the control labelled with the text on the screen (or the view it sits in that takes the tap), once reached. */
    private static void tapLabel(Activity screen, String label) throws InterruptedException {
        View view = Crm.text(screen, label);
        assertNotNull("nothing labelled " + label, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
        AppRun.idle(300);
    }

    /** Whether no tile of the arrangement, scrolled through to its end, shows the title. */
    private static boolean titledNowhere(Activity options, String title) throws InterruptedException {
        RecyclerView list = options.findViewById(R.id.recyclerView);
        list.scrollToPosition(0);
        AppRun.idle(300);
        while (Crm.views(options, v -> v.getId() == R.id.textview_work && title.equals(((TextView) v).getText().toString())).isEmpty()) {
            if (!list.canScrollVertically(1)) {
                return true;
            }
            list.scrollBy(0, 400);
            AppRun.idle(100);
        }
        return false;
    }

    /** Whether the arrangement's list, scrolled down as far as needed, shows the group. */
    private static boolean listed(Activity options, String title) throws InterruptedException {
        RecyclerView list = options.findViewById(R.id.recyclerView);
        list.scrollToPosition(0);
        return Crm.until(() -> {
            boolean shown = !Crm.views(options, v -> v instanceof TextView && title.equals(((TextView) v).getText().toString())).isEmpty();
            if (!shown) {
                list.scrollBy(0, 400);
            }
            return shown;
        });
    }

    private static void name(String title) throws InterruptedException {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text)).setText(title);
        tapDialog("确定");
    }
}
