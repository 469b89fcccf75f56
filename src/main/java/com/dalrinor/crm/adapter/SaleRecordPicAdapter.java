/*
 * Shows the pictures attached to a sales record, one image per attachment, each loaded by its md5
 * with the watermark text appended. Tapping an image opens ShowBigPictureActivity holding only
 * that picture, with the same watermark text, and a zoom-in transition when the context is an
 * Activity.
 */
package com.dalrinor.crm.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalrinor.R;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.dalrinor.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SaleRecordPicAdapter extends BaseAdapter {
    private Context mContext;
    private List<ActivityAttachment> attachments = new ArrayList<>();
    /**
     * Appended to each md5 to form the image load key and also handed to the full-screen viewer.
     */
    private String waterText;

    public SaleRecordPicAdapter(Context context, List<ActivityAttachment> attachments, String waterText) {
        this.mContext = context;
        this.attachments = attachments;
        this.waterText = waterText;
    }

    @Override
    public int getCount() {

        return attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        ImageView mImageView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // New rows are inflated once; recycled ones reuse the holder from their tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_record_pics_detail, null);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.iv_salesRecord);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ActivityAttachment attachment = attachments.get(position);
        // An attachment without an md5 cancels any earlier load and leaves the view empty. The
        // load key is the md5 with waterText appended.
        if(attachment.getMd5()!=null)
        Utils.originalPic(attachment.getMd5() + waterText, holder.mImageView);
        else
        Glide.clear(holder.mImageView);
        // The click handler is set on every bind so it always opens this position's attachment.
        showBigPicture(holder.mImageView, attachment);
        return convertView;
    }

    /**
     * 大图查看
     */
    public void showBigPicture(ImageView imageView, ActivityAttachment attachment) {
        // The viewer gets a one-item list, so it opens at index 0 showing only this picture.
        final List<String> imageList = new ArrayList<>();
        imageList.add(attachment.getMd5());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The SDK string is parsed into an int here, on each tap.
                int version = Integer.valueOf(Build.VERSION.SDK);
                Intent it = new Intent(mContext, ShowBigPictureActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("tag_image_list_position", 0);
                bundle.putString("tag_image_warter",waterText);
                // The cast holds because the list is an ArrayList, which is Serializable.
                bundle.putSerializable("tag_image_list", (Serializable) imageList);//图片列表
                it.putExtras(bundle);
                mContext.startActivity(it);
                // Above version 5, mContext is cast to Activity for the transition, so it must be
                // an Activity.
                if (version > 5) {
                    ((Activity) mContext).overridePendingTransition(R.anim.zoom_in, 0);
                }
            }
        });
    }


}
