/*
 * Contract for one row kind: its layout, which items it accepts, and how to bind them.
 */
package app.recycler.base.delegate;

import app.recycler.base.ViewHolder2;

public interface ItemViewDelegate<T>
{

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder2 holder, T t, int position);
}
