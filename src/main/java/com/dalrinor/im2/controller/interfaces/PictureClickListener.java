/*
 * On a tap, gathers each type 36 or 54 message from the shared chat list and orders them by
 * timestamp. It then turns their content into a list of image MD5 strings and opens
 * ShowBigPictureActivity at the tapped picture's index. The constructor stores the tapped item's
 * index in that chat list. The two working lists are cleared at the start of each click, so one
 * listener can be clicked repeatedly.
 */
package com.dalrinor.im2.controller.interfaces;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;
import com.dalrinor.im2.model.bean.ChatMessage;
import com.dalrinor.im2.model.database.chat.entity.DBEmotionContent;
import com.dalrinor.im2.model.database.chat.entity.DBImageContent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Description: 查看大图
 */
public class PictureClickListener implements View.OnClickListener {

    /**
     * The constructor casts the context to Activity, which overridePendingTransition needs; a
     * non-Activity context fails there with ClassCastException.
     */
    private Activity ctx;
    private int position;
    private int mPosition;
    private List<ChatMessage> msgImageListTemp = new ArrayList<ChatMessage>();
    private List<String> msgImageList = new ArrayList<String>();
    private List<ChatMessage> chatMessageList = new ArrayList<>();

    public PictureClickListener(Context context, int position,List<ChatMessage> _chatMessages) {
        ctx = (Activity) context;
        this.position = position;
        chatMessageList = _chatMessages;
    }

    @Override
    public void onClick(View view) {
        msgImageListTemp.clear();
        msgImageList.clear();
        for (int i = 0; i < chatMessageList.size(); i++) {
            // 36: 图片消息, 54: 表情消息
            if (chatMessageList.get(i).getType() == 36 ||
                    chatMessageList.get(i).getType() == 54) {
                msgImageListTemp.add(chatMessageList.get(i));
            }
            // The index is taken in list order here and mapped to its place after the time sort
            // below. A clicked non-image points at the last image before it, or -1 if there is
            // none.
            if (i == position) {
                mPosition = msgImageListTemp.size() - 1;
            }
        }
        // The clicked entry is captured before sorting so it can be found again afterwards.
        // Example: list [text, image A, text, image B] with position 3 gives temp [A, B] and
        // mPosition 1, so clicked is B. With position 0, mPosition is -1 and clicked stays null.
        ChatMessage clicked = mPosition >= 0 && mPosition < msgImageListTemp.size()
                ? msgImageListTemp.get(mPosition) : null;
        //进行时间排序
        Collections.sort(msgImageListTemp, new Comparator() {
            @Override
            public int compare(Object arg0, Object arg1) {
                double temp1 = ((ChatMessage) arg0).getTimestamp();
                double temp2 = ((ChatMessage) arg1).getTimestamp();
                // Timestamps are compared as doubles, and Collections.sort is stable, so messages
                // with equal timestamps keep their chat-list order.
                return new Double(temp1).compareTo(new Double(temp2));
            }
        });
        if (clicked != null) {
            mPosition = msgImageListTemp.indexOf(clicked);
        }
        for (int i = 0; i < msgImageListTemp.size(); i++) {
            if (msgImageListTemp.get(i).getBasicContent() instanceof DBImageContent) {
                DBImageContent dbImageContent = (DBImageContent) msgImageListTemp.get(i).getBasicContent();
                msgImageList.add(dbImageContent.getImageMD5());
            }
            if (msgImageListTemp.get(i).getBasicContent() instanceof DBEmotionContent) {
                DBEmotionContent dbEmotionContent = (DBEmotionContent) msgImageListTemp.get(i).getBasicContent();
                msgImageList.add(dbEmotionContent.getImageMD5());
            }
        }
        int version = Integer.valueOf(Build.VERSION.SDK);
        Intent it = new Intent(ctx, ShowBigPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("tag_image_list_position", mPosition);
        bundle.putSerializable("tag_image_list", (Serializable) msgImageList);
        it.putExtras(bundle);
        ctx.startActivity(it);
        // Build.VERSION.SDK is the API level as a string. The zoom transition is applied only
        // above level 5 and right after startActivity, which is when overridePendingTransition
        // affects the new activity.
        if(version > 5){
            ctx.overridePendingTransition(R.anim.zoom_in, 0);
        }

    }
}
