/*
 * Binds one row of a product picker that lists either DRP product beans or product database
 * records, showing name, category, unit price, chosen count, warehouse stock and an add button.
 * convert() sends each item to bindDrpProduct or bindProduct, and both read the origin_list extra
 * and, through getBaseCount, the base_list extra from the host intent, so the context must be a
 * ProductDrpSelectActivity. The type code picks sale or purchase labels, cost or sale price, and
 * whether stock governs the add button. Both paths end in bindProductImage, which accepts either a
 * JSON array of file paths or a single image value.
 */
package com.dalrinor.product.controller.itemtype;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.drp.manager.dataManager.InventoryManager;
import com.dalrinor.drp.model.bean.DRPProductBean;
import com.dalrinor.drp.model.db.bean.DBInventory;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.product.controller.ui.activity.ProductDrpSelectActivity;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.product.model.bean.ProductCategory;
import com.dalrinor.product.model.db.bean.DBProduct;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.NumberFormat;
import java.util.List;

public class ProductSelectItemType implements ItemViewDelegate<Object> {
    Context context;
    private String keyword = "";
    /**
     * Codes tested in this class are 1, 2, 20, 3, 30, 4 and 40.
     */
    private int type;
    /**
     * Passed with each product id to InventoryManager to fetch the inventory rows that stock is
     * summed from.
     */
    private Long warehouseId;

    public ProductSelectItemType(Context context, int type, Long warehouseId) {
        this.context = context;
        this.type = type;
        this.warehouseId = warehouseId;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_product_product_select;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Both item classes share one layout; any other item is left to other delegates.
        if (item instanceof DRPProductBean) {
            return true;
        } else if (item instanceof DBProduct) {
            return true;
        }
        return false;
    }

    @Override
    public void convert(ViewHolder holder, Object bean, int position) {
        // Anything not a DRPProductBean is cast to DBProduct, which isForViewType makes the only
        // other possibility.
        if (bean instanceof DRPProductBean) {
            bindDrpProduct(holder, (DRPProductBean) bean);
        } else {
            bindProduct(holder, (DBProduct) bean);
        }
    }

    private void bindDrpProduct(ViewHolder holder, DRPProductBean bean) {
        // When is_delete() is true the delete icon shows and the add button is kept only for types
        // 4 and 40.
        boolean is_other_store = bean.is_delete();
        holder.setVisible(R.id.iv_delete, is_other_store);
        holder.setVisible(R.id.tv_price, true);
        holder.setVisible(R.id.tv_count, true);
        if (is_other_store) {
            holder.setVisible(R.id.iv_product_add, type == 40 || type == 4);
        } else {
            holder.setVisible(R.id.iv_product_add, true);
        }
        // Types 4, 40 and 30 get the sale unit price and sale quantity labels; every other type
        // gets the purchase labels.
        String price_name = (type == 4 || type == 40 || type == 30) ? "销售单价：￥" : "进货单价：￥";
        String count_name = (type == 4 || type == 40 || type == 30) ? "销售数量：" : "进货数量：";
        // Price and count texts are set from origin_list entries with the same product id; if
        // several match, the last one wins because each overwrites the texts.
        Object bObj = ((ProductDrpSelectActivity) this.context).getIntent().getSerializableExtra("origin_list");
        if (bObj != null) {
            List<DRPProductBean> list = (List<DRPProductBean>) bObj;
            for (DRPProductBean b0 : list) {
                if (bean.getProduct_id() == b0.getProduct_id()) {
                    holder.setText(R.id.tv_price, price_name + StringUtils.decimal(b0.getProduct_price()));
                    holder.setText(R.id.tv_count, count_name + StringUtils.decimal(b0.getProduct_count()) + " " + b0.getProduct_unit());
                }
            }
        }
        TextView product_name = (TextView) holder.getView(R.id.tv_product_name);
        // Stock is hidden first and shown again only if inventory rows exist.
        holder.setVisible(R.id.avaiable, false);
        product_name.setText(
                com.dalrinor.core.utils.StringUtils.getHeighlightString(bean.getProduct_title(), keyword, "#ff5656"));
        List<ProductCategory> categories = bean.getProduct_categories();
        // For categories [A, B] the first name replaces the placeholder and later ones follow a
        // '>', giving "A>B"; no categories leaves the placeholder.
        String cateNameStr = "分类 ";
        if (categories != null) {
            for (ProductCategory cate : categories) {
                if (!cateNameStr.equals("分类 ")) {
                    cateNameStr += (">" + cate.getName());
                } else {
                    cateNameStr = cate.getName();
                }
            }
        }
        holder.setText(R.id.tv_product_category_value, cateNameStr);
        List<DBInventory> inventoryList = InventoryManager.getInstance().
                getInventoriesByProductAndStorage(bean.getProduct_id(), warehouseId);
        // Available quantities of all rows are summed, e.g. rows of 2.5 and 1 give 3.5.
        if (!ListUtils.isEmpty(inventoryList)) {
            double totalAvaiable = 0;
            for (DBInventory inventory : inventoryList) {
                totalAvaiable += inventory.getAvailable();
            }
            holder.setVisible(R.id.avaiable, true);
            // Allowing up to 100 fraction digits shows the sum unrounded and without trailing
            // zeros, e.g. 3.5 prints as 3.5 and 2.0 as 2.
            NumberFormat format = NumberFormat.getInstance();
            format.setMaximumFractionDigits(100);
            holder.setText(R.id.avaiable, "库存:" + format.format(totalAvaiable) + bean.getProduct_unit());
            // Only types 3 and 30 grey the name and hide the add button when nothing can be
            // picked; e.g. type 30 with stock 0 and base count 2 gives 2 and keeps the row active,
            // while type 3 with stock 0 gives 0.
            if (type == 3 || type == 30) {
                // 商品可选数量为 库存可用数和基准单商品可选数量
                double localNum = totalAvaiable + (type == 30 ? getBaseCount(bean.getProduct_id()) : 0);
                if (localNum == 0) {
                    holder.setTextColor(R.id.tv_product_name, ContextCompat.getColor(context, R.color.text_dark_gray));
                    holder.setVisible(R.id.iv_product_add, false);
                } else {
                    holder.setTextColor(R.id.tv_product_name, ContextCompat.getColor(context, R.color.text_dark_color));
                    // A bean with is_delete() true keeps the add-button state chosen above instead
                    // of being forced visible.
                    if (!bean.is_delete()) {
                        holder.setVisible(R.id.iv_product_add, true);
                    }
                }
            }
        } else {
            holder.setVisible(R.id.avaiable, false);
            if (type == 3 || type == 30) {
                // 无库存时商品可选数量为基准单商品可选数量
                double localNum = getBaseCount(bean.getProduct_id());
                if (localNum == 0) {
                    holder.setVisible(R.id.iv_product_add, false);
                    holder.setTextColor(R.id.tv_product_name, ContextCompat.getColor(context, R.color.text_dark_gray));
                } else {
                    holder.setTextColor(R.id.tv_product_name, ContextCompat.getColor(context, R.color.text_dark_color));
                }
            }
        }
        bindProductImage(holder, bean.getProduct_image());
    }

