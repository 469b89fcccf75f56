/*
 * Single-layout adapter: the constructor registers one delegate that accepts every item with the
 * given layout id and routes binding back to the subclass's convert.
 */
package app.recycler.base;

import android.content.Context;

import java.util.List;

public abstract class ConvertAdapter<T> extends MultiItemAdapter<T> {

    public ConvertAdapter(Context ctx, final int layoutId, List<T> datas) {
        super(ctx, datas);

        addItemViewDelegate(new ConvertDelegate(this, layoutId));
    }

    @Override
    protected abstract void convert(ViewHolder2 holder, T t, int position);
}
