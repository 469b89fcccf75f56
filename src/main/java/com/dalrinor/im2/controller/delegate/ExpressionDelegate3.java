/*
 * Binds one cell of the custom expression grid in the emoji panel. isForViewType decides which
 * DBExpression items use this cell layout. convert sets the cell height to half the pager height,
 * then either loads the expression's image and title or shows the add background when the item has
 * no id. The height comes from the shared EmojiPanelHelper instance, so every cell follows the
 * panel's current pager height.
 */
package com.dalrinor.im2.controller.delegate;

import app.recycler.base.ViewHolder2;
import app.recycler.base.delegate.ItemViewDelegate;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.database.chat.entity.DBExpression;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.ImageLoadUtils;
import com.dalrinor.im2.utils.PushUtils;
import com.dalrinor.im2.utils.tools.EmojiPanelHelper;

public class ExpressionDelegate3 implements ItemViewDelegate<DBExpression> {

    private Activity activity;
    private String sessionId = IMChatManager.getInstance().getSessionId();
    private final EmojiPanelHelper sizeHelper;

    public ExpressionDelegate3(Activity activity) {
        this.activity = activity;
        this.sizeHelper = EmojiPanelHelper.getInstance();
    }

    @Override
    public boolean isForViewType(DBExpression item, int position) {
        // An item matches when it has a file or when isDisplayable holds; for example, a non-emoji
        // item with neither a file nor an id still matches through isDisplayable.
        return item.getFile() != null || isDisplayable(item);
    }

    private boolean isDisplayable(DBExpression item) {
        // True for any non-emoji item; for an emoji item, true only when both the id and the file
        // are null.
        return !item.isEmoji() || !(item.getId() != null || item.getFile() != null);
    }

    @Override
    public void convert(ViewHolder2 holder, DBExpression item, int position) {
        LinearLayout linear_layout = (LinearLayout) holder.getView(R.id.linear);
        ViewGroup.LayoutParams linear_layout_params = linear_layout.getLayoutParams();
        // Half the pager height; for example, a 600 px pager gives 300 px cells.
        int height = sizeHelper.getPagerHeight() / 2;
        linear_layout_params.height = height;
        linear_layout.setLayoutParams(linear_layout_params);
        ImageView iv_custom_express = (ImageView) holder.getView(R.id.iv_custom_express);
        TextView iv_custom_title = (TextView) holder.getView(R.id.iv_custom_title);
        // The id decides the branch, not the file, so an item with an id always goes through image
        // loading.
        if (item.getId() != null) {
            String url = item.getFile();
            String fileName = PushUtils.fileNameOf(url);
            // Clears an add background left on a recycled cell before the image is shown.
            iv_custom_express.setBackgroundResource(0);
            ImageLoadUtils.displayImageOnly(activity, fileName, iv_custom_express);
            iv_custom_title.setText(item.getTitle());
        } else {
            // Clears the image and title so a recycled cell does not keep the previous expression.
            iv_custom_express.setImageDrawable(null);
            iv_custom_title.setText("");
            iv_custom_express.setBackgroundResource(R.drawable.im_express_add_bg);
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_im_custom_express;
    }
}
