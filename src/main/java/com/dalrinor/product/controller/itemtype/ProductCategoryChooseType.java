/*
 * Binds category rows in a multi-type RecyclerView list. It claims items that are
 * ProductCategoryChooseModel, shows their name and chosen flag, and forwards clicks to one
 * optional listener. A tap on the row only reports the model. A tap on the select icon first flips
 * the model's chosen flag and then reports it.
 */
package com.dalrinor.product.controller.itemtype;

import android.view.View;

import com.dalrinor.R;
import com.dalrinor.product.model.vo.ProductCategoryChooseModel;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class ProductCategoryChooseType implements ItemViewDelegate<Object> {
    private ProductCategoryChooseItemClickListener listener;

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_product_category_choose;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return item instanceof ProductCategoryChooseModel;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        // The cast holds because isForViewType routes only ProductCategoryChooseModel items to
        // this delegate.
        final ProductCategoryChooseModel model = (ProductCategoryChooseModel) o;
        holder.setText(R.id.tv_category_name, model.name);
        holder.getView(R.id.img_category_select).setSelected(model.isChoose);
        // Both listeners are set again on every bind, so a recycled row always reports the model
        // of its current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onProductCategoryChooseItemClick(model);
                }
            }
        });
        holder.setOnClickListener(R.id.img_category_select, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The model itself is changed and the icon is redrawn before the listener
                // sees the new value.
                model.isChoose = !model.isChoose;
                view.setSelected(model.isChoose);
                if (listener != null) {
                    listener.onProductCategoryChooseItemSelected(model);
                }
            }
        });
    }

    public interface ProductCategoryChooseItemClickListener {
        void onProductCategoryChooseItemClick(ProductCategoryChooseModel model);

        void onProductCategoryChooseItemSelected(ProductCategoryChooseModel model);
    }
}