    private void bindProduct(ViewHolder holder, DBProduct product) {
        // Database records never show the delete icon and start with the add button visible; the
        // count line stays hidden until an origin_list entry matches.
        holder.setVisible(R.id.iv_delete, false);
        holder.setVisible(R.id.iv_product_add, true);
        TextView product_name = (TextView) holder.getView(R.id.tv_product_name);
        holder.setVisible(R.id.tv_price, true);
        holder.setVisible(R.id.tv_count, false);
        String price = "单价：￥";
        String count = "";
        // Type 1 labels a matching origin_list entry as a purchase, every other type as a sale;
        // with several matches the last one wins.
        if (type == 1) {
            Object bObj = ((ProductDrpSelectActivity) this.context).getIntent().getSerializableExtra("origin_list");
            if (bObj != null) {
                List<DRPProductBean> list = (List<DRPProductBean>) bObj;
                for (DRPProductBean b0 : list) {
                    if (product.getId().longValue() == b0.getProduct_id()) {
                        price = "进货单价：￥" + StringUtils.decimal(b0.getProduct_price());
                        holder.setVisible(R.id.tv_count, true);
                        count = "进货数量：" + StringUtils.decimal(b0.getProduct_count()) + " " + b0.getProduct_unit();
                    }
                }
            }
        } else {
            Object bObj = ((ProductDrpSelectActivity) this.context).getIntent().getSerializableExtra("origin_list");
            if (bObj != null) {
                List<DRPProductBean> list = (List<DRPProductBean>) bObj;
                for (DRPProductBean b0 : list) {
                    if (product.getId().longValue() == b0.getProduct_id()) {
                        price = "销售单价：￥" + StringUtils.decimal(b0.getProduct_price());
                        holder.setVisible(R.id.tv_count, true);
                        count = "销售数量：" + StringUtils.decimal(b0.getProduct_count()) + " " + b0.getProduct_unit();
                    }
                }
            }
        }
        // The bare unit-price label remains only when no entry matched; then types 1, 2 and 20
        // show the cost price and all other types the sale price.
        if (price.equals("单价：￥")) {
            if (type == 1 || type == 2 || type == 20) {
                price += StringUtils.decimal(product.getCost_price().doubleValue());
            } else {
                price += StringUtils.decimal(product.getPrice().doubleValue());
            }
        }
        holder.setText(R.id.tv_price, price);
        // count is empty when nothing matched, and tv_count is hidden in that case.
        holder.setText(R.id.tv_count, count);
        product_name.setText(
                com.dalrinor.core.utils.StringUtils.getHeighlightString(product.getName(), keyword, "#ff5656"));
        List<DBInventory> inventoryList = InventoryManager.getInstance().getInventoriesByProductAndStorage(product.getId().longValue(),
                warehouseId);
        if (!ListUtils.isEmpty(inventoryList)) {
            double totalAvaiable = 0;
            for (DBInventory inventory : inventoryList) {
                totalAvaiable += inventory.getAvailable();
            }
            holder.setVisible(R.id.avaiable, true);
            NumberFormat format = NumberFormat.getInstance();
            format.setMaximumFractionDigits(100);
            holder.setText(R.id.avaiable, "库存:" + format.format(totalAvaiable) + product.getUnit());
            // Unlike bindDrpProduct, a nonzero amount here always re-shows the add button, since
            // these rows have no delete state.
            if (type == 3 || type == 30) {
                // 商品可选数量为 库存可用数和基准单商品可选数量
                double localBaseCount = totalAvaiable + (type == 30 ? getBaseCount(product.getId().longValue()) : 0);
                if (localBaseCount == 0) {
                    holder.setTextColor(R.id.tv_product_name, ContextCompat.getColor(context, R.color.text_dark_gray));
                    holder.setVisible(R.id.iv_product_add, false);
                } else {
                    holder.setTextColor(R.id.tv_product_name, ContextCompat.getColor(context, R.color.text_dark_color));
                    holder.setVisible(R.id.iv_product_add, true);
                }
            }
        } else {
            holder.setVisible(R.id.avaiable, false);
            if (type == 3 || type == 30) {
                // 无库存时商品可选数量为基准单商品可选数量
                double localBaseCount = getBaseCount(product.getId().longValue());
                if (localBaseCount == 0) {
                    holder.setVisible(R.id.iv_product_add, false);
                    holder.setTextColor(R.id.tv_product_name, ContextCompat.getColor(context, R.color.text_dark_gray));
                } else {
                    holder.setTextColor(R.id.tv_product_name, ContextCompat.getColor(context, R.color.text_dark_color));
                }
            }
        }
        // Category text is the ProductManager path for the record's category id, not a list
        // carried on the item.
        String cateName = ProductManager.getInstance().getCategoryPath(product.getCategory_id().longValue());
        holder.setText(R.id.tv_product_category_value, cateName);
        bindProductImage(holder, product.getProduct_images());
    }

