package com.dalrinor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.common.industry.controller.IndustrySelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * The industry picker, as a form's category field opens it (人事 → 招聘 → 职位列表 → + → 职位类别): confirming
 * with nothing picked is refused; the picked industry is shown in the field.
 * (A form's date field's picker: FollowUpRemindTest; the file picker: MailSendTest.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class PickerTest {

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
    public void industryPickedForAFormFieldIsShownInIt() throws Exception {
        Main2Activity main = AppRun.main("13800000091", "secret91");
        Activity hr = AppRun.open(AppRun.workModule(main, "hr"));
        tap(hr.findViewById(R.id.tab_grid), "招聘");
        Activity recruiting = AppRun.open(AppRun.nextScreen(hr, 20000));
        tap(recruiting.findViewById(R.id.rv_recruitment_main), "职位列表");
        Activity positions = AppRun.open(AppRun.nextScreen(recruiting, 20000));
        Shadows.shadowOf(positions).clickMenuItem(R.id.action_add);
        Activity add = AppRun.open(AppRun.nextScreen(positions, 20000));
        View form = add.getWindow().getDecorView();
        RecyclerView fields = find(form, RecyclerView.class);
        assertTrue(AppRun.until(() -> fields.getAdapter() != null && fields.getAdapter().getItemCount() == 4, 20000));
        fields.scrollToPosition(3); // down to the form's last field
        assertTrue(AppRun.until(() -> textIn(form, "职位类别") != null, 20000));

        tap(form, "职位类别");
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(add).getNextStartedActivityForResult();
        assertNotNull(asked);
        assertEquals(IndustrySelectActivity.class.getName(), asked.intent.getComponent().getClassName());
        IndustrySelectActivity industry = Robolectric.buildActivity(IndustrySelectActivity.class, asked.intent).setup().get();
        tap(industry.getWindow().getDecorView(), "确认");
        assertEquals("请选择行业类别", ShadowToast.getTextOfLatestToast());
        RecyclerView tops = industry.findViewById(R.id.rv_tab_menu);
        assertTrue(AppRun.until(() -> textIn(tops, "制造业") != null, 20000)); // the company's industries, synced at login
        tap(tops, "制造业");
        RecyclerView subs = industry.findViewById(R.id.rv_tab_sub_menu);
        assertTrue(AppRun.until(() -> textIn(subs, "陶瓷") != null, 20000));
        tap(subs, "陶瓷");
        tap(industry.getWindow().getDecorView(), "确认");
        ShadowActivity picked = Shadows.shadowOf(industry);
        assertTrue(industry.isFinishing());
        Shadows.shadowOf(add).receiveResult(asked.intent, picked.getResultCode(), picked.getResultIntent());
        assertTrue("the field shows the picked industry", AppRun.until(() -> textIn(form, "陶瓷") != null, 20000));
    }

    /** Taps the view showing the text (or the view around it that takes taps), once reached at 360x640. */
    private static void tap(View root, String label) {
        View view = textIn(root, label);
        assertNotNull("nothing shows " + label, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View && view != root) {
            view = (View) view.getParent();
        }
        AppRun.tap(view);
    }

    private static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static TextView textIn(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = textIn(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
