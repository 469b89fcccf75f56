package com.dalrinor.workspace.card;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.user.UserManager;
import com.dalrinor.workspace.card.controller.activity.CardMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import standin.StandIns;

/**
 * The card home's icons, from the work tab's card icon: 产品 lists the company's products, 订单 the
 * card's order with its buyer, amount and state, and opens it;
 * 表单 the form a visitor filled, 微信粉丝 the visitor; 数据统计 loads the statistics page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CardListsTest {

    private StandIns servers;
    private Main2Activity main;
    private Intent home;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void cardHomeLists() throws Exception {
        main = AppRun.main("13800000001", "secret1");
        home = AppRun.workModule(main, "card");

        assertTrue(shows(open("产品"), "六角螺栓 M8"));

        Activity orderList = openScreen("订单");
        View orders = orderList.getWindow().getDecorView();
        assertTrue(shows(orders, "Wang Fang"));
        assertNotNull(find(orders, "25.00"));
        assertNotNull(find(orders, "待付款"));
        View order = row(orders, "WX202612150001");
        tap(order);
        Activity detail = next(orderList);
        assertTrue(shows(detail.getWindow().getDecorView(), "WX202612150001"));

        View forms = open("表单");
        assertTrue(shows(forms, "Product enquiry"));
        assertNotNull(find(forms, "BD202612150001"));

        assertTrue(shows(open("微信粉丝"), "Wang Fang"));

        WebView statistics = find(open("数据统计"), WebView.class);
        String page = UserManager.getInstance().getLoginUser().getOther_config().getData_url_card_data();
        assertTrue(AppRun.until(() -> page.equals(Shadows.shadowOf(statistics).getLastLoadedUrl()), 20000));
    }

    /** Whether the screen comes to show the text (waiting for it up to 20 s). */
    private static boolean shows(View screen, String text) throws InterruptedException {
        return AppRun.until(() -> find(screen, text) != null, 20000);
    }

    /** Opens the card home, taps its icon, and follows the screens it opens (a gate goes on by itself). */
    private View open(String icon) throws Exception {
        return openScreen(icon).getWindow().getDecorView();
    }

    private Activity openScreen(String icon) throws Exception {
        Activity card = Robolectric.buildActivity(CardMainActivity.class, home).setup().get();
        assertTrue(shows(card.findViewById(R.id.card_tab_grid), icon));
        tap((View) find(card.findViewById(R.id.card_tab_grid), icon).getParent());
        Activity screen = next(card);
        for (Activity after; (after = next(screen, 300)) != null; ) {
            screen = after;
        }
        return screen;
    }

    private static Activity next(Activity from) throws Exception {
        return next(from, 1000);
    }

    private static Activity next(Activity from, long wait) throws Exception {
        Intent intent = AppRun.nextScreen(from, wait);
        if (intent == null) {
            return null;
        }
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** The list row that shows the text. */
    private static View row(View screen, String text) {
        View row = find(screen, text);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView) && !(row.getParent() instanceof android.widget.AbsListView)) {
            row = (View) row.getParent();
        }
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
