/*
 * Binds one ordered product to an item_card_order_product row: title, count, unit price and line
 * total, plus a product image that Glide loads as a bitmap. The ImageView is tagged with the
 * resolved URL before loading. ProductImageTarget compares that tag when the bitmap arrives, so a
 * recycled row shows only its own image.
 */
package com.dalrinor.workspace.card.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.dalrinor.R;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.workspace.card.model.bean.CardOrderProduct;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 名片订单详情
 */
public class CardOrderProductItemDelegate implements ItemViewDelegate<CardOrderProduct> {
    @Override
    public void convert(ViewHolder holder, CardOrderProduct product, int position) {
        ImageView product_image =  holder.getView(R.id.imageView13);
        TextView product_title = holder.getView(R.id.textView27);
        TextView product_price = holder.getView(R.id.tv_price);
        TextView product_count = holder.getView(R.id.tv_number);
        TextView tvAllPrice = holder.getView(R.id.tv_all_price);

        String tabUrl = FileUtils.getImageUrl(product.getProduct_image());
        // The tag must be set before the load starts, because the target checks it when the bitmap
        // arrives.
        product_image.setTag(tabUrl);
        BitmapTypeRequest<String> glideRequest = Glide.with(holder.getConvertView().getContext()).load(tabUrl).asBitmap();

        // The placeholder and error image are set on the same request before into() starts the
        // load.
        glideRequest.placeholder(R.mipmap.pic_product_default);
        glideRequest.error(R.mipmap.pic_product_default);
        glideRequest.into(new ProductImageTarget(CardOrderProductItemDelegate.this,product_image, tabUrl));

        product_title.setText(product.getProduct_title());
        product_count.setText(String.valueOf(product.getProduct_count()));
        product_price.setText(StringUtils.decimal(product.getProduct_price()));
        // The line total is unit price times count; for example, a price of 12.5 and a count of 3
        // give 37.5 before formatting.
        tvAllPrice.setText(StringUtils.decimal(product.getProduct_price()*product.getProduct_count()));
    }

    @Override
    public boolean isForViewType(CardOrderProduct item, int position) {
        return true;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_card_order_product;
    }
}
