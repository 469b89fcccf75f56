/*
 * Shows title options as text, with the checked option in bold. Each option gets a
 * TitleOptionClickListener built from this adapter and the option. setTitleListener stores the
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

public class RichTextTitleAdapter  extends CommonAdapter<TextStyleVo<String>> {

    RichTextTitleListener titleListener;

    public RichTextTitleAdapter(Context context, int layoutId, List<TextStyleVo<String>> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final TextStyleVo<String> textStyleVo, int position) {
        TextView tv_rich_title_size = holder.getView(R.id.tv_rich_title_size);
        // Setting NORMAL as well as BOLD resets recycled views that last showed a checked option.
        tv_rich_title_size.setTypeface(null,textStyleVo.isCheck() ? Typeface.BOLD : Typeface.NORMAL);
        tv_rich_title_size.setText(textStyleVo.getValue());
        // A fresh listener per bind replaces the one tied to the item this recycled view held
        // before.
        tv_rich_title_size.setOnClickListener(new TitleOptionClickListener(this,textStyleVo));
    }

    public void setTitleListener(RichTextTitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public interface RichTextTitleListener {
        void doChangeTitle(TextStyleVo<String> range);
    }

}
