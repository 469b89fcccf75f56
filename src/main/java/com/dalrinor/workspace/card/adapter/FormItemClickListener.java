/*
 * Opens CardFormDetailActivity for a tapped form row, putting the form's id in the intent under
 * the activity's sIntentDetailIdKey extra.
 */
package com.dalrinor.workspace.card.adapter;

import android.content.Intent;
import android.view.View;

import com.dalrinor.workspace.card.controller.activity.CardFormDetailActivity;
import com.dalrinor.workspace.card.model.bean.FormListBean;
import com.zhy.adapter.recyclerview.base.ViewHolder;

class FormItemClickListener implements View.OnClickListener {
    final FormListItemDelegate owner;
    final ViewHolder holder;
   final FormListBean bean;

    FormItemClickListener(FormListItemDelegate owner,ViewHolder holder,FormListBean bean) {
        this.owner = owner;
        this.holder=holder;
        this.bean=bean;
    }

    public void onClick(View view) {

        // The context comes from the row view at click time, so the activity starts from whatever
        // context inflated the row.
        Intent intent = new Intent(holder.getConvertView().getContext(), CardFormDetailActivity.class);
        intent.putExtra(CardFormDetailActivity.sIntentDetailIdKey, bean.getId());

        holder.getConvertView().getContext().startActivity(intent);

    }
}
