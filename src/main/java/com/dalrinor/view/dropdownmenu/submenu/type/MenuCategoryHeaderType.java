/*
 * Row delegate for category header items in a multi-type recycler list. Each bind shows the
 * category's name, or a fixed label when the id is 0, and colours the text by the item's selected
 * flag. It hides the arrow on the first row and attaches a CategoryHeaderClickListener. That
 * listener reports the category id and position to whatever was set through setItemClickListener.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.product.manager2.ProductManager;
import com.dalrinor.view.dropdownmenu.submenu.vo.CategoryHeaderItem;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class MenuCategoryHeaderType implements ItemViewDelegate {

    public interface OnCategoryHeaderItemClickListener {
        void onCategoryHeaderItemClick(long categoryId, int item);
    }

    private Context context;
    /**
     * Package-visible so that CategoryHeaderClickListener can read it at click time; it stays null
     * until setItemClickListener is called.
     */
    OnCategoryHeaderItemClickListener listener = null;

    public MenuCategoryHeaderType(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_product_classify_header;
    }

    @Override
    public boolean isForViewType(Object o, int position) {
        return o instanceof CategoryHeaderItem;
    }

    @Override
    public void convert(ViewHolder holder, Object o, int position) {
        final CategoryHeaderItem item = (CategoryHeaderItem) o;

        TextView content = (TextView) holder.getView(R.id
                .tv_product_category_classify_header_item_content);

        // Id 0 takes the fixed label without a lookup. Any other id is loaded through
        // ProductManager.loadCategory, and getName is called on the result.
        String title = item.categoryId == 0L ? "全部分类" : ProductManager.getInstance().loadCategory(item
                .categoryId).getName();
        //set content
        content.setText(title);
        //set color
        content.setTextColor(context.getResources().getColor(item.selected ? R.color.titlebar_bg_color :
                R.color.form_title));

        //set arrow number 4
        ImageView imageView = holder.getView(R.id.img_product_category_classify_header_item_arrow);
        // INVISIBLE rather than GONE keeps the arrow's space, so the first row lines up with the
        // others.
        imageView.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);

        holder.itemView.setOnClickListener(new CategoryHeaderClickListener(this, item, position));
    }

    /**
     * 设置点击事件
     *
     * @param itemClickListener
     */
    public void setItemClickListener(OnCategoryHeaderItemClickListener
                                             itemClickListener) {
        listener = itemClickListener;
    }
}
