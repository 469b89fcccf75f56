/*
 * Shows the user's card products in a list that can be reordered by drag and shortened by swipe,
 * through the ItemTouchHelperAdapter callbacks. Each row looks up the full product by id in
 * ProductManager's data manager, then shows its first image through Glide, its name, its promotion
 * price and its price. Every move swaps the order values along with the items, then sends the
 * whole list to CardDataManager to be saved. The product list is the caller's own list, so
 * removals and moves change it directly.
 */
package com.dalrinor.workspace.card.controller.adapter;

import app.log.LogUtil2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrinor.R;
import com.dalrinor.common.bean.FilePath;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.file.utils.FileUtils;
import com.dalrinor.goods.manager.ProductManager;
import com.dalrinor.product.model.db.bean.DBProduct;
import com.dalrinor.workspace.card.model.bean.MyProduct;
import com.dalrinor.workspace.card.model.manager.CardDataManager;
import com.dalrinor.workspace.oa.view.helper.ItemTouchHelperAdapter;

import java.util.Collections;
import java.util.List;

public class MyProductAdapter extends RecyclerView.Adapter<MyProductAdapter.MyProductViewHolder> implements ItemTouchHelperAdapter {
    Context context;
    /**
     * Held by reference, not copied; an item's index in this list is its display position.
     */
    private List<MyProduct> products;

    public MyProductAdapter(Context context, List<MyProduct> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public void onItemDismiss(int position) {
        // The item leaves the shared list before the view is told, so getItemCount already
        // reflects the removal when the animation runs.
        products.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        LogUtil2.logError("fromPosition == " + fromPosition + "   toPosition == " + toPosition);
        int i;
        // Moves one step at a time through adjacent swaps, swapping the order values back so that
        // each position keeps its order value. Example: A,B,C with orders 1,2,3 moved from 0 to 2
        // becomes B,A,C and then B,C,A, and the orders remain 1,2,3 by position.
        if (fromPosition < toPosition) {
            for (i = fromPosition; i < toPosition; i++) {
                Collections.swap(products, i, i + 1);
                MyProduct p1 = products.get(i);
                MyProduct p2 = products.get(i + 1);
                int tempOrder = p1.getOrder();
                p1.setOrder(p2.getOrder());
                p2.setOrder(tempOrder);
            }
        } else {
            for (i = fromPosition; i > toPosition; i--) {
                Collections.swap(products, i, i - 1);
                MyProduct p1 = products.get(i);
                MyProduct p2 = products.get(i - 1);
                int tempOrder = p1.getOrder();
                p1.setOrder(p2.getOrder());
                p2.setOrder(tempOrder);
            }
        }
        // The reordered list is saved before the view is notified of the move.
        saveOrder();
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onBindViewHolder(MyProductViewHolder holder, int position) {
        MyProduct myProduct = products.get(position);
        // A row holds only a product id. Details come from the local product store, and a product
        // that is not found leads to the blank-row branch.
        DBProduct product = ProductManager.getInstance().getProductDataManager().getProduct(myProduct.getProduct_id());
        if (product != null) {
            // Images are stored as a JSON array of FilePath entries; only the first entry's md5 is
            // turned into a URL.
            List<FilePath> paths = JSONUtils.fromJson(product.getProduct_images(),
                    new ProductListTypeToken(this).getType());
            if (paths != null && paths.size() > 0) {
                String url = FileUtils.getFileUrl(paths.get(0).getMd5());
                // The tag records which URL this holder is loading, and it is set to an empty
                // string when there is none.
                holder.productImage.setTag(url);
                com.bumptech.glide.BitmapTypeRequest<String> glide = Glide.with(context)
                        .load(url).asBitmap();
                glide.placeholder(R.mipmap.pic_product_default);
                glide.error(R.mipmap.pic_product_default);
                // The placeholder and the error image are both the default product picture. The
                // bitmap goes to a ProductImageTarget built with this adapter, the holder and the
                // URL.
                glide.into(new ProductImageTarget(this, holder, url));
            } else {
                holder.productImage.setTag("");
                holder.productImage.setImageResource(R.mipmap.pic_product_default);
            }
            holder.nameView.setText(product.getName());
            // The promotion price fills priceView and the regular price fills salePriceView, both
            // formatted by StringUtils.decimal; both values must be non-null for doubleValue.
            String price = StringUtils.decimal(product.getPromotion_price().doubleValue());
            holder.priceView.setText(price);

            String salePrice = StringUtils.decimal(product.getPrice().doubleValue());
            holder.salePriceView.setText(salePrice);

            // Listeners are reattached on each bind, so a click carries the product now shown in
            // this recycled view.
            holder.itemView.setOnLongClickListener(new ProductLongClickListener(this));
            holder.itemView.setOnClickListener(new ProductClickListener(this, product));
        } else {
            // Every field and listener is cleared, so a recycled holder shows nothing from its
            // previous product.
            holder.productImage.setTag("");
            holder.productImage.setImageResource(0);
            holder.nameView.setText("");
            holder.priceView.setText("");
            holder.salePriceView.setText("");
            holder.itemView.setOnLongClickListener(null);
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public MyProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card_my_product, null);
        MyProductViewHolder viewHolder = new MyProductViewHolder(view);
        return viewHolder;
    }

    class MyProductViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView nameView;
        TextView priceView;
        TextView salePriceView;

        public MyProductViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.iv_product);
            nameView = (TextView) itemView.findViewById(R.id.tv_product_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_pro_price);
            salePriceView = (TextView) itemView.findViewById(R.id.tv_sale_price);
        }
    }

    private void saveOrder() {
        // The whole list, not only the moved items, is passed along with a SortResultCallback
        // bound to this adapter.
        CardDataManager.getInstance().setMyProductOrder(products, new SortResultCallback(this));
    }
}
