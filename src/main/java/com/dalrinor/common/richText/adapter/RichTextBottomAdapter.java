/*
 * Drives a rich-text style toolbar whose state lives in the first TextStyleDto of the adapter's
 * data, so the list must hold at least one item. convert binds the row's views through
 * ButterKnife, which also wires their clicks to the toggle and panel methods here, and then
 * applyStyle copies the DTO into labels and button states. Title, size and colour choices come
 * back from three option adapters through doChangeTitle, doChangeSize and doChangeColor. Each
 * change writes the DTO, refreshes the views and hands the DTO to the TextStyleListener.
 */
package com.dalrinor.common.richText.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.common.richText.model.dto.TextStyleDto;
import com.dalrinor.common.richText.model.vo.RichTextDataFactory;
import com.dalrinor.common.richText.model.vo.TextStyleVo;
import com.dalrinor.core.views.CircleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class RichTextBottomAdapter extends CommonAdapter<TextStyleDto> implements RichTextColorAdapter.RichTextColorListener, RichTextSizeAdapter.RichTextSizeListener, RichTextTitleAdapter.RichTextTitleListener {
    /**
     * These option lists are handed to the option adapters in initAdapters; check flags are set on
     * their elements before the owning adapter is redrawn.
     */
    private List<TextStyleVo<String>> titleList = RichTextDataFactory.factoryRichTitle();
    private List<TextStyleVo<Integer>> colorList = RichTextDataFactory.factoryRichColorSize();
    private List<TextStyleVo<String>> sizeList = RichTextDataFactory.factoryRichTextSize();

    /**
     * The view fields are filled by RichTextBottomAdapter_ViewBinding on each convert and nulled
     * by its unbind; the handlers below dereference them, so they must run only while a row is
     * bound.
     */
    LinearLayout ll_rich_text_title_panel;
    RecyclerView rv_rich_title_size;
    TextView tv_rich_text_size;
    LinearLayout ll_rich_text_color_panel;
    RecyclerView rv_rich_color_size;
    CircleImageView iv_rich_color_size;
    LinearLayout ll_rich_text_size_panel;
    RecyclerView rv_rich_text_size;
    TextView tv_rich_title_size;

    ImageView iv_rich_text_bold;
    ImageView iv_rich_text_italic;
    ImageView iv_rich_text_underline;
    ImageView iv_rich_text_order;
    ImageView iv_rich_text_num;
    ImageView iv_rich_text_left;
    ImageView iv_rich_text_right;

    private LinearLayoutManager titleLayoutManager;
    private RichTextTitleAdapter titleAdapter;
    private GridLayoutManager colorLayoutManager;
    private RichTextColorAdapter colorAdapter;
    private LinearLayoutManager sizeLayoutManager;
    private RichTextSizeAdapter sizeAdapter;

    private TextStyleListener listener;

    public RichTextBottomAdapter(Context context, List<TextStyleDto> datas) {
        super(context, R.layout.view_rich_style, datas);
        initAdapters(context);
    }

    @Override
    protected void convert(ViewHolder holder, TextStyleDto styleDto, int position) {
        // Binding on every convert points the view fields at this row's views and attaches fresh
        // click listeners, so applyStyle can write through them; with several rows, the fields
        // hold the views of the row bound last.
        ButterKnife.bind(this, holder.getConvertView());
        applyStyle(styleDto);
    }

    // order mode 0/1 selects the order/num button, align mode 0/1 the left/right button; 2 selects neither
    public void refreshModeViews() {
        System.out.println(getDatas().get(0));
        iv_rich_text_order.setSelected(getDatas().get(0).getTextOrderMode() == 0);
        iv_rich_text_num.setSelected(getDatas().get(0).getTextOrderMode() == 1);
        iv_rich_text_left.setSelected(getDatas().get(0).getTextAlignMode() == 0);
        iv_rich_text_right.setSelected(getDatas().get(0).getTextAlignMode() == 1);
    }

    //颜色框监听
    @Override
    public void doChangeColor(TextStyleVo<Integer> colorStyle) {
        // Clearing all entries first leaves at most one colour checked; when applyStyle passes a
        // new entry that is not in colorList, every list entry ends unchecked.
        clearChecks(colorList);
        colorStyle.setCheck(true);
        colorAdapter.notifyDataSetChanged();

        // The value is used directly as a colour int for the preview circle and is stored
        // unchanged as the DTO's text colour.
        ColorDrawable colorDrawable = new ColorDrawable(colorStyle.getValue());
        iv_rich_color_size.setImageDrawable(colorDrawable);
        getDatas().get(0).setTextColor(colorStyle.getValue());
        notifyStyleChanged();
    }

    //文本框大小怪监听
    @Override
    public void doChangeSize(TextStyleVo<String> sizeStyleVo) {
        clearChecks(sizeList);
        sizeStyleVo.setCheck(true);
        sizeAdapter.notifyDataSetChanged();

        // Example: value "18" shows "18px" and sets font size 18; a value that is not a decimal
        // integer makes parseInt throw NumberFormatException.
        tv_rich_text_size.setText(sizeStyleVo.getValue() + "px");
        getDatas().get(0).setFontSize(Integer.parseInt(sizeStyleVo.getValue()));
        notifyStyleChanged();
    }

    //标题框监听
    @Override
    public void doChangeTitle(TextStyleVo<String> titleStyleVo) {
        clearChecks(titleList);
        titleStyleVo.setCheck(true);
        titleAdapter.notifyDataSetChanged();

        tv_rich_title_size.setText(titleStyleVo.getValue());
        // The label shows the entry's value, while the DTO keeps the entry's id, which findById
        // matches on the next applyStyle.
        getDatas().get(0).setTitle(titleStyleVo.getId());
        notifyStyleChanged();
    }


    public void iv_rich_text_bold() {
        // The flag on the DTO is flipped first and the button then mirrors the new value, keeping
        // the two in step.
        getDatas().get(0).setBold(!getDatas().get(0).isBold());
        iv_rich_text_bold.setSelected(getDatas().get(0).isBold());
        notifyStyleChanged();
    }

    public void iv_rich_text_italic() {
        getDatas().get(0).setItalic(!getDatas().get(0).isItalic());
        iv_rich_text_italic.setSelected(getDatas().get(0).isItalic());
        notifyStyleChanged();
    }

    public void iv_rich_text_underline() {
        getDatas().get(0).setUnderline(!getDatas().get(0).isUnderline());
        iv_rich_text_underline.setSelected(getDatas().get(0).isUnderline());
        notifyStyleChanged();
    }

    // switches to order mode 0, or to 2 when mode 0 is already set
    public void iv_rich_text_order() {
        boolean selected = (getDatas().get(0).getTextOrderMode() == 1 || getDatas().get(0).getTextOrderMode() == 2);
        getDatas().get(0).setTextOrderMode(selected ? 0 : 2);
        refreshModeViews();
        notifyStyleChanged();
    }

    // switches to order mode 1, or to 2 when mode 1 is already set
    public void iv_rich_text_num() {
        // Example: from mode 0, a tap sets 1 and selects only the num button; a second tap sets 2
        // and deselects both.
        boolean selected = (getDatas().get(0).getTextOrderMode() == 0 || getDatas().get(0).getTextOrderMode() == 2);
        getDatas().get(0).setTextOrderMode(selected ? 1 : 2);
        refreshModeViews();
        notifyStyleChanged();
    }

    // switches to align mode 0, or to 2 when mode 0 is already set
    public void iv_rich_text_left() {
        boolean selected = (getDatas().get(0).getTextAlignMode() == 1 || getDatas().get(0).getTextAlignMode() == 2);
        getDatas().get(0).setTextAlignMode(selected ? 0 : 2);
        refreshModeViews();
        notifyStyleChanged();
    }

    // switches to align mode 1, or to 2 when mode 1 is already set
    public void iv_rich_text_right() {
        boolean selected = (getDatas().get(0).getTextAlignMode() == 0 || getDatas().get(0).getTextAlignMode() == 2);
        getDatas().get(0).setTextAlignMode(selected ? 1 : 2);
        refreshModeViews();
        notifyStyleChanged();
    }

    //颜色文字大小面板
    public void rl_rich_text_title_panel() {
        // Layout manager and adapter are attached only when the panel is GONE and about to be
        // shown; an INVISIBLE panel becomes visible without this step.
        if (ll_rich_text_title_panel.getVisibility() == View.GONE) {
            rv_rich_title_size.setLayoutManager(titleLayoutManager);
            rv_rich_title_size.setAdapter(titleAdapter);
        }
        toggleVisibility(ll_rich_text_title_panel);
    }

    public void rl_rich_text_color_panel() {
        if (ll_rich_text_color_panel.getVisibility() == View.GONE) {
            rv_rich_color_size.setLayoutManager(colorLayoutManager);
            rv_rich_color_size.setAdapter(colorAdapter);
        }
        toggleVisibility(ll_rich_text_color_panel);
    }

    public void rl_rich_text_size_panel() {
        if (ll_rich_text_size_panel.getVisibility() == View.GONE) {
            rv_rich_text_size.setLayoutManager(sizeLayoutManager);
            rv_rich_text_size.setAdapter(sizeAdapter);
        }
        toggleVisibility(ll_rich_text_size_panel);
    }

    //根据第一个位置 来初始一个文字大小 一个标题值
    private void applyStyle(TextStyleDto styleDto) {
        // Example: a font size of 15 with no "15" option selects the first size option, and
        // doChangeSize then overwrites the DTO's font size with that option's value; each doChange
        // call also notifies the listener.
        TextStyleVo<String> sizeVo = findByValue(String.valueOf(styleDto.getFontSize()), sizeList);
        doChangeSize(sizeVo);
        TextStyleVo titleVo = findById(styleDto.getTitle(), titleList);
        doChangeTitle(titleVo);

        // With a text colour of 0, the preview and colour checks are left untouched and no colour
        // change is reported.
        if (styleDto.getTextColor() != 0) {
            doChangeColor(new TextStyleVo<Integer>(styleDto.getTextColor(), true));
        }

        iv_rich_text_bold.setSelected(styleDto.isBold());
        iv_rich_text_italic.setSelected(styleDto.isItalic());
        iv_rich_text_underline.setSelected(styleDto.isUnderline());
        refreshModeViews();
    }

    public void notifyStyleChanged() {
        TextStyleListener listener = this.listener;
        if (listener != null) {
            listener.textStyleChange(getDatas().get(0));
        }
    }

    private void toggleVisibility(View view) {
        // Only VISIBLE goes to GONE; both GONE and INVISIBLE become VISIBLE.
        view.setVisibility(view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void initAdapters(Context context) {
        //title面板
        titleLayoutManager = new LinearLayoutManager(context);
        titleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Colours go in a vertical grid of six columns, while titles and sizes scroll
        // horizontally.
        colorLayoutManager = new GridLayoutManager(context, 6, GridLayoutManager.VERTICAL, false);
        sizeLayoutManager = new LinearLayoutManager(context);
        sizeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Registering this adapter as each option adapter's listener routes option taps to the
        // doChange methods.
        titleAdapter = new RichTextTitleAdapter(context, R.layout.item_rich_title_size, titleList);
        titleAdapter.setTitleListener(this);
        sizeAdapter = new RichTextSizeAdapter(context, R.layout.item_rich_text_size, sizeList);
        sizeAdapter.setSizeListener(this);
        colorAdapter = new RichTextColorAdapter(context, R.layout.item_rich_color_size, colorList);
        colorAdapter.setColorListener(this);
    }

    /**
     * The raw list serves both the String and the Integer option lists; every element must be a
     * TextStyleVo or the cast throws.
     */
    private void clearChecks(List list) {
        for (int i = 0; i < list.size(); i++) {
            ((TextStyleVo) list.get(i)).setCheck(false);
        }
    }

    /**
     * Clears all checks, then returns the first entry whose value matches under TextUtils.equals;
     * with no match it returns the first element, so an empty list throws
     * IndexOutOfBoundsException.
     */
    private TextStyleVo findByValue(String value, List<TextStyleVo<String>> list) {
        clearChecks(list);
        for (int i = 0; i < list.size(); i++) {
            TextStyleVo<String> valueVo = list.get(i);
            if (TextUtils.equals(valueVo.getValue(), value)) {
                return valueVo;
            }
        }
        return list.get(0);
    }

    /**
     * Works like findByValue but compares ids; when ids repeat, the earliest entry wins.
     */
    private TextStyleVo findById(int id, List<TextStyleVo<String>> list) {
        clearChecks(list);
        for (int i = 0; i < list.size(); i++) {
            TextStyleVo<String> valueVo = list.get(i);
            if (valueVo.getId() == id) {
                return valueVo;
            }
        }
        return list.get(0);
    }

    public void setTextStyleListener(TextStyleListener listener) {
        this.listener = listener;
    }

    public interface TextStyleListener {
        void textStyleChange(TextStyleDto textStyleDto);
    }
}
