package com.dalrinor.im2.controller.adapter;

import android.content.Context;

import com.dalrinor.im2.controller.bean.BaseChatItem;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ChatSettingAdapter extends MultiItemTypeAdapter<BaseChatItem> {

    public ChatSettingAdapter(Context context, List<BaseChatItem> datas) {
        super(context, datas);
    }
}
