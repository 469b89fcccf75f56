package com.dalrinor.workspace.kittys;

import static com.dalrinor.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrinor.AppRun;
import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.crm2.sale.view.dialog.ImportProgressDialog;
import com.dalrinor.workspace.third.kittys.controller.KittyMainActivity;
import com.dalrinor.workspace.third.kittys.controller.KittySearchListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandIns;

/**
 * Find customers: from the work tab's 微猫 icon, a search with no keyword is refused, a
 * typed one lists the register's companies whose name holds it (its 筛选's 省、市 showing its loading mark while the cities load); 导入 with none picked is refused, a picked one is counted and offered the
 * import choices (直接领取 / 导入到公海); 直接领取 asks first on a network without Wi-Fi, then, continued, uploads the
 * list as a file (object storage stand-in), registers the import and polls it to its summary; the selection is cleared.
 * 筛选's 省、市 lists the register's provinces and their cities; a city picked is checked and lists its companies.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class FindCustomersTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    static String texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.isShown()) {
            sb.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            texts(((ViewGroup) v).getChildAt(i), sb);
        }
        return sb.toString();
    }

    static ListView listIn(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** What the import's progress dialog shows. */
    static String progress(Activity list) {
        String shown = "";
        for (Fragment f : ((FragmentActivity) list).getSupportFragmentManager().getFragments()) {
            shown += f instanceof ImportProgressDialog && f.getView() != null ? texts(f.getView(), new StringBuilder()) : "";
        }
        return shown;
    }

    @Test
    public void searchListsCompaniesWhosePickedOnesCanBeImported() throws Exception {
        Main2Activity main = AppRun.main("13800000001", "secret1");
        Intent open = AppRun.workModule(main, "crm.weimao");
        assertEquals(KittyMainActivity.class.getName(), open.getComponent().getClassName());
        Activity find = Robolectric.buildActivity(KittyMainActivity.class, open).setup().get();
        tap(find.findViewById(R.id.tv_search));
        assertEquals("请输入查询关键字", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.nextScreen(find, 300));

        ((EditText) find.findViewById(R.id.searchEditText)).setText("科技");
        tap(find.findViewById(R.id.tv_search));
        Intent search = AppRun.nextScreen(find, 2000);
        assertEquals(KittySearchListActivity.class.getName(), search.getComponent().getClassName());
        Activity list;
        synchronized (servers.getHttp()) { // a slow network: the server answers nothing yet, so the cities still load
            list = Robolectric.buildActivity(KittySearchListActivity.class, search).setup().get();
            View filter = withText(list.getWindow().getDecorView(), "筛选");
            tap(filter);
            assertTrue("the 省、市 filter's loading mark shows while the cities load", AppRun.until(() -> {
                View loading = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pb_process);
                return loading instanceof ProgressBar && loading.isShown() && AppRun.reach(loading);
            }, 5000));
            tap(filter); // closed again
        }
        assertTrue(AppRun.until(() -> texts(list.getWindow().getDecorView(), new StringBuilder()).contains("杭州星河科技有限公司|"), 20000));
        String shown = texts(list.getWindow().getDecorView(), new StringBuilder());
        assertTrue(shown, shown.contains("杭州星河科技有限公司|2015-03-02成立|软件和信息技术服务业|王海|"));
        assertFalse(shown, shown.contains("宁波海科贸易有限公司|")); // its name holds no 科技

        tap(list.findViewById(R.id.tv_confirm)); // nothing picked yet
        assertEquals("请选择要导入的客户", ShadowToast.getTextOfLatestToast());
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycler_view);
        tap(rows.getChildAt(0));
        assertEquals("已选客户1个", ((TextView) list.findViewById(R.id.tv_select_count)).getText().toString());
        tap(list.findViewById(R.id.tv_confirm));
        ListView choices = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(2, choices.getAdapter().getCount());
        assertEquals("直接领取", choices.getAdapter().getItem(0));
        assertEquals("导入到公海", choices.getAdapter().getItem(1));

        assertTrue(AppRun.until(() -> choices.getChildCount() == 2, 20000)); // the choices laid out
        assertTrue(AppRun.reach(choices.getChildAt(0)));
        choices.performItemClick(choices.getChildAt(0), 0, 0); // 直接领取: the list goes up as a file, then the import is polled
        assertTrue(AppRun.until(() -> ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new StringBuilder()).contains("当前网络无Wi-Fi"), 20000)); // no Wi-Fi: the upload asks first
        View warning = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(withText(warning, "继续传输"));
        boolean imported = AppRun.until(() -> progress(list).contains("恭喜！您已成功导入全部已选数据。|关闭窗口|"), 30000);
        assertTrue(progress(list), imported);
        assertEquals("已选客户0个", ((TextView) list.findViewById(R.id.tv_select_count)).getText().toString());

        tap(withText(list.getWindow().getDecorView(), "筛选")); // 省、市: the register's places, a city picked
        View menu = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue("the provinces listed", AppRun.until(() -> withText(menu, "浙江省") != null, 5000));
        tap(((View) withText(menu, "浙江省").getParent()).findViewById(R.id.iv_right_arrow));
        assertTrue("its cities listed", AppRun.until(() -> withText(menu, "宁波市") != null, 5000));
        tap((View) withText(menu, "宁波市").getParent());
        assertTrue("the picked city checked", AppRun.reach(((View) withText(menu, "宁波市").getParent()).findViewById(R.id.iv_tab_image)));
        tap(withText(menu, "确定"));
        assertTrue("the companies of the picked city", AppRun.until(() -> texts(list.getWindow().getDecorView(), new StringBuilder()).contains("宁波东港科技有限公司|")
                && !texts(list.getWindow().getDecorView(), new StringBuilder()).contains("杭州星河科技有限公司|"), 20000));
    }
}
