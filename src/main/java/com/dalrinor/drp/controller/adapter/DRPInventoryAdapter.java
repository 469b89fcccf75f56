/*
 * Binds stock rows: product name, available quantity, root-to-leaf category path, warehouse title,
 * unit and picture. Category names resolve synchronously while the row binds. The warehouse title
 * arrives through StorageNameCallback, and product details arrive asynchronously. The image view's
 * tag carries the bound product id, so a late product result for a recycled row is dropped. A
 * fixed resize query is put on image URLs before loading.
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
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.model.bean.DRPInventoryLogByCondition;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.model.db.bean.DBProductCategory;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 库存adapter
 */
public class DRPInventoryAdapter extends CommonAdapter<DRPInventoryLogByCondition.DataBean> {

    public DRPInventoryAdapter(Context context, List<DRPInventoryLogByCondition.DataBean> datas) {
        super(context, R.layout.drp_rvitem_inventrory, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DRPInventoryLogByCondition.DataBean response, int position) {
        holder.setText(R.id.product_name, response.getProduct_name());

        // NumberFormat's default allows only three fraction digits. Raising the cap keeps small
        // fractional stock intact, for example 0.12345 instead of 0.123, with locale grouping such
        // as 1,234.5.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(100);
        holder.setText(R.id.count, nf.format(response.getAvailable()));

        TextView textView = holder.getView(R.id.product_category);

        List<DBProductCategory> categories = new ArrayList<>();
        appendCategoryChain(categories, response.getCategory_id());
        // The chain is collected leaf first, so reversing it puts the root first. Leaf Tea under
        // root Drinks gives [Tea, Drinks], then [Drinks, Tea], shown as "分类：Drinks >Tea".
        Collections.reverse(categories);

        String categoryText = "分类：";
        for (int i = 0; i < categories.size(); i++) {
            if (i != 0) {
                categoryText += " >";
            }
            categoryText += categories.get(i).getName();
        }

        textView.setText(categoryText);

        final TextView storeView = holder.getView(R.id.store);
        // The bare prefix shows at once. StorageNameCallback later replaces it with prefix plus
        // title, or leaves it when no store is found.
        storeView.setText("仓库：");
        InventoryManager.getInstance().loadStore(response.getStorage_id(), new StorageNameCallback(this, storeView));

        // Unit and icon are reset before the async load, so a recycled row does not keep showing
        // the previous product's unit or picture in the meantime.
        holder.setText(R.id.unit, "");
        final ImageView imageIcon = holder.getView(R.id.icon);
        imageIcon.setImageResource(R.mipmap.pic_product_default);
        final long productID = response.getProduct_id();
        // The tag records which product the view currently shows; the callback compares it with
        // the id its own load was started for.
        imageIcon.setTag(productID);
        imageIcon.setOnClickListener(v->{

        });
        ProductManager.getInstance().getProductAsync(productID, (product) -> {
            if (product != null
                    && ((Long) imageIcon.getTag()).longValue() == productID) {
                holder.setText(R.id.unit,product.getUnit());
                List<FilePath> imgs = JSONUtils.fromJson(product.getProduct_images(), new FilePathListTypeToken(this).getType());
                if(imgs != null && imgs.size()>0) {
                    String str = FileUtils.getImageUrl(imgs.get(0).getMd5());
                    // The resize query is added only when it is absent, so it is never appended
                    // twice.
                    if(!str.contains("?x-oss-process=image/resize,m_lfit,h_512,w_512")) {
                        str = str+"?x-oss-process=image/resize,m_lfit,h_512,w_512";
                    }
                    BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(mContext)
                            .load(str)
                            .asBitmap();
                    bitmapTypeRequest.placeholder(R.mipmap.pic_product_default);
                    bitmapTypeRequest.error(R.mipmap.pic_product_default);
                    bitmapTypeRequest.into(new PictureTarget(this,imageIcon,productID,imgs));

                }
            }
        });

    }

    /**
     * Walks up parent ids, adding each category, and stops at parent id 0, which marks a root.
     * Every id on the chain must resolve to a category, because the loaded category is
     * dereferenced before the check.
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
