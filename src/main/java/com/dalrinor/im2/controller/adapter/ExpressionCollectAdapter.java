/*
 * Grid of collected expressions whose last entry, when its id is null, acts as an add cell. In
 * normal mode the add cell requests storage permission and other cells ignore taps. In select mode
 * the add cell's icon is hidden and it gets no listener; every other cell shows its selected state
 * and reports taps to the menu listener.
 */
package com.dalrinor.im2.controller.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.dalrinor.R;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.utils.ImageLoadUtils;
import com.dalrinor.im2.utils.PushUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ExpressionCollectAdapter extends CommonAdapter<DBExpression> {
    /**
     * Package-private so ExpressionAddClickListener can pass it to the permission request.
     */
    Activity activity;
    /**
     * Read when a click happens by ExpressionItemClickListener; while it is null, taps in select
     * mode do nothing.
     */
    onItemMenuClickListener menuClickListener;

    private boolean selectMode = false;

    public ExpressionCollectAdapter(Activity activity, List<DBExpression> mDatas) {
        super(activity, R.layout.item_express_collect, mDatas);
        this.activity = activity;
    }

    public interface onItemMenuClickListener {
        void onItemClick(DBExpression collection, int position);
    }

    public void setOnItemMenuClickListener(onItemMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public void setSelectMode(boolean selectMode) {
        // Takes effect only when rows are bound again, since this setter does not refresh the
        // list.
        this.selectMode = selectMode;
    }

    @Override
    protected void convert(ViewHolder holder, final DBExpression collection, final int position) {
        ImageView iconView = (ImageView) holder.getView(R.id.iv_collect);
        ImageView selectView = (ImageView) holder.getView(R.id.iv_select_coll_tag);
        holder.setIsRecyclable(false);
        String path = PushUtils.fileNameOf(collection.getFile());

        if (collection.getFile() != null) {
            ImageLoadUtils.display(activity, path, iconView);
        }

        //最后一个显示添加
        if (position == mDatas.size() - 1 && collection.getId() == null) {
            if (selectMode) {
                iconView.setVisibility(View.GONE);
                holder.getConvertView().setOnClickListener(null);
            } else {
                iconView.setVisibility(View.VISIBLE);
                iconView.setBackgroundResource(R.drawable.add_expression_normal);
                holder.getConvertView().setOnClickListener(new ExpressionAddClickListener(this));
            }
        } else {
            if (selectMode) {
                if (collection.isSelected()) {
                    selectView.setVisibility(View.VISIBLE);
                    holder.getConvertView().setSelected(true);
                } else {
                    selectView.setVisibility(View.GONE);
                    holder.getConvertView().setSelected(false);
                }

                // A new listener is attached on each bind, capturing this item and its position at
                // bind time.
                holder.getConvertView().setOnClickListener(new ExpressionItemClickListener(this, collection, position));

            } else {
                // Clearing the listener makes normal-mode taps on expressions do nothing.
                holder.getConvertView().setOnClickListener(null);
            }
        }
    }
}
