/*
 * Binds inventory search results with the same row layout as the stock list. The product name
 * highlights the current keyword, the category path uses ">" without a space, and image URLs are
 * used exactly as FileUtils returns them. The warehouse title and product picture arrive
 * asynchronously through callback objects. The image view's tag keeps a product result from
 * landing on a row that has since been bound to another product.
 */
package com.dalrinor.drp.controller.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.model.bean.DRPInventoryLogByCondition;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.model.db.bean.DBProductCategory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DRPInventorySearchAdapter extends CommonAdapter<DRPInventoryLogByCondition.DataBean> {

    /**
     * Starts empty and is replaced by setKeyword; only rows bound after that call highlight the
     * new keyword.
     */
    private String keyword = "";

    public DRPInventorySearchAdapter(Context context, List<DRPInventoryLogByCondition.DataBean> datas) {
        super(context, R.layout.drp_rvitem_inventrory, datas);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    protected void convert(ViewHolder holder, DRPInventoryLogByCondition.DataBean response, int position) {

        TextView tvName = holder.getView(R.id.product_name);
        // The part of the name matching the keyword is shown in the red colour passed here.
        tvName.setText(StringUtils.getHeighlightString(response.getProduct_name(), keyword, "#ff5656"));
        // Available quantity goes through StringUtils.decimal here, not the NumberFormat setup the
        // plain stock adapter uses.
        holder.setText(R.id.count, StringUtils.decimal(response.getAvailable()));

        TextView textView = holder.getView(R.id.product_category);

        List<DBProductCategory> categories = new ArrayList<>();
        appendCategoryChain(categories, response.getCategory_id());
        // Collected leaf first, then reversed to root first. Leaf Tea under root Drinks shows
        // "分类：Drinks>Tea".
        Collections.reverse(categories);
        String categoryText = "分类：";
        for (int i = 0; i < categories.size(); i++) {
            if (i == 0) {
                categoryText += categories.get(i).getName();
            } else {
                categoryText += ">" + categories.get(i).getName();
            }
        }

        textView.setText(categoryText);

        final TextView storeView = holder.getView(R.id.store);
        // The prefix alone shows until StorageTitleSetter delivers the warehouse.
        storeView.setText("仓库：");
        InventoryManager.getInstance().loadStore(response.getStorage_id(), new StorageTitleSetter(this, storeView));

        final ImageView imageIcon = holder.getView(R.id.icon);
        // The default picture shows until this product's own image loads, so a recycled row does
        // not briefly show the previous product's picture.
        imageIcon.setImageResource(R.mipmap.pic_product_default);
        final long productID = response.getProduct_id();
        imageIcon.setTag(productID);
        ProductManager.getInstance().getProductAsync(productID, (product) -> {
            // Only the tag is compared; a result for a product this view no longer shows is
            // dropped.
            if (((Long) imageIcon.getTag()).longValue() == productID) {
                holder.setText(R.id.unit, product.getUnit());
                List<FilePath> imgs = JSONUtils.fromJson(product.getProduct_images(), new FilePathListToken(this).getType());
                if(imgs != null && imgs.size()>0) {
                    // Unlike the stock list adapter, no resize query is added to this URL.
                    String str = FileUtils.getImageUrl(imgs.get(0).getMd5());
                    BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(mContext)
                            .load(str)
                            .asBitmap();
                    bitmapTypeRequest.placeholder(R.mipmap.pic_product_default);
                    bitmapTypeRequest.error(R.mipmap.pic_product_default);
                    bitmapTypeRequest.into(new ImageTagTarget(this,imageIcon,productID));

                }
            }
        });

    }

    /**
     * Climbs from the given category through its parents until parent id 0 and adds each one.
     * Every id on the way must load a category, because its parent id is read without a check.
     */
    private void appendCategoryChain(List<DBProductCategory> categories, long categoryID) {
        DBProductCategory category = ProductManager.getInstance().loadCategory(categoryID);
        categories.add(category);

        long parentCategoryID = category.getParent_id();

        if (parentCategoryID != 0) {
            appendCategoryChain(categories, parentCategoryID);
        }

    }

}
