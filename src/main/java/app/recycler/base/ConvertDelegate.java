/*
 * Delegate that accepts every item at every position, reports the one layout id it was built with,
 * and forwards binding to its adapter's convert.
 */
package app.recycler.base;

import app.recycler.base.delegate.ItemViewDelegate;

class ConvertDelegate implements ItemViewDelegate
{
    final ConvertAdapter adapter;
    final int layoutId;

    ConvertDelegate(ConvertAdapter adapter, int layoutId) {
        this.adapter = adapter;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemViewLayoutId() {
        return layoutId;
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder2 holder, Object o, int position) {
        // Raw types let an item of any type reach the adapter's generic convert.
        adapter.convert(holder, o, position);
    }
}
