// Stands in for IndexableRecyclerView's IndexableAdapter (me.yokeyword:indexablerecyclerview, not served).
package me.yokeyword.indexablerv;

import android.icu.text.Transliterator;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Sorts its items by the first letter of their index text (Chinese read as pinyin, anything else
 * under "#") and lays them out under one title row per letter. The subclass makes and binds the
 * rows: onCreateContentViewHolder, onCreateTitleViewHolder, onBindTitleViewHolder, onBindContentViewHolder.
 */
public abstract class IndexableAdapter<T> {
    static final int TYPE_TITLE = 1, TYPE_CONTENT = 2;

    final List<EntityWrapper<T>> wrappers = new ArrayList<>();
    private OnItemContentClickListener<T> mItemClickListener;
    private OnItemContentLongClickListener<T> mItemLongClickListener;
    RecyclerView.Adapter<RecyclerView.ViewHolder> mInner;

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setItemClickListener(OnItemContentClickListener<T> listener) {
        mItemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemContentLongClickListener<T> listener) {
        mItemLongClickListener = listener;
    }

    public void setData(List<T> datas, IndexCallback<T> callback) {
        List<EntityWrapper<T>> items = new ArrayList<>();
        for (T item : datas) {
            String text = item instanceof IndexableEntity ? ((IndexableEntity) item).getFieldIndexBy() : String.valueOf(item);
            String pinyin = toPinyin(text == null ? "" : text).toUpperCase(Locale.ROOT);
            String index = !pinyin.isEmpty() && pinyin.charAt(0) >= 'A' && pinyin.charAt(0) <= 'Z'
                    ? pinyin.substring(0, 1) : "#";
            items.add(new EntityWrapper<>(index, pinyin, item));
        }
        Collections.sort(items, (x, y) -> {
            if (!x.index.equals(y.index)) {
                return x.index.equals("#") ? 1 : y.index.equals("#") ? -1 : x.index.compareTo(y.index);
            }
            return x.pinyin.compareTo(y.pinyin);
        });
        wrappers.clear();
        String last = null;
        for (EntityWrapper<T> w : items) {
            if (!w.index.equals(last)) {
                wrappers.add(new EntityWrapper<T>(w.index, w.index, null));
                last = w.index;
            }
            wrappers.add(w);
        }
        if (mInner != null) {
            mInner.notifyDataSetChanged();
        }
        if (callback != null) {
            callback.onFinished(new ArrayList<>(wrappers));
        }
    }

    private static String toPinyin(String text) {
        if (Build.VERSION.SDK_INT >= 29) {
            return Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(text).trim();
        }
        return text;
    }

    /** The adapter the layout's list shows: title and content rows from the wrappers. */
    RecyclerView.Adapter<RecyclerView.ViewHolder> inner() {
        if (mInner == null) {
            mInner = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public int getItemViewType(int position) {
                    return wrappers.get(position).isTitle() ? TYPE_TITLE : TYPE_CONTENT;
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return viewType == TYPE_TITLE ? onCreateTitleViewHolder(parent) : onCreateContentViewHolder(parent);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    final EntityWrapper<T> w = wrappers.get(position);
                    if (w.isTitle()) {
                        onBindTitleViewHolder(holder, w.getIndex());
                        return;
                    }
                    onBindContentViewHolder(holder, w.getData());
                    holder.itemView.setOnClickListener(v -> {
                        int pos = holder.getAdapterPosition();
                        if (mItemClickListener != null && pos >= 0) {
                            mItemClickListener.onItemClick(v, pos, contentPosition(pos), wrappers.get(pos).getData());
                        }
                    });
                    holder.itemView.setOnLongClickListener(v -> {
                        int pos = holder.getAdapterPosition();
                        return mItemLongClickListener != null && pos >= 0
                                && mItemLongClickListener.onItemLongClick(v, pos, contentPosition(pos), wrappers.get(pos).getData());
                    });
                }

                @Override
                public int getItemCount() {
                    return wrappers.size();
                }
            };
        }
        return mInner;
    }

    /** The position among content rows only, titles not counted. */
    int contentPosition(int position) {
        int titles = 0;
        for (int i = 0; i <= position; i++) {
            if (wrappers.get(i).isTitle()) {
                titles++;
            }
        }
        return position - titles;
    }

    /** Receives the sorted rows once setData has laid them out. */
    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View view, int originalPosition, int currentPosition, T entity);
    }

    public interface OnItemContentLongClickListener<T> {
        boolean onItemLongClick(View view, int originalPosition, int currentPosition, T entity);
    }
}
