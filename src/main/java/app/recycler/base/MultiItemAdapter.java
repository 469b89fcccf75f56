package app.recycler.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import app.recycler.base.delegate.DelegateManager;
import app.recycler.base.delegate.ItemViewDelegate;

/**
 * List adapter whose rows are laid out and bound by the delegate that claims each item.
 */
public class MultiItemAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    private final DelegateManager<T> delegateManager = new DelegateManager<>();

    public MultiItemAdapter(Context context, List<T> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public MultiItemAdapter<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        delegateManager.addDelegate(delegate);
        return this;
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, delegateManager.getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        return delegateManager.getItemViewType(mDatas.get(position), position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = mDatas.get(position);
        ItemViewDelegate delegate = delegateManager.getItemViewDelegate(item, position);
        ViewHolder2 holder;
        if (convertView == null) {
            int layoutId = delegate.getItemViewLayoutId();
            View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
            holder = new ViewHolder2(mContext, itemView, parent, layoutId);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }
        convert(holder, item, position);
        return holder.getConvertView();
    }

    protected void convert(ViewHolder2 holder, T item, int position) {
        delegateManager.convert(holder, item, position);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
