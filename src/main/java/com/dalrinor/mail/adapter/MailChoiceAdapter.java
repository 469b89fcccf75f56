package com.dalrinor.mail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;

public class MailChoiceAdapter extends RecyclerView.Adapter<MailChoiceAdapter.ViewHolder> {
    /**
     * Stays null until setOnItemClickListener is called.
     */
    MyItemClickListener itemClickListener;
    private Context context;
    private String[] labels;

    public MailChoiceAdapter(String[] labels, Context context) {
        this.labels = labels;
        this.context = context;
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return labels.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions 0 to 4 pair the label at that index with a fixed icon, so labels must be in
        // the order this switch expects; positions above 4 get no icon and no label text.
        switch (position) {
            case 0:
                holder.iconBackground.setBackgroundResource(R.drawable.icon_email_1);
                holder.nameText.setText(labels[position]);
                break;
            case 1:
                holder.iconBackground.setBackgroundResource(R.drawable.icon_tencent);
                holder.nameText.setText(labels[position]);
                break;
            case 2:
                holder.iconBackground.setBackgroundResource(R.drawable.icon_163email);
                holder.nameText.setText(labels[position]);
                break;
            case 3:
                holder.iconBackground.setBackgroundResource(R.drawable.icon_126email);
                holder.nameText.setText(labels[position]);
                break;
            case 4:
                holder.iconBackground.setBackgroundResource(R.drawable.icon_others);
                holder.nameText.setText(labels[position]);
                break;
        }

        // A new listener is made on every bind and captures this holder and position.
        holder.itemView.setOnClickListener(new ChoiceClickListener(this, holder, position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        View rootView = null;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_mail2_boxlist, parent, false);
        return new ViewHolder(rootView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so holders are never shared
        // between positions, even though every type inflates the same layout.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        private ImageView icon, iconBackground;
        private TextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;

            // icon and iconBackground both look up R.id.icon_img, so they refer to the same
            // ImageView.
            icon = (ImageView) itemView.findViewById(R.id.icon_img);
            iconBackground = (ImageView) itemView.findViewById(R.id.icon_img);
            nameText = (TextView) itemView.findViewById(R.id.name_text);
        }
    }

    /**
     * Callback type for the itemClickListener field, taking the clicked view and its position.
     */
    public interface MyItemClickListener {
        void onItemClick(View v, int pos);
    }
}
