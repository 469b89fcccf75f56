package com.dalrinor.workspace.card;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.workspace.card.controller.activity.CardEditActivity;
import com.dalrinor.workspace.card.controller.activity.CardMainActivity;
import com.dalrinor.workspace.card.controller.activity.CardPosterActivity;
import com.dalrinor.workspace.card.controller.activity.MyCardActivity;
import com.dalrinor.workspace.card.controller.activity.PermissionMyCardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * My card from the work tab's card icon (名片 → 我的名片): 更多 → 编辑 refuses an emptied name and a
 * seven-digit phone and stores nothing; a new name, position and phone are saved at the server and
 * shown on my card; 更多 → 分享 opens the card's poster with the new values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class, StillSpinnerShadow.class})
public class MyCardEditTest {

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
    public void editSaveAndPoster() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Activity home = Robolectric.buildActivity(CardMainActivity.class, AppRun.workModule(main, "card")).setup().get();
        assertTrue(AppRun.until(() -> find(home.findViewById(R.id.card_tab_grid), "我的名片") != null, 20000));
        tap((View) find(home.findViewById(R.id.card_tab_grid), "我的名片").getParent());
        Activity gate = Robolectric.buildActivity(PermissionMyCardActivity.class, AppRun.nextScreen(home, 1000)).setup().get();
        MyCardActivity mine = Robolectric.buildActivity(MyCardActivity.class, AppRun.nextScreen(gate, 1000)).setup().get();
        assertTrue(AppRun.until(() -> "Zhang Wei".equals(((TextView) mine.findViewById(R.id.tv_card_name)).getText().toString()), 20000));
        assertTrue("my introduction shows, no tag row for a card without tags", mine.findViewById(R.id.tv_introduction).isShown() && !mine.findViewById(R.id.fl_my_tag).isShown());

        menu(mine, "编辑");
        CardEditActivity edit = Robolectric.buildActivity(CardEditActivity.class, AppRun.nextScreen(mine, 1000)).setup().get();
        RecyclerView form = edit.findViewById(R.id.form_recycler_view);
        assertTrue(AppRun.until(() -> find(form, "Zhang Wei") != null, 20000)); // the form, filled with my card
        View save = find(edit.getWindow().getDecorView(), "保存");
        String card = servers.getServerUrl() + "/card/card/3501";

        text(form, "姓名", "");
        tap(save);
        assertTrue(AppRun.until(() -> find(form, "姓名不能为空") != null, 20000));
        text(form, "姓名", "Li Na");
        text(form, "手机号", "1390000");
        tap(save);
        assertTrue(AppRun.until(() -> find(form, "号码格式有误") != null, 20000));
        assertFalse(edit.isFinishing());
        assertEquals("Zhang Wei", AppRun.serverGet(card).get("name").getAsString());

        text(form, "手机号", "13900000002");
        text(form, "职务", "Sales director");
        tap(save);
        assertTrue(AppRun.until(() -> "名片编辑成功".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertTrue(edit.isFinishing());
        assertEquals("Li Na", AppRun.serverGet(card).get("name").getAsString());
        assertEquals("13900000002", AppRun.serverGet(card).get("mobile").getAsString());
        assertTrue(AppRun.until(() -> "Li Na".equals(((TextView) mine.findViewById(R.id.tv_card_name)).getText().toString()), 20000));
        assertEquals("Sales director", ((TextView) mine.findViewById(R.id.tv_card_position)).getText().toString());
        assertEquals("13900000002", ((TextView) mine.findViewById(R.id.tv_card_phone)).getText().toString());

        menu(mine, "分享");
        Activity poster = Robolectric.buildActivity(CardPosterActivity.class, AppRun.nextScreen(mine, 1000)).setup().get();
        assertTrue(AppRun.until(() -> find(poster.getWindow().getDecorView(), "Li Na") != null, 20000));
        assertNotNull(find(poster.getWindow().getDecorView(), "Sales director"));
    }

    /** Taps 更多 on my card, then the item of its drop-down menu. */
    private static void menu(Activity mine, String item) throws InterruptedException {
        tap(find(mine.getWindow().getDecorView(), "更多"));
        assertTrue(AppRun.until(() -> popup() != null && popup().isShowing() && find(popup().getContentView(), item) != null, 20000));
        PopupWindow menu = popup();
        tap(find(menu.getContentView(), item));
    }

    private static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types the text into the form's field of that title (scrolled into view). */
    private static void text(RecyclerView form, String title, String text) throws InterruptedException {
        for (int i = 0; i < form.getAdapter().getItemCount(); i++) {
            form.scrollToPosition(i);
            AppRun.idle(100);
            for (int c = 0; c < form.getChildCount(); c++) {
                if (find(form.getChildAt(c), title) != null) {
                    find(form.getChildAt(c), EditText.class).setText(text);
                    return;
                }
            }
        }
        throw new AssertionError("no field " + title);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.getVisibility() == View.VISIBLE) {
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
