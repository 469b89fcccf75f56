/*
 * Binds operation messages into rows with time, title, description, date, an unread marker and an
 * optional thumbnail, and opens the linked page in a WebViewActivity when a row is tapped. convert
 * parses the message's JSON extra to decide whether to load a thumbnail, and each bind attaches an
 * OperationClickListener carrying the bound position. onItemClick parses the extra again for the
 * page URL, then marks the message read through IMOperateManager.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewActivity;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.foundation.utils.AppContextHolder;
import com.dalrinor.im2.model.bean.OperationExtra;
import com.dalrinor.im2.model.database.secretary.entity.DBOperationMessage;
import com.dalrinor.im2.model.socket.IMOperateManager;
import com.dalrinor.im2.utils.ImageLoadUtils;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 资讯类型的消息列表项
 */
public class IMOperationAdapter extends CommonAdapter<DBOperationMessage> {



    public IMOperationAdapter(Context context, List<DBOperationMessage> datas) {
        super(context, R.layout.item_im_operation, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DBOperationMessage dbOperationMessage, int position) {
        TextView tvBroadcastTime = (TextView) holder.getView(R.id.tv_broadcast_time);
        ImageView img_not_read = (ImageView) holder.getView(R.id.img_not_read);
        ImageView iv_operation_pic = (ImageView) holder.getView(R.id.iv_operation_pic);
        TextView iv_operation_date = (TextView) holder.getView(R.id.iv_operation_date);
        TextView tv_operation_title = (TextView) holder.getView(R.id.tv_operation_title);
        TextView tv_operation_decration = (TextView) holder.getView(R.id.tv_operation_decration);

        tvBroadcastTime.setText(TimeUtils2.formatChatTime(dbOperationMessage.getInsertTime()));
        tv_operation_title.setText(dbOperationMessage.getTitle());
        // Both visibility states are set because rows are reused.
        if(dbOperationMessage.isRead()){
            img_not_read.setVisibility(View.GONE);
        }else{
            img_not_read.setVisibility(View.VISIBLE);
        }
        tv_operation_decration.setText(dbOperationMessage.getContent());
        iv_operation_date.setText(TimeUtils2.formatFullDateTime(dbOperationMessage.getInsertTime()));
        // With no extra, the thumbnail is hidden.
        if(dbOperationMessage.getExtra() != null){
            OperationExtra operationExtra = JSONUtils.fromJson(dbOperationMessage.getExtra(), OperationExtra.class);//辅助参数
            // shouldPic decides per message; when it is false the view is hidden so a reused row
            // drops its old image.
            if(operationExtra.shouldPic()){
                iv_operation_pic.setVisibility(View.VISIBLE);
                ImageLoadUtils.display(mContext,operationExtra.getThumb_pic(),iv_operation_pic);
            }else{
                iv_operation_pic.setVisibility(View.GONE);
            }
        }else{
            iv_operation_pic.setVisibility(View.GONE);
        }
        // The listener captures the bind-time position, which onItemClick uses to index mDatas.
        holder.getConvertView().setOnClickListener(new OperationClickListener(this, holder, position));
    }

    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position){
        // The extra is parsed again here instead of reusing the result from binding.
        OperationExtra operationExtra = JSONUtils.fromJson(mDatas.get(position).getExtra(), OperationExtra.class);
        if(operationExtra != null){
            Intent intent = new Intent(mContext, WebViewActivity.class);
            // The title is the company short name from resources followed by the fixed suffix 资讯.
            intent.putExtra("title", AppContextHolder.getContext().getResources().getString(R.string.company_name_simple)+"资讯");
            intent.putExtra("url", operationExtra.getContent_url());
            mContext.startActivity(intent);
        }
        // The message is marked read even when the extra could not be parsed and no page opened;
        // the callback is null and this row is not refreshed here.
        DBOperationMessage dbOperationMessage = mDatas.get(position);
        if(!dbOperationMessage.isRead()){
            IMOperateManager.getInstance().setMessageRead(dbOperationMessage.getOperationId(),null);
        }
    }
}
