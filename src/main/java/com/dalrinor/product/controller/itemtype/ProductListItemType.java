/*
 * Binds a product database record into one row of a multi-type RecyclerView list: highlighted
 * name, category path, optional sale and promotion prices, a first-image thumbnail and an optional
 * check box. convert() parses the image JSON with FilePathListToken2, resets the image view, then
 * hands loading to ProductImageTarget, which compares against the URL tag set here. The keyword
 * and the add-button flag are read on every bind, so rows show a change only once they are
 * rebound. The three-argument constructor turns on check boxes and seeds the checked ids.
 */
package com.dalrinor.product.controller.itemtype;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.model.db.bean.DBProduct;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProductListItemType implements ItemViewDelegate<Object> {
    Context context;
    private String keyword = "";
    private boolean showAddButton;
    private boolean checkable = false;
    /**
     * Stays null with the one-argument constructor; the three-argument one makes it a map keyed by
     * pre-checked product ids, with every value true.
     */
    private Map<Long, Boolean> checkedIds = null;

    public ProductListItemType(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_product_product_normal;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Claims only DBProduct items, so the adapter sends other item classes to other delegates.
        return item instanceof DBProduct;
    }

    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        holder.setVisible(R.id.iv_product_add, showAddButton);
        DBProduct product = (DBProduct) bean;
        TextView product_name = (TextView) holder.getView(R.id.tv_product_name);
        product_name.setText(StringUtils.getHeighlightString(product.getName(), keyword, "#ff5656"));
        String cateName = ProductManager.getInstance().getCategoryPath(product.getCategory_id().longValue());
        holder.setText(R.id.tv_product_category_value, cateName);
        List<FilePath> images = JSONUtils.fromJson(product.getProduct_images(),
                new FilePathListToken2(this).getType());

        // Visibility is set in both branches because rows are reused: a row that showed a price
        // for one product must hide it for the next product that has none.
        if (product.getPrice() != null) {
            holder.setVisible(R.id.tv_sale_price, true);
        } else {
            holder.setVisible(R.id.tv_sale_price, false);
        }
        if (product.getPromotion_price() != null) {
            holder.setVisible(R.id.tv_promotion_price, true);
        } else {
            holder.setVisible(R.id.tv_promotion_price, false);
        }
        final String salePriceFormat = "<font color='#939395'>销售价格</font><font color='#666572'> %s</font>";
        final String promotionPriceFormat = "<font color='#939395'>促销价格</font><font color='#666572'> %s</font>";

        // The price goes through StringUtils.decimal and into an HTML snippet with a grey label
        // and a darker value.
        if (product.getPrice() != null) {
            Spanned salePrice = Html.fromHtml((String.format(salePriceFormat, StringUtils.decimal(product.getPrice().doubleValue()))));
            TextView tvSalePrice = (TextView) holder.getView(R.id.tv_sale_price);
            tvSalePrice.setText(salePrice);
        }
        if (product.getPromotion_price() != null) {
            Spanned promotionPrice = Html.fromHtml(String.format(promotionPriceFormat, StringUtils.decimal(product.getPromotion_price().doubleValue())));
            TextView textView = (TextView) holder.getView(R.id.tv_promotion_price);
            textView.setText(promotionPrice);
        }

        ImageView imageView = (ImageView) holder.getView(R.id.iv_product);
        // An empty listener replaces any listener left by the previous binding, so tapping an
        // image that has not loaded, or a product without images, does nothing.
        imageView.setOnClickListener(v -> {
        });
        imageView.setImageResource(R.mipmap.pic_product_default);
        // Clearing the tag makes a still-running load for the row's previous URL fail
        // ProductImageTarget's tag check.
        imageView.setTag("");
        if (images != null && images.size() > 0) {
            String imageUrl = FileUtils.getImageUrl(images.get(0).getMd5());
            // The 512 by 512 resize query is appended only when absent, so a URL that already
            // carries it is not doubled.
            if (!imageUrl.contains("?x-oss-process=image/resize,m_lfit,h_512,w_512")) {
                imageUrl += "?x-oss-process=image/resize,m_lfit,h_512,w_512";
            }
            imageView.setTag(imageUrl);
            DrawableTypeRequest<String> request = Glide.with(context)
                    .load(imageUrl);
            request.placeholder(R.mipmap.pic_product_default);
            request.error(R.mipmap.pic_product_default);
            request.into(new ProductImageTarget(this, imageView, imageUrl, images));
        }
        if (this.checkable) {
            holder.setVisible(R.id.cb_list_check, true);
            // Only the presence of the id matters; map values are not read. checkable is true only
            // through the three-argument constructor, which always creates this map.
            if (this.checkedIds.containsKey(product.getId())) {
                holder.setChecked(R.id.cb_list_check, true);
            } else {
                holder.setChecked(R.id.cb_list_check, false);
            }
        } else {
            holder.setVisible(R.id.cb_list_check, false);
        }
    }

    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Returns the same map that convert() reads, not a copy, so changes by callers show on the
     * next bind.
     */
    public Map<Long, Boolean> getCheckedIds() {
        return this.checkedIds;
    }

    // checkable 为 true 时显示勾选框，checkedIds 中的商品初始为选中状态
    public ProductListItemType(Context context, boolean checkable, List<Long> checkedIds) {
        this.context = context;
        this.checkable = checkable;
        // LinkedHashMap keeps ids in the given order; with no ids the map stays empty and every
        // checkable row starts unchecked.
        this.checkedIds = new LinkedHashMap<>();
        if (!ListUtils.isEmpty(checkedIds)) {
            for (Long id : checkedIds) {
                this.checkedIds.put(id, true);
            }
        }
    }
}
