package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dalrinor.Main2Activity;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.google.gson.JsonObject;
import com.telnozo.view.WheelView.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.StandIns;

/**
 * From a follow-up being written on a customer's tab, 下次跟进提醒 sets a reminder (form 10): a
 * reminder time that has passed is refused, one a year on with its reminder time is stored for the
 * customer, a 31st picked in a month of 30 days kept within the month.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class FollowUpRemindTest {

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
    public void reminderSetFromAFollowUp() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000033", "Lin");
        long customer = Crm.serverCustomer(servers, "Eastbank Foundry", UserManager.getInstance().getLoginUser().getId());
        Activity customers = Crm.module(main, "crm.customer");
        Activity detail = Crm.openRow(customers, "Eastbank Foundry");
        Crm.tap(detail, "添加跟进记录");
        Activity followUp = Crm.next(detail);
        Crm.tap(followUp, "下次跟进提醒");
        Activity remind = Crm.next(followUp);
        Crm.type(remind, "请输入提醒内容", "Ask about the second kiln");
        pick(remind, "截止时间", 1, 6, 31);
        pick(remind, "提醒时间", -1);
        Crm.tap(remind, "保存");
        assertEquals("提醒时间应大于当前时间", CrmExtra.toast("提醒时间应大于当前时间"));
        pick(remind, "提醒时间", 2, 2);
        Crm.tap(remind, "保存");
        assertTrue(Crm.closed(remind));
        JsonObject stored = Crm.stored(servers, "/salecrm/customer/activity/remind").get(0);
        assertEquals(customer, stored.get("customer_id").getAsLong());
        assertEquals("Ask about the second kiln", stored.get("task_title").getAsString());
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(stored.get("task_end_time").getAsLong());
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 1, end.get(Calendar.YEAR));
        // 31 June picked is kept within the month
        assertEquals(Calendar.JUNE, end.get(Calendar.MONTH));
        assertEquals(30, end.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Taps the date field and picks its date the given number of years on in the picker, then the
     * month and the day given, in that order.
     */
    private static void pick(Activity form, String field, int years, int... monthAndDay) throws Exception {
        Crm.tap(form, field);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<WheelView> wheels = new ArrayList<>();
        wheels(picker, wheels);
        WheelView year = wheels.get(0);
        year.setCurrentItem(year.getCurrentItem() + years);
        for (int i = 0; i < monthAndDay.length; i++) {
            wheels.get(i + 1).setCurrentItem(monthAndDay[i] - 1);
        }
        Crm.tapDialog("确定");
    }

    private static void wheels(View view, List<WheelView> found) {
        if (view instanceof WheelView) {
            found.add((WheelView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            wheels(((ViewGroup) view).getChildAt(i), found);
        }
    }
}
