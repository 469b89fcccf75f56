package com.dalrinor.crm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dalrinor.Main2Activity;
import com.dalrinor.R;
import com.dalrinor.RealTabHostShadow;
import com.dalrinor.crm2.sale.controller.ui.activity.CRMCustomerList4ChooseActivity;
import com.dalrinor.crm2.sale.model.vo.BaseCustomerModel;
import com.dalrinor.foundation.common.view.overscroll.OverScrollLayout;
import com.dalrinor.user.UserManager;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

import standin.StandIns;

/**
 * The customer pickers searched by a part of the name: the next page, pulled up for, holds only the
 * customers the search finds (22 Harbour mills among other customers, 20 a page); a customer picked
 * before the search finds it stays picked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = {RealTabHostShadow.class, RealTabHostShadow.RealTabSpecShadow.class})
public class CustomerPickerSearchTest {

    private StandIns servers;

    @Before
    public void startServers() throws Exception {
        servers = new StandIns().start(0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    /** The follow-up form's 客户 picker (新建 → 跟进记录 → 客户). */
    @Test
    public void followUpCustomerPickerPagesTheSearch() throws Exception {
        Main2Activity main = customers();
        Activity sale = Crm.module(main, "sale");
        Crm.menu(sale, R.id.action_add);
        Crm.tapPopup("跟进记录");
        Activity quick = Crm.next(sale);
        Crm.tap(quick, "客户");
        searchedPages(Crm.next(quick));
    }

    /** The customer chooser, opened as its start opens it. */
    @Test
    public void customerChooserPagesTheSearch() throws Exception {
        Main2Activity main = customers();
        CRMCustomerList4ChooseActivity.start(main, CRMCustomerList4ChooseActivity.ChooseType.MULTI, chosen -> { });
        searchedPages(Crm.next(main));
    }

    /** A customer ticked in the chooser stays picked when a search finds it: 确定 hands it back. */
    @Test
    public void customerChooserKeepsAPickThroughASearch() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000025", "Lin");
        Crm.serverCustomer(servers, "Eastbank Foundry", UserManager.getInstance().getLoginUser().getId());
        Crm.serverCustomer(servers, "Westgate Kiln", UserManager.getInstance().getLoginUser().getId());
        List<String> chosen = new java.util.ArrayList<>();
        CRMCustomerList4ChooseActivity.start(main, CRMCustomerList4ChooseActivity.ChooseType.MULTI,
                picked -> picked.forEach(c -> chosen.add(c.name)));
        Activity pick = Crm.next(main);
        Crm.tap(pick, "Westgate Kiln");
        Crm.type(pick, "按客户名称搜索", "Westgate");
        assertTrue(Crm.until(() -> ((RecyclerView) pick.findViewById(R.id.rv_crm_list)).getAdapter().getItemCount() == 1));
        Crm.tap(pick, "确定");
        assertEquals(java.util.Collections.singletonList("Westgate Kiln"), chosen);
    }

    private Main2Activity customers() throws Exception {
        Main2Activity main = Crm.main(servers, "13800000025", "Lin");
        String lin = UserManager.getInstance().getLoginUser().getId();
        for (int i = 1; i <= 22; i++) {
            Crm.serverCustomer(servers, "Harbour Mill " + i, lin);
        }
        for (int i = 1; i <= 5; i++) {
            Crm.serverCustomer(servers, "Inland Depot " + i, lin);
        }
        return main;
    }

    /** Searches "Harbour" and pulls up for the next page: the list then holds the 22 mills alone. */
    private static void searchedPages(Activity pick) throws Exception {
        Crm.type(pick, "按客户名称搜索", "Harbour");
        MultiItemTypeAdapter<?> rows = (MultiItemTypeAdapter<?>) ((RecyclerView) pick.findViewById(R.id.rv_crm_list)).getAdapter();
        assertTrue("the first page of the search", Crm.until(() -> rows.getItemCount() == 20));
        ((OverScrollLayout) pick.findViewById(R.id.chat_recycler_view_frame)).startLoad();
        Crm.until(() -> rows.getItemCount() > 20);
        Crm.idle(1000);
        List<String> shown = rows.getDatas().stream().map(c -> ((BaseCustomerModel) c).name).collect(Collectors.toList());
        assertTrue("the mills alone: " + shown, shown.size() == 22 && shown.stream().allMatch(name -> name.startsWith("Harbour Mill")));
    }
}
