/*
 * Shows font size options as text, drawing the checked option bold. It attaches to each option a
 * SizeOptionClickListener tied to this adapter and that option. setSizeListener stores the
 * callback receiver, which RichTextBottomAdapter registers as itself.
 */
package com.dalrinor.common.richText.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.richText.model.vo.TextStyleVo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RichTextSizeAdapter extends CommonAdapter<TextStyleVo<String>> {

    RichTextSizeListener sizeListener;

    public RichTextSizeAdapter(Context context, int layoutId, List<TextStyleVo<String>> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final TextStyleVo<String> textStyleVo, int position) {
        TextView tv_rich_text_size = holder.getView(R.id.tv_rich_text_size);
        // Both typefaces are set explicitly because a recycled view may still carry the bold style
        // of a previously checked option.
        tv_rich_text_size.setTypeface(null,textStyleVo.isCheck() ? Typeface.BOLD : Typeface.NORMAL);
        holder.setText(R.id.tv_rich_text_size, textStyleVo.getValue());

        tv_rich_text_size.setOnClickListener(new SizeOptionClickListener(this,textStyleVo));
    }

    public void setSizeListener(RichTextSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    public interface RichTextSizeListener {
        public void doChangeSize(TextStyleVo<String> colorVo);
    }


}
