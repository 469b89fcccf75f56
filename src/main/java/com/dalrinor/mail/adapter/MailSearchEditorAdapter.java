/*
 * RecyclerView adapter for the search editor's list of FolderSwitcher rows. Each row shows its
 * title, a tag when isCurrentUserOrg is true, and a check icon showing whether
 * MailSearchEditorManager already holds its relation id and type. The list is kept by reference,
 * so callers change it and then call update() to redraw.
 */
package com.dalrinor.mail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.mail.bean.FolderSwitcher;
import com.dalrinor.mail.manager.MailSearchEditorManager;

import java.util.ArrayList;
import java.util.List;

public class MailSearchEditorAdapter extends RecyclerView.Adapter<MailSearchEditorAdapter.ViewHolder> {

    private Context context;
    /**
     * The constructor replaces this with the caller's list, kept by reference and not copied; a
     * null list would make getItemCount throw.
     */
    private List<FolderSwitcher> folders = new ArrayList<>();

    public MailSearchEditorAdapter(Context context, List<FolderSwitcher> folderList) {
        this.context = context;
        this.folders = folderList;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public void update() {
        notifyDataSetChanged();
    }

    /**
     * Package-private helpers that swap a row's check icon; onBindViewHolder picks one from the
     * manager's state.
     */
    final void showUnselected(ViewHolder holder) {
        holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.weixuan));
    }

    final void showSelected(ViewHolder holder) {
        holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.selected));
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FolderSwitcher bean = folders.get(position);

        //联系人或邮箱名字
        holder.nameText.setText(bean.getTitle());

        //是否需要展示默认邮箱标签
        if (bean.isCurrentUserOrg()) {
            holder.orgText.setVisibility(View.VISIBLE);
        } else {
            holder.orgText.setVisibility(View.GONE);
        }

        // 是否被选中
        if (MailSearchEditorManager.getInstance().hasRelation(bean.getRelationId(), bean.getType())) {
            showSelected(holder);
        } else {
            //显示象圈
            showUnselected(holder);
        }

        //联系人或邮箱的点击事件
        holder.itemView.setOnClickListener(new SearchEditorClickListener(this, bean, holder));
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        View rootView = null;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_mail_search_editor, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameText, orgText;
        private ImageView checkIcon;
        private View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            checkIcon = (ImageView) itemView.findViewById(R.id.img_check);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            orgText = (TextView) itemView.findViewById(R.id.current_org);
        }
    }
}
