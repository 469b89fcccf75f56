/*
 * Binds a followed-theme row for any FollowedModel, handled through its ThemeModel type. On each
 * bind the ThemeView gets the shared callback, data source, model and editable flag, and the time
 * label is taken from the model's getTimer.
 */
package com.dalrinor.crm2.sale.controller.type;

import com.dalrinor.R;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;
import com.dalrinor.crm2.sale.model.vo.ThemeModel;
import com.dalrinor.crm2.sale.view.ThemeView;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 已跟进的主题
 *
 */
public class FollowedThemeType extends CustomerDetailBaseType implements ItemViewDelegate<Object> {

    private ThemeView.ThemeCallback themeCallback;
    private ThemeView.ThemeDataSourceCallback dataSource;
    private boolean editable;

    public FollowedThemeType(ThemeView.ThemeCallback callback, ThemeView.ThemeDataSourceCallback dataSource){
        this.themeCallback = callback;
        this.dataSource = dataSource;
        // New rows start editable; setEditable changes this for later binds.
        this.editable = true;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_detail_followed;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof FollowedModel;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        super.convert(holder, item, position);

        // Only ThemeModel members are used after the cast, so the row depends only on what
        // FollowedModel inherits.
        ThemeModel themeModel = (FollowedModel) item;
        ThemeView themeView = holder.getView(R.id.crm2_followed_theme);
        themeView.setThemeCallback(themeCallback);
        themeView.setDataSource(dataSource);
        themeView.setModel(themeModel, editable);

        //设置时间
        holder.setText(R.id.tv_followed_time, themeModel.getTimer());
    }
}
