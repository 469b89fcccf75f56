/*
 * Feeds an indexed roster list, producing letter title rows and member content rows. Title rows
 * show only the index text. Content rows show the member's name, a verify button only for outer
 * entries, and a leave tag only for members who have left. A tap on the verify button goes to a
 * listener object built with the adapter and the entity, and setVerifyListener stores the
 * OnClickVerificationBtnListener on the adapter as its callback.
 */
package com.dalrinor.hr.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.hr.model.database.entity.DBRosterEntity;

@SuppressLint("InflateParams")
public class RosterAdapter extends me.yokeyword.indexablerv.IndexableAdapter<DBRosterEntity> {

    private Context context;
    OnClickVerificationBtnListener verifyListener;

    public RosterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Callback that receives the roster entity whose verify button was used.
     */
    public interface OnClickVerificationBtnListener {
        public void onClick(DBRosterEntity entity);
    }

    public void setVerifyListener(OnClickVerificationBtnListener listener) {
        verifyListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // Inflated against the parent with attachToRoot false, so the item keeps its layout params
        // while the RecyclerView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_view_content, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_index_view_title, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String title) {//初始化标题
        ((TitleViewHolder) holder).indexText.setText(title);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, DBRosterEntity item) {
        ContentViewHolder entityHolder = (ContentViewHolder) holder;
        // Both flags are applied in both directions on every bind, because a holder can be
        // recycled between outer and inner members or between current and departed ones.
        if (item.isOuter()) {
            entityHolder.verifyButton.setVisibility(View.VISIBLE);
        } else {
            entityHolder.verifyButton.setVisibility(View.GONE);
        }
        if (item.isLeaved()) {
            entityHolder.leaveTag.setVisibility(View.VISIBLE);
        } else {
            entityHolder.leaveTag.setVisibility(View.GONE);
        }
        entityHolder.nameText.setText(item.getUsername());
        // A new listener on every bind ties the button to this item, not to the one the holder
        // showed before.
        entityHolder.verifyButton.setOnClickListener(new RosterClickListener(this, item));
    }

    private class ContentViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView leaveTag;
        Button verifyButton;


        ContentViewHolder(View itemView) {
            super(itemView);
            nameText = ((TextView) itemView.findViewById(R.id.index_content_name));
            leaveTag = ((TextView) itemView.findViewById(R.id.leave_tag));
            verifyButton = ((Button) itemView.findViewById(R.id.verificationBtn));

        }
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView indexText;

        TitleViewHolder(View itemView) {
            super(itemView);
            indexText = ((TextView) itemView.findViewById(R.id.tv_index));
        }
    }


}
