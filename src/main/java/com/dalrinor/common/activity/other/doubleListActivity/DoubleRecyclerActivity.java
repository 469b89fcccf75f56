/*
 * Screen that shows a two-level pick list built from two Serializable intent extras: a main list
 * and a parallel list of sub lists, one per main entry. onCreate binds the SubMenuView and
 * converts each main entry that implements DataConvertInterface into a SubMenuBean, along with its
 * converted children. It then adds a confirm item to the bar and hands the beans to the view.
 * Tapping confirm reads the view's values back and keeps the first non-null one under
 * getSelectIdKey().
 */
package com.dalrinor.common.activity.other.doubleListActivity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.common.activity.other.doubleListActivity.interfaces.DataConvertInterface;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils.SubMenuFilterInputType;
import com.dalrinor.view.dropdownmenu.submenu.view.SubMenuView;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 二级筛选列表
 */

public class DoubleRecyclerActivity extends BasicBarActivity {
    /**
     * Intent extra keys; both extras must be Serializable lists for any menu entries to appear.
     */
    public static String subDataKey = "intentSubDataKey";
    public static String mainDataKey = "intentMainDataKey";
    protected SubMenuView subMenuView;
    private List<SubMenuBean> menuItems;

    public String getFilterInputType() {
        return SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString();
    }

    /**
     * Runs first in onCreate; setupSubMenu and getSelectedValues use the view it binds, so an
     * override must still assign subMenuView.
     */
    protected void bindSubMenuView() {
        subMenuView = (SubMenuView) findViewById(R.id.submenu_view);
        subMenuView.mIsSingle = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_double_recycler);
        bindSubMenuView();
        initMenuItems();
        // Views are set up last because setupSubMenu needs both subMenuView and the filled
        // menuItems.
        setupViews();
    }


    /**
     * Entry i of the main list pairs with entry i of the sub data. Main items that convert to null
     * are skipped, but i still advances, so the pairing by original index holds.
     */
    private void initMenuItems() {
        menuItems = new ArrayList<>();
        List dataList = getMainDataList();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                Object item = dataList.get(i);
                SubMenuBean menuBean = convertItem(item);
                if (menuBean != null) {
                    List subList = getSubDataList(i);
                    if (subList != null) {
                        menuBean.setSubMenus(convertList(subList));
                    }
                    menuItems.add(menuBean);
                }
            }
        }
    }

    private void addConfirmButton() {
        addRightItemText("确认", new ConfirmClickListener(this));
    }

    private void setupViews() {
        addConfirmButton();
        setupSubMenu();
    }

    /*
    * 选中值对应的key
    * */
    protected String getSelectIdKey() {
        return "selectId";
    }

    /**
     * The sub extra must hold at least as many entries as the main list, since List.get is called
     * with each main index; a non-list entry yields null and that bean gets no children.
     */
    protected List getSubDataList(Integer index) {
        Serializable value = getIntent().getSerializableExtra(subDataKey);
        if (value instanceof List) {
            Object subObj = ((List) value).get(index);
            if (subObj instanceof List) {
                return (List) subObj;
            }
        }
        return null;
    }

    /*
    * 获取选中的值
    * */
    protected Map<String, Object> getSelectedValues() {
        Map<String, Object> allValues = subMenuView.fetchAllValues();
        Map<String, Object> dst = new HashMap<>();
        //取到选中的值，并且映射成为对应的key
        for (Iterator<String> iterator = allValues.keySet().iterator(); iterator.hasNext();) {
            String key = iterator.next();
            Object obj = allValues.get(key);
            if (obj != null) {
                dst.put(getSelectIdKey(), obj);
                break;
            }
        }
        return dst;
    }

    public List<SubMenuBean> convertList(List list) {
        List<SubMenuBean> menuList = new ArrayList<>();
        for (Object object : list) {
            menuList.add(this.convertItem(object));
        }
        return menuList;
    }

    protected List getMainDataList() {
        Serializable value = getIntent().getSerializableExtra(mainDataKey);
        if (value instanceof List) {
            return (List) value;
        } else {
            return null;
        }
    }

    /**
     * object must be non-null because getClass is called on it. The relation id is built into the
     * fourth constructor argument, so relationId 5 gives "menu_5" and a null id gives "menu_null".
     */
    protected SubMenuBean convertItem(Object object) {
        if (DataConvertInterface.class.isAssignableFrom(object.getClass())) {
            DataConvertInterface d = (DataConvertInterface) object;
            String dataShowStrings = d.dataShowString();
            Long dataId = d.dataId();
            Long relationId = d.relationId();
            return new SubMenuBean(dataId, dataShowStrings, this.getFilterInputType(), "menu_"+relationId);
        } else {
            return null;
        }
    }

    protected void setupSubMenu() {
        // Hides search, then stretches the menu panel to the full parent height before loading the
        // beans.
        subMenuView.hiddenSearchView(true);
        LinearLayout mMenuContainer = (LinearLayout) this.subMenuView.findViewById(R.id.ll_menu_panel);
        ViewGroup.LayoutParams layoutParams = mMenuContainer.getLayoutParams();
        layoutParams.height= ViewGroup.LayoutParams.MATCH_PARENT;
        mMenuContainer.setLayoutParams(layoutParams);
        this.subMenuView.reloadView(this.menuItems);
    }
}
