/*
 * Row delegate for CategoryItem entries in a multi-type recycler list. A bind sets a check icon
 * from selectState, the name, and an arrow that shows only when the item has children. It then
 * wires two separate handlers. A tap on the check icon goes to onCategorySelectClick with the
 * bound position, and a tap anywhere else on the row goes to onCategoryItemClick. Both handlers
 * read the shared listener field at the moment of the click.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.view.dropdownmenu.submenu.vo.CategoryItem;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MenuCategoryType implements ItemViewDelegate {

    public interface OnCategoryItemClickListener {
        void onCategorySelectClick(CategoryItem item, int position);

        void onCategoryItemClick(CategoryItem item);
    }

    private Context context;
    /**
     * Package-visible for the two click handler classes; it is null until setItemClickListener is
     * called.
     */
    OnCategoryItemClickListener listener = null;

    public MenuCategoryType(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_product_classify;
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        return o instanceof CategoryItem;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        final CategoryItem item = (CategoryItem) o;
        //set checked state
        ImageView checked = (ImageView) holder.getView(R.id.img_product_category_classify_item_status);
        // selectState 0, 1 and 2 select check0, check1 and check2.
        switch (item.selectState) {
            case 0:
                checked.setImageResource(R.drawable.check0);
                break;
            case 1:
                checked.setImageResource(R.drawable.check1);
                break;
            case 2:
                checked.setImageResource(R.drawable.check2);
                break;
        }

        //check state click
        checked.setOnClickListener(new CategoryItemSelectListener(this, item, position));

        //set content
        TextView content = (TextView) holder.getView(R.id.tv_product_category_classify_item_content);
        content.setText(item.name);
        // The text colour is set again on every bind because holders are recycled between rows.
        content.setTextColor(context.getResources().getColor(R.color.form_title));

        //set arrow state
        ImageView arrow = (ImageView) holder.getView(R.id.img_product_category_classify_item_arrow);
        // GONE removes the arrow's space entirely when the item has no children.
        arrow.setVisibility(item.hasChildren ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new CategoryItemClickListener(this, item));
    }

    /**
     * 设置点击事件
     *
     * @param itemClickListener
     */
    public void setItemClickListener(OnCategoryItemClickListener itemClickListener) {
        listener = itemClickListener;
    }
}
