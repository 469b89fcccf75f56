/*
 * Receives a bitmap loaded by Glide for a product row and puts it into that row's image view.
 */
package com.dalrinor.workspace.card.controller.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;

// 产品中图片赋值
class ProductImageTarget extends SimpleTarget<Bitmap> {
    final MyProductAdapter adapter;
    final MyProductAdapter.MyProductViewHolder holder;
    final String tag;
 
    ProductImageTarget(MyProductAdapter adapter, MyProductAdapter.MyProductViewHolder holder, String tag) {
        this.adapter = adapter;
        this.holder = holder;
        this.tag = tag;
    }
 
    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
        // The view's tag is compared with the tag captured when the load began, so a late bitmap
        // is dropped if the holder has since been rebound to another product.
        if (holder.productImage.getTag().equals(tag)) {
            holder.productImage.setImageBitmap(resource);
        }
    }
 
}
