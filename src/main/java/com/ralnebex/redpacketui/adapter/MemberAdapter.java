package com.ralnebex.redpacketui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralnebex.redpacketsdk.bean.RPUserBean;
import com.ralnebex.redpacketui.R;
import com.ralnebex.redpacketui.utils.CircleTransform;

import java.util.ArrayList;
import java.util.List;

/**
 * The group's members, sorted by section letter, each with avatar and nickname. A tap picks the
 * member.
 */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.MemberHolder> {

    public interface DataCallback {
        void onMemberSelected(RPUserBean member, int pos);
    }

    private final Context context;
    private final ArrayList<RPUserBean> data = new ArrayList<>();
    private DataCallback dataCallback;

    public MemberAdapter(Context context) {
        this.context = context;
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    public void setData(List<RPUserBean> members) {
        data.clear();
        if (members != null) {
            data.addAll(members);
        }
        notifyDataSetChanged();
    }

    public ArrayList<RPUserBean> getData() {
        return data;
    }

    /**
     * The position of the first member whose section letter starts with letter, or -1.
     */
    public int getPositionForLetter(char letter) {
        for (int i = 0; i < data.size(); i++) {
            String sortLetters = data.get(i).sortLetters;
            if (!TextUtils.isEmpty(sortLetters) && Character.toUpperCase(sortLetters.charAt(0)) == letter) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberHolder(context);
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        final RPUserBean member = data.get(position);
        holder.name.setText(member.userNickname);
        // "none" stands for no avatar; the default one stays.
        Glide.clear(holder.avatar);
        holder.avatar.setImageResource(R.drawable.rp_avatar);
        if (!TextUtils.isEmpty(member.userAvatar) && !"none".equals(member.userAvatar)) {
            Glide.with(context).load(member.userAvatar).placeholder(R.drawable.rp_avatar)
                    .error(R.drawable.rp_avatar).transform(new CircleTransform(context)).into(holder.avatar);
        }
        final int pos = position;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataCallback != null) {
                    dataCallback.onMemberSelected(member, pos);
                }
            }
        });
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        MemberHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (12 * density + 0.5f);
            layout.setPadding(padding, padding / 2, padding, padding / 2);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            avatar = new ImageView(context);
            int size = (int) (40 * density + 0.5f);
            layout.addView(avatar, new LinearLayout.LayoutParams(size, size));
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setTextColor(Color.BLACK);
            name.setPadding(padding, 0, 0, 0);
            layout.addView(name);
        }
    }
}
