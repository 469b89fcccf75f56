/*
 * Row type for single-choice options. Each SubMenuBean row shows a title, a check mark when its
 * value matches the one stored under its key, and optional tag icons. A tap goes through
 * OptionClickListener, which stores or removes the value and reloads the view, so every check mark
 * is redrawn from the stored value.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrinor.R;
import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.model.vo.TagsModel;
import com.dalrinor.crm2.sale.utils.TagLayoutUtils;
import com.dalrinor.view.dropdownmenu.submenu.utils.MenuUtils;
import com.dalrinor.view.dropdownmenu.submenu.view.MenuView;
import com.dalrinor.view.dropdownmenu.submenu.vo.SubMenuBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceMenuType extends BaseMenuType implements ItemViewDelegate<Object> {

    public SingleChoiceMenuType(MenuView menuView) {
        super(menuView);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.tab_item_single_menu;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int pos) {
        if (o instanceof SubMenuBean) {
            SubMenuBean item = (SubMenuBean) o;
            holder.setText(R.id.tv_tab_text, item.getTitle());

            // A title colour of 0 means none was set, so the black resource is used. Setting a
            // colour on every bind stops recycled rows from keeping another row's colour.
            if(item.getTitleColor() != 0){
                holder.setTextColor(R.id.tv_tab_text,item.getTitleColor());
            }else{
                holder.setTextColor(R.id.tv_tab_text,holder.getConvertView().getContext().getResources().getColor(R.color.black));
            }

            ImageView imageView = (ImageView) holder.getView(R.id.iv_tab_image);
            // Hidden first so that a recycled row shows the mark only when the checks below call
            // for it.
            imageView.setVisibility(View.INVISIBLE);


            Object saveObject = getValueForKey(item.getKey());
            if (saveObject != null) {
                // Comparing string forms lets values of different numeric types match, for example
                // a stored Integer 3 and a Long value 3.
                if (saveObject.toString().equals(item.getValue().toString())) {
                    imageView.setVisibility(View.VISIBLE);
                }
            } else {
                // With nothing stored, the option with a negative value (the one that clears the
                // key) is shown checked, so it acts as the default.
                if (item.getValue() < 0L) {
                    imageView.setVisibility(View.VISIBLE);
                }
            }

            holder.getConvertView().setOnClickListener(new OptionClickListener(this, item));

            List<TagsModel> tagsModels = toTagsModels(item);
            if (ListUtils.isEmpty(tagsModels)) {
                holder.getView(R.id.lly_menu_tags).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.lly_menu_tags).setVisibility(View.VISIBLE);
                TagLayoutUtils.renderTagIcons(tagsModels, (LinearLayout) holder.getView(R.id.lly_menu_tags));
            }
        }
    }


    /**
     * Builds one TagsModel per tag id. A null item or an empty id list gives an empty list, which
     * hides the tag layout.
     */
    private List<TagsModel> toTagsModels(SubMenuBean item) {
        List<TagsModel> tagsModels = new ArrayList<>();
        if (item != null && ! ListUtils.isEmpty(item.getTagIds())) {
            for (Integer tagsId: item.getTagIds()) {
                TagsModel tagsModel = new TagsModel(tagsId.intValue());
                tagsModels.add(tagsModel);
            }
        }
        return tagsModels;
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        // Claims only SubMenuBean rows whose input type string equals the check filter constant.
        return o instanceof SubMenuBean && ((SubMenuBean) o).getInputType().equals(MenuUtils.SubMenuFilterInputType.FILTER_INPUT_TYPE_CHECK.toString());
    }
}
