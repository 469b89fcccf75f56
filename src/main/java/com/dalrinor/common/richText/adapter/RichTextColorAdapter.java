/*
 * Lists colour options as filled circles. On each bind it attaches to every circle a
 * ColorOptionClickListener built from this adapter and that option. setColorListener stores the
 * callback receiver, which RichTextBottomAdapter registers as itself.
 */
package com.dalrinor.common.richText.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;

import com.dalrinor.R;
import com.dalrinor.common.richText.model.vo.TextStyleVo;
import com.dalrinor.core.views.CircleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RichTextColorAdapter extends CommonAdapter<TextStyleVo<Integer>> {
    RichTextColorListener colorListener;

    public RichTextColorAdapter(Context context, int layoutId, List<TextStyleVo<Integer>> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final TextStyleVo<Integer> textStyleVo, int position) {
        CircleImageView iv_rich_color_size = holder.getView(R.id.iv_rich_color_size);

        // Here the option value is treated as a colour resource id and resolved against the row's
        // context; an id that names no colour resource makes getColor throw.
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(holder.getConvertView().getContext(), textStyleVo.getValue()));
        iv_rich_color_size.setImageDrawable(colorDrawable);

        // A new listener is attached on every bind, replacing the one left by the item the
        // recycled view showed before.
        iv_rich_color_size.setOnClickListener(new ColorOptionClickListener(this,textStyleVo));
    }

    public void setColorListener(RichTextColorListener colorListener) {
        this.colorListener = colorListener;
    }

    public interface RichTextColorListener {
        public void doChangeColor(TextStyleVo<Integer> colorVo);
    }

}