    /**
     * imagesDate must be non-null: a value that starts with '[' and ends with ']' is parsed as a
     * FilePath list, and anything else goes straight to FileUtils.getImageUrl.
     */
    private void bindProductImage(ViewHolder holder, final String imagesDate) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_product);
        // Image, tag and click listener are reset first so a recycled row shows the default
        // picture and drops the previous product's click action.
        imageView.setImageResource(R.mipmap.pic_product_default);
        imageView.setTag("");
        imageView.setOnClickListener(v -> {
        });
        if (imagesDate.startsWith("[") && imagesDate.endsWith("]")) {
            List<FilePath> files = JSONUtils.fromJson(imagesDate, new FilePathListToken(this).getType());
            if (files != null && files.size() > 0) {
                // Only the first file is loaded, while the whole list is handed to the target.
                String imageUrl = FileUtils.getImageUrl(files.get(0).getMd5());
                // Appends the 512-pixel resize query only when the URL is non-null and lacks it,
                // so it is never added twice.
                if (imageUrl != null && !imageUrl.contains("?x-oss-process=image/resize,m_lfit,h_512,w_512")) {
                    imageUrl += "?x-oss-process=image/resize,m_lfit,h_512,w_512";
                }
                imageView.setTag(imageUrl);
                DrawableTypeRequest<String> request = Glide.with(context).load(imageUrl);
                request.placeholder(R.mipmap.pic_product_default);
                request.error(R.mipmap.pic_product_default);
                request.into(new ImageClickTarget(this, imageView, imageUrl, files));
            }
        } else {
            // No resize query, placeholder or error image is set in this branch.
            String imageUrl = FileUtils.getImageUrl(imagesDate);
            imageView.setTag(imageUrl);
            Glide.with(context).load(imageUrl).into(new ImageUrlTarget(this, imageView, imageUrl));
        }
    }

    /**
     * Returns product_count of the first base_list entry with this id, or 0 when the extra is
     * missing or has no match; only an Activity context is needed here.
     */
    private double getBaseCount(long productId) {
        Object bObj = ((Activity) this.context).getIntent().getSerializableExtra("base_list");
        if (bObj != null) {
            List<DRPProductBean> list = (List<DRPProductBean>) bObj;
            for (DRPProductBean b0 : list) {
                if (b0.getProduct_id() == productId) {
                    return b0.getProduct_count();
                }
            }
        }
        return 0;
    }

    /**
     * Read on every bind, so visible rows show the new highlight only once they are rebound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
