/*
 * Binds a row for an executed follow-up method from an ExecutionModel. The row shows the category
 * and time text, plus an icon and colored background looked up through FormDataManager by the
 * method's icon id. It also feeds a ThemeView the callback, the data source and the editable flag.
 * Rows are editable until setEditable changes the flag, and a new value reaches a row only when
 * that row is bound again.
 */
package com.dalrinor.crm2.sale.controller.type;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.common.db.bean.DBFormIcon;
import com.dalrinor.core.utils.ImageUtils;
import com.dalrinor.crm2.sale.model.vo.ExecutionModel;
import com.dalrinor.crm2.sale.view.ThemeView;
import com.dalrinor.form.manager.dataManager.FormDataManager;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 已执行的方式
 *
 */
public class ExecutionMethodType extends CustomerDetailBaseType implements ItemViewDelegate<Object> {

    private final ThemeView.ThemeCallback themeCallback;
    private ThemeView.ThemeDataSourceCallback dataSource;
    private boolean editable;

    public ExecutionMethodType(ThemeView.ThemeCallback callback, ThemeView.ThemeDataSourceCallback dataSource){
        this.themeCallback = callback;
        this.dataSource = dataSource;
        // New rows start editable.
        this.editable = true;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_crm2_customer_detail_followed_method;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof ExecutionModel;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        super.convert(holder, item, position);

        // The type check keeps convert from casting an item that is not an ExecutionModel.
        if(item instanceof ExecutionModel){
            ExecutionModel model = (ExecutionModel) item;
            holder.setText(R.id.tv_followed_method_category, model.getMethodModel().getCategory()); //类型
            holder.setText(R.id.tv_followed_method_time, model.getTimer()); //创建时间

            DBFormIcon formIcon = FormDataManager.getInstance().getFormIconWithId(model.getMethodModel().getIcon());
            ImageView imageView = (ImageView) holder.getView(R.id.iv_crm_follower_method_icon);
            ImageView imgView2 = (ImageView) holder.getView(R.id.iv_crm_follower_method_back);
            // When no icon record exists, both images are cleared, so a recycled row does not keep
            // the previous row's icon and color.
            if(formIcon != null){
                ImageUtils.display(DalrinorApplication.getInstance(), imageView, formIcon.getIcon());
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // which would end this bind.
                imgView2.setImageDrawable(new ColorDrawable(Color.parseColor(formIcon.getColorParseString())));
            } else {
                imageView.setImageDrawable(null);
                imgView2.setImageDrawable(null);
            }

            ThemeView themeView = holder.getView(R.id.crm2_followed_theme);
            // Callback and data source are set again on every bind, before the model, because the
            // same view is reused across rows.
            themeView.setThemeCallback(themeCallback);
            themeView.setDataSource(dataSource);
            themeView.setModel(model, editable);
        }
    }
}
