/*
 * Keeps item-view delegates keyed by view type and picks, for an item and its position, a delegate
 * whose isForViewType accepts it. View types are handed out in registration order starting at 0.
 * The view-type and delegate lookups scan from the last-added delegate back, while convert scans
 * from the first, so with several matching delegates the last-added one decides the type and the
 * first-added one binds.
 */
package app.recycler.base.delegate;

import app.recycler.base.ViewHolder2;

import android.support.v4.util.SparseArrayCompat;

public class DelegateManager<T>
{

    SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat();

    public int getItemCount() {
        return delegates.size();
    }

    /**
     * 得到ItemView的类型
     */
    public int getItemViewType(T item, int position) {
        int delegatesCount = delegates.size();
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }

        // Also reached when no delegate has been registered at all.
        throw new IllegalArgumentException(
                "No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public DelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        // The next type is the current count: delegates added as A then B get types 0 and 1. A
        // null delegate is skipped and uses up no number.
        int viewType = delegates.size();
        if (delegate != null) {
            delegates.put(viewType, delegate);
        }

        return this;
    }

    public void convert(ViewHolder2 holder, T item, int position) {
        int delegatesCount = delegates.size();
        for (int i = 0; i < delegatesCount; i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);

            if (delegate.isForViewType(item, position)) {
                delegate.convert(holder, item, position);
                return;
            }
        }

        throw new IllegalArgumentException(
                "No ItemViewDelegateManager added that matches position=" + position + " in data source");
    }

    public ItemViewDelegate getItemViewDelegate(T item, int position) {
        int delegatesCount = delegates.size();
        for (int i = delegatesCount - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isForViewType(item, position)) {
                return delegate;
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegate added that matches position=" + position + " in data source");
    }

}
