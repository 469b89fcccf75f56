/*
 * Multi-type RecyclerView adapter over ChatUserInfoItem rows. It defines no layouts itself, so
 * each row type comes from item view delegates added through the base class.
 */
package com.dalrinor.im2.controller.adapter;

import android.content.Context;

import com.dalrinor.im2.controller.bean.ChatUserInfoItem;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class AcceptMessageAdapter extends MultiItemTypeAdapter<ChatUserInfoItem> {

    public AcceptMessageAdapter(Context context, List<ChatUserInfoItem> datas) {
        super(context, datas);
    }
}
