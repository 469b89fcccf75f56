/*
 * Receives a storage title string as an Rx Action1 callback and writes it into the storage text
 * view of the row holder captured at bind time. The owner reference is stored but not read.
 */
package com.dalrinor.drp.controller.adapter.items;

import com.dalrinor.R;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import rx.functions.Action1;

class StorageTitleAction implements Action1<String> {
  final SalesListDelegate owner;
  final ViewHolder        holder;

  StorageTitleAction(SalesListDelegate owner, ViewHolder holder) {
    this.owner = owner;
    this.holder = holder;
  }

  @Override
  public void call(String s) {
    holder.setText(R.id.storage, s);
  }
}
