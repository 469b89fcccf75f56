package com.ralnebex.redpacketui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnebex.redpacketsdk.bean.RedPacketInfo;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.utils.CircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * A red packet list of RedPacketInfo rows, each shown by its itemType: a head row first
 * (itemType 0), the rows after it, and while a page loads a footer row (itemType 2). The subclass
 * makes and fills the head and the other rows.
 */
public abstract class PacketListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_HEAD = 0;
    protected static final int TYPE_FOOTER = 2;

    protected final Context context;
    private final List<RedPacketInfo> items = new ArrayList<>();

    protected PacketListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Puts the head row first, replacing the one shown.
     */
    public void setHeadInfo(RedPacketInfo headInfo) {
        headInfo.itemType = TYPE_HEAD;
        if (!items.isEmpty() && items.get(0).itemType == TYPE_HEAD) {
            items.set(0, headInfo);
            notifyItemChanged(0);
        } else {
            items.add(0, headInfo);
            notifyItemInserted(0);
        }
    }

    public void addList(List<RedPacketInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addItem(RedPacketInfo info) {
        items.add(info);
        notifyItemInserted(items.size() - 1);
    }

    public void removeItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return centredRow(new ProgressBar(context));
        }
        return createHolder(viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind(holder, items.get(position));
    }

    /** The holder of a row of another type than the footer. */
    protected abstract RecyclerView.ViewHolder createHolder(int viewType);

    protected abstract void bind(RecyclerView.ViewHolder holder, RedPacketInfo info);

    /** A full-width row with the view in its middle. */
    protected RecyclerView.ViewHolder centredRow(View view) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        int padding = dp(context, 12);
        row.setPadding(padding, padding, padding, padding);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(view);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    protected void loadAvatar(String url, ImageView view) {
        Glide.clear(view);
        view.setImageResource(R.drawable.rp_avatar);
        if (!TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).placeholder(R.drawable.rp_avatar)
                    .error(R.drawable.rp_avatar).transform(new CircleTransform(context)).into(view);
        }
    }

    protected static TextView text(Context context, float sp, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    protected static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
