/*
 * Public-field record for an open-sea entry that turns itself into a menu item through Transform.
 */
package com.dalrinor.crm2.sale.model.bean;

import com.dalrinor.crm2.sale.model.Transform;
import com.dalrinor.crm2.sale.view.pop.MenuItemData;

/**
 * 公海列表实体
 */
public class OpenSeaBean implements Transform<MenuItemData>{
    public long id;
    public String title;
    public int is_system;//是否是系统公海
    public int is_using;//是否启用
    public String description;//备注
    public int is_delete;
    public int action_type;
    public long action_time;
    // 分配方式
    public int fetch_type;
    // 创建时间
    public long insert_time;
    // 修改时间
    public long update_time;
    // 创建人
    public long create_uid;
    // 修改人
    public long update_uid;

    public long company_id;

    /**
     * Builds a new MenuItemData on each call with name taken from title, the same id, and selected
     * set to false; description, flags and timestamps are not carried over.
     */
    @Override
    public MenuItemData transform() {
        MenuItemData data = new MenuItemData();
        data.name = title;
        data.id = id;
        data.selected = false;
        return data;
    }
}
