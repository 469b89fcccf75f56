/*
 * Configures the sort screen for the biz_company_internal module in initData(): it sets the
 * module, four titles, enabled flags and four section lists. The time and reference-line sections
 * come from two JSON assets, and the reference line is passed through fillCompanyValue first. The
 * screen title is the user's company organization title followed by a fixed suffix.
 */
package com.dalrinor.workspace.datacenter.activity.BrainMan;

import com.google.gson.Gson;
import com.dalrinor.user.UserManager;
import com.dalrinor.utils.CommonUtils;
import com.dalrinor.workspace.datacenter.activity.AdvancedSortActivity;
import com.dalrinor.workspace.datacenter.model.bean.ItemBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CompanyInternalActivity extends AdvancedSortActivity {
  @Override
  public List<List<ItemBean>> initData() {
    fieldsRequest.setModule("biz_company_internal");
    Gson gson = new Gson();
    // One Type instance is reused for both asset parses, since both assets are read as
    // List<ItemBean>.
    Type itemListType = new CompanyInternalItemListType(this).getType();
    List<ItemBean> items = gson.fromJson(CommonUtils.readAssetText("config/advanceddate.json"), itemListType);
    titles = new String[]{"对象:", "项目:", "时间:", "参考标准线:"};
    title = UserManager.getInstance().getCompanyOrganizationTitle() + "内控评估";
    // Index 2, the time section, is disabled; the object, item and reference-line sections are
    // enabled.
    enabledFlags = new Boolean[]{true, true, false, true};

    // Sections are appended in title order; because sectionItems is added to rather than reset, a
    // repeated call would append four more lists.
    sectionItems.add(new ArrayList<ItemBean>());
    sectionItems.add(new ArrayList<ItemBean>());
    sectionItems.add(items);
    List<ItemBean> avr = gson.fromJson(CommonUtils.readAssetText("config/advancedavr.json"), itemListType);
    fillCompanyValue(avr);
    sectionItems.add(avr);
    return sectionItems;
  }
}
