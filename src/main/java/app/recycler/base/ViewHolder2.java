/*
 * Wraps one item view and caches child views by id, so repeated binding skips findViewById after
 * the first lookup. Setters return the holder so calls can be chained.
 */
package app.recycler.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder2 {
    protected int extra;
    private SparseArray<View> views;
    private View convertView;
    private Context context;
    protected int layoutId;

    public ViewHolder2(final Context context, final View itemView, ViewGroup parent,
                       int layoutId)
    {
        this.context = context;
        this.convertView = itemView;
        this.layoutId = layoutId;
        views = new SparseArray<>();
        // Storing the holder as the view's tag lets code that only has the view get this holder
        // back with getTag.
        convertView.setTag(this);
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked; asking for the wrong view type fails at the caller's assignment
        // with a ClassCastException.
        return (T) view;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder2 setText2(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolder2 setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hiding uses GONE, so the view also gives up its space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

}
