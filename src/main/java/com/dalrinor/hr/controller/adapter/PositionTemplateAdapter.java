/*
 * Supplies an adapter view of position templates, each showing its name, a thumbnail loaded by
 * Glide, and a border whose selected state marks the chosen template. selectedPosition holds that
 * choice: setSelectedPosition changes it, and getView compares each row against it. A tap goes to
 * a listener object built with the adapter, the row's holder and its position, and a long tap goes
 * to one built with the template. openPreview opens the template image full screen through
 * ShowBigPictureActivity.
 */
package com.dalrinor.hr.controller.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalrinor.R;
import com.dalrinor.hr.model.bean.PositionTemplate;
import com.dalrinor.im2.controller.activity.ShowBigPictureActivity;

import java.util.ArrayList;
import java.util.List;

public class PositionTemplateAdapter extends BaseAdapter {
    List<PositionTemplate> templates = new ArrayList<>();
    /**
     * null means no template is selected; otherwise the field holds a row position.
     */
    Integer selectedPosition = null;
    onItemClickListener itemClickListener;
    private Context context;

    public PositionTemplateAdapter(Context context, List<PositionTemplate> templates) {
        this.context = context;
        this.templates = templates;
    }

    @Override
    public int getCount() {
        return templates.size();
    }

    @Override
    public Object getItem(int position) {
        return templates.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TemplateViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hr_position_template, null);
            holder = new TemplateViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TemplateViewHolder) convertView.getTag();
        }
        final PositionTemplate template = templates.get(position);
        // Concatenation with an empty string turns a null name into the text "null" instead of
        // throwing.
        holder.describeText.setText("" + template.getName());

        // The null check comes first because comparing the Integer with an int unboxes it; with
        // selectedPosition 2, only row 2 gets a selected border.
        if (selectedPosition != null && selectedPosition == position) {
            holder.borderImage.setSelected(true);
        } else {
            holder.borderImage.setSelected(false);
        }

        DrawableTypeRequest thumbnailRequest = Glide.with(context).load(template.getImage_url());
        // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, so later binds of the
        // same URL can be served from it.
        thumbnailRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        thumbnailRequest.into(holder.templateImage);

        //单击模板位置变换背景
        convertView.setOnClickListener(new PositionTemplateClickListener(this, holder, position));

        convertView.setOnLongClickListener(new PositionTemplateLongClickListener(this, template));

        return convertView;
    }


    public void setItemClickListener(onItemClickListener listener) {
        this.itemClickListener = listener;
    }


    /**
     * Builds a one-element URL list and opens it at index 0; context must be an Activity, or the
     * cast throws ClassCastException.
     */
    void openPreview(PositionTemplate template) {
        List<String> urls = new ArrayList<String>();
        urls.add(template.getImage_url());
        ShowBigPictureActivity.start((Activity) context, urls, 0);
    }

    /**
     * Only stores the value; the borders change once the rows are bound again, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(Integer selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    class TemplateViewHolder {

        ImageView templateImage;
        ImageView borderImage;
        TextView describeText;


        public TemplateViewHolder(View view) {
            templateImage = (ImageView) view.findViewById(R.id.iv_template);
            borderImage = (ImageView) view.findViewById(R.id.iv_border);
            describeText = (TextView) view.findViewById(R.id.tv_describe);
        }
    }

    /**
     * Callback stored by setItemClickListener; it receives the tapped view and the row position.
     */
    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }
}
