/*
 * Shows a row of picture attachments followed by one trailing "+" placeholder item that opens a
 * multi-image picker. Every constructor appends an empty ActivityAttachment as the last list
 * entry. Both updateResult overloads insert at the front, so the placeholder stays last. getView
 * treats the last position as the add button and every other position as a picture with a delete
 * icon. Deleting reports the item to the optional removeListener, then drops it from the list. The
 * picker starts through the host Activity with request code 256; this class does not read the
 * picker's result.
 */
package com.dalrinor.crm.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.crm.bean.ActivityAttachment;
import com.dalrinor.crm.tools.ActivityRemoveListener;
import com.dalrinor.utils.Utils;
import com.dalrinor.view.toast.ToastView;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

import com.dalrinor.im2.pic.MultiImageSelectorActivity;

/**
 * CRM 添加跟进记录 时添加图片
 */
public class SalesRecordAddPicsAdapter extends BaseAdapter {
    private static final int MAX_COUNT = 6; //最多6张图片

    /**
     * Invariant: real pictures come first and the final entry is the placeholder, whose md5 is
     * null.
     */
    private List<ActivityAttachment> attachments = new ArrayList<>();
    private Activity context;

    /**
     * ActivityRemoveListener pic被删除的时候回调它的函数
     */
    private ActivityRemoveListener removeListener;

    public SalesRecordAddPicsAdapter(Activity context) {
        this.context = context;
        //最后显示一张 ＋图片
        attachments.add(new ActivityAttachment());
    }

    public SalesRecordAddPicsAdapter(Activity context, ActivityRemoveListener _removeListener) {
        this.context = context;
        this.removeListener = _removeListener;
        //最后显示一张 ＋图片
        attachments.add(new ActivityAttachment());
    }

    /**
     * Activities 中已经有图片
     * @param context
     * @param _attachments
     */
    public SalesRecordAddPicsAdapter(Activity context, ActivityRemoveListener _removeListener, List<ActivityAttachment> _attachments) {
        this.context = context;
        this.removeListener = _removeListener;
        attachments.addAll(_attachments);
        // Appending at size() puts the placeholder after the given pictures; for example, two
        // pictures give a list of three with the placeholder at index 2.
        attachments.add(attachments.size(), new ActivityAttachment());
    }

    /**
     * Inserting at index 0 keeps the placeholder last and keeps the given pictures in their order
     * ahead of any existing ones.
     */
    public void updateResult(List<ActivityAttachment> _attachments) {
        attachments.addAll(0, _attachments);
        notifyDataSetChanged();
    }


    public void updateResult(ActivityAttachment _attachments) {
        attachments.add(0, _attachments);
        notifyDataSetChanged();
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
        ImageView ivResult;
        ImageView ivDel;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_record_pics_add, null);
            holder.ivResult = (ImageView) convertView
                    .findViewById(R.id.iv_result_add_salesRecord);
            holder.ivDel = (ImageView) convertView.findViewById(R.id.add_pics_del_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The last index is always the placeholder, so the branches below choose the add-button or
        // the picture behaviour from the position alone.
        ActivityAttachment attachment = attachments.get(position);

        //position是最后一个时，即为 "+"图片
        if(position == attachments.size()-1){
            log.w(" attachments "+attachments.get(position).getMd5());
            log.w(" possion 1" + position);
            holder.ivDel.setVisibility(View.GONE);

            holder.ivResult.setOnClickListener( new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Seven entries means six pictures plus the placeholder, so the picker is not
                    // opened.
                    if (attachments.size() == 6 + 1) {
                        ToastView.toast(context, "最多只能选6张图片!");
                    } else {
                        photoAlbum();
                    }

                }
            });

        }

        // A recycled view may have been the placeholder before, so the delete icon is shown again
        // here.
        if(position!=attachments.size()-1){
            holder.ivDel.setVisibility(View.VISIBLE);

            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 删除图片,
                    if(removeListener != null){
                        // The listener is called before removal, so it receives the item while it
                        // is still in the list.
                        removeListener.isPicDeleted(attachments.get(position));
                    }

                    // The position was captured when the view was bound; removing it shifts every
                    // later item, including the placeholder, down by one.
                    attachments.remove(position);
                    notifyDataSetChanged();
                }
            });

            // Clears any add-button listener left on a recycled view that was previously bound to
            // the placeholder.
            holder.ivResult.setOnClickListener(null);

        }

        // The placeholder has a null md5, so it takes the add-picture drawable branch.
        if (attachment.getMd5() != null) {
            //如果已经上传到服务器，md5不为null,显示原图
            Utils.originalPic(attachment.getMd5(), holder.ivResult);
        } else {
            holder.ivResult.setImageResource(R.drawable.crm_record_add_pic);
        }

        notifyDataSetChanged();
        return convertView;
    }


    // 多图上传
    private void photoAlbum() {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        // whether show camera 是否显示相机
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        int extraPhotoCount = attachments.size() - 1;
        // The placeholder is excluded from the count; for example, a list of size 3 holds 2
        // pictures, so the picker allows 4 more.
        intent.putExtra("max_select_count", getExtraPhotoCount(extraPhotoCount));
        // 单选/多选
        intent.putExtra("select_count_mode", 1);
        // The result goes back to the host Activity under request code 256.
        context.startActivityForResult(intent, 256);
    }

    private int getExtraPhotoCount(int alreadySelectCount) {
        // Remaining slots out of six, clamped at 0; for example, 4 already selected gives 2, and 7
        // gives 0.
        return 6 >= alreadySelectCount ? 6 - alreadySelectCount : 0;
    }

}
