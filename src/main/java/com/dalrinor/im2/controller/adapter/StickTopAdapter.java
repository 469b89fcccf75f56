/*
 * Pager adapter that shows pinned items, one page each. instantiateItem inflates the page,
 * bindItem fills the type icon, label, content and time, and a user lookup fills the sender name
 * later. Each page's inner layout gets a click listener that holds the item. getItemPosition
 * returns POSITION_NONE so that every page is rebuilt when the data changes. cancelStick2 asks
 * IMChatManager to unpin an item and hands the result to TopThreeOpenListener.
 */
package com.dalrinor.im2.controller.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.http.response.TopThreeResponse;
import com.dalrinor.im2.model.socket.IMChatManager;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 置顶适配器
 */
public class StickTopAdapter extends PagerAdapter {
    private LinearLayout container;
    Context context;
    private List<TopThreeResponse> topItems = new ArrayList<TopThreeResponse>();
    /**
     * Created with the item count as its starting capacity. instantiateItem checks it first and
     * inflates a new page if it has no view for that position.
     */
    private SparseArray<View> viewCache;
    /**
     * Set through setCancelStickListener. It is package-private, so other classes in this package
     * can reach it.
     */
    OnCancelStickListener cancelStickListener;

    public interface OnCancelStickListener {
        void onCancel();
    }

    public StickTopAdapter(List<TopThreeResponse> items,
                           Context context, LinearLayout container) {
        super();

        topItems = items;
        // items must not be null, since size() is called on it here.
        viewCache = new SparseArray<View>(topItems.size());
        this.context = context;
        this.container = container;
    }

    @Override
    public int getCount() {
        return topItems.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so a key belongs to a view only
        // when they are the same object.
        return arg0 == arg1;
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View contentView = null;
        contentView = viewCache.get(position);
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.fragment_im_expand, null);
        }
        // position must be below getCount(), or get throws IndexOutOfBoundsException.
        TopThreeResponse item = topItems.get(position);

        TextView tv_imExpand_senderName = (TextView) contentView
                .findViewById(R.id.tv_imExpand_senderName);
        TextView tv_type = (TextView) contentView.findViewById(R.id.tv_type);
        TextView tv_imExpand_sendContent = (TextView) contentView
                .findViewById(R.id.tv_imExpand_sendContent);
        TextView tv_imExpand_sendTime = (TextView) contentView
                .findViewById(R.id.tv_imExpand_sendTime);
        ImageView develop_icon = (ImageView) contentView
                .findViewById(R.id.develop_icon);
        LinearLayout lly = (LinearLayout) contentView
                .findViewById(R.id.lly_container);

        bindItem(item, develop_icon, tv_type, tv_imExpand_senderName,
                tv_imExpand_sendContent, tv_imExpand_sendTime);

        // The click is attached to the inner layout and carries this page's item.
        lly.setOnClickListener(new StickTopItemClickListener(this, item));

        // The page must be added to the pager's container before it is returned. destroyItem
        // removes it again by the same view.
        container.addView(contentView);
        return contentView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setCancelStickListener(OnCancelStickListener listener) {
        this.cancelStickListener = listener;
    }


    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE for every page makes the pager rebuild all pages on
        // notifyDataSetChanged, so a changed list is redrawn.
        return POSITION_NONE;
    }

    private void bindItem(TopThreeResponse item, ImageView imageView,
                          TextView tv_type, TextView tv_imExpand_senderName,
                          TextView tv_imExpand_sendContent,
                          TextView tv_imExpand_sendTime) {
        // A null item leaves the freshly inflated page with its default contents.
        if (item == null) {
            return;
        }
        int type = item.getType();
        // Type 1 is a topic, 2 a notice and 3 a vote. Any other type leaves the icon and label as
        // they are.
        switch (type) {
            case 1:// topic
                imageView.setBackgroundResource(R.drawable.topic);
                tv_type.setText(Html.fromHtml("发起<font color=\"#1d1d25\">话题:</font>"));
                break;
            case 2:
                imageView.setBackgroundResource(R.drawable.notice);
                tv_type.setText(Html.fromHtml("发起<font color=\"#1d1d25\">通知:</font>"));
                break;
            case 3:
                imageView.setBackgroundResource(R.drawable.vote);
                tv_type.setText(Html.fromHtml("发起<font color=\"#1d1d25\">投票:</font>"));
                break;
            default:
                break;
        }
        // Notices show their content, cast to String, while every other type shows its title.
        if (type == 2)
            tv_imExpand_sendContent.setText((String) item.getContent());
        else
            tv_imExpand_sendContent.setText(item.getTitle());

        tv_imExpand_sendTime.setText(TimeUtils2.formatFullDateTime(item
                .getInsertTime()));
        // The uid is a string parsed as a long, so a non-numeric uid throws NumberFormatException.
        // The sender name is filled asynchronously by TopThreeInfoListener.
        UserManager
                .getInstance()
                .getUserDataManager()
                .getUserInfo(Long.parseLong(item.getUid()), new TopThreeInfoListener(this, tv_imExpand_senderName,type, item, tv_imExpand_sendContent, tv_imExpand_sendTime));
    }

    /**
     * Unpins by the item's id. The outcome is handled by TopThreeOpenListener, which also gets the
     * adapter and the item.
     */
    void cancelStick2(TopThreeResponse item) {
        IMChatManager.getInstance().cancelStick(item.getId(), new TopThreeOpenListener(this, item));
    }

}
