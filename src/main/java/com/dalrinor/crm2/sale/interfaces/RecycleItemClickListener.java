/*
 * Item tap contract whose short and long clicks take separately typed arguments.
 */
package com.dalrinor.crm2.sale.interfaces;

public interface RecycleItemClickListener<C, L> {

    void onClick(C t);

    void onLongClick(L t);
}
