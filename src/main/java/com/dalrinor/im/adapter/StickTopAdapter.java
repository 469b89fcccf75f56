/*
 * Shows stuck-to-top topics, notices and votes as pages of a ViewPager, with one page for each
 * StickTop in the list given to the constructor. instantiateItem inflates a page and fills it
 * through setData. Tapping a page asks ChatDataManager to cancel that stick, passing whether the
 * current user created it. The result comes back through a Handler that uses this adapter as its
 * callback. On success, handleMessage removes the item from the list, hides the outer stick bar
 * once nothing is left, refreshes the pager and opens the detail screen that matches the item's
 * type.
 */
package com.dalrinor.im.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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
import com.dalrinor.im2.model.bean.StickTop;
import com.dalrinor.im.bean.TopicIssueListener;
import com.dalrinor.im.db.DBMemberModel;
import com.dalrinor.im.db.bean.DBMember;
import com.dalrinor.im.manager.data.ChatDataManager;
import com.dalrinor.im.tools.TimeUtil;
import com.dalrinor.im.view.view.activity.ConversationDetailActivity;
import com.dalrinor.im.view.view.activity.NoticeDetailActivity;
import com.dalrinor.im.view.view.activity.VoteDetailActivity;
import com.telnozo.utils.Utils;
import com.telnozo.utils.log;

import java.util.ArrayList;
import java.util.List;

public class StickTopAdapter extends PagerAdapter implements Handler.Callback{

    /**
     * Holds the very list passed to the constructor, not a copy, so removals in handleMessage are
     * also seen by whoever owns that list.
     */
    private List<StickTop> topList = new ArrayList<>();
    private SparseArray<View> mViews;
    private Context context;
    /**
     * Outer bar around the pager; it is hidden when the last item is cancelled.
     */
    private LinearLayout llyStick;
    /**
     * Built in the constructor with this adapter as callback, so it binds to the looper of the
     * constructing thread and delivers cancel results there, where views may be touched.
     */
    private Handler mHandler;

    public StickTopAdapter(List<StickTop> _topList, Context _context, LinearLayout _llyStick) {
        topList = _topList;
        mViews = new SparseArray<>(topList.size());
        context = _context;
        llyStick = _llyStick;
        mHandler = new Handler(this);
    }

    @Override
    public int getCount() {
        return topList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        if (view == null) {
            // Inflated without a parent because the pager container adds it explicitly below.
            view = LayoutInflater.from(context).inflate(R.layout.fragment_im_expand, null);
        }
        final StickTop stickTop = topList.get(position);
        TextView sendName = (TextView) view.findViewById(R.id.tv_imExpand_senderName);
        TextView tvType = (TextView) view.findViewById(R.id.tv_type);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_imExpand_sendContent);
        TextView tvSendTime = (TextView) view.findViewById(R.id.tv_imExpand_sendTime);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.develop_icon);
        LinearLayout lyContainer = (LinearLayout) view.findViewById(R.id.lly_container);
        setData(stickTop, ivIcon, tvType, sendName, tvContent, tvSendTime);
        // The listener captures this page's StickTop rather than its position, so a tap cancels
        // exactly the item shown.
        lyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickCancelStick(stickTop);
            }
        });
        // The pager does not add pages itself; destroyItem removes the same view again.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager rebuild pages already created when notifyDataSetChanged
        // runs.
        return POSITION_NONE;
    }

    public StickTop getItem(int position) {
        return topList.get(position);
    }

    /**
     * A null stickTop leaves the views untouched. Types 1, 2 and 3 choose the icon and label; any
     * other type keeps what the layout was inflated with, while name, content and time are still
     * set.
     */
    private void setData(StickTop stickTop, ImageView ivIcon, TextView tvType, TextView tvSenderName, TextView tvSendContent, TextView tvSendTime) {
        if (stickTop != null) {
            int type = stickTop.getType();
            switch (type) {
                case 1:
                    ivIcon.setBackgroundResource(R.drawable.topic);
                    tvType.setText(Html.fromHtml("发起<font color=\"#1d1d25\">话题:</font>"));
                    break;
                case 2:
                    ivIcon.setBackgroundResource(R.drawable.notice);
                    tvType.setText(Html.fromHtml("发起<font color=\"#1d1d25\">通知:</font>"));
                    break;
                case 3:
                    ivIcon.setBackgroundResource(R.drawable.vote);
                    tvType.setText(Html.fromHtml("发起<font color=\"#1d1d25\">投票:</font>"));
                    break;
            }
            // The sender name comes from the local member store by uid; an unknown member, or one
            // without a name, shows an empty string.
            DBMember member = DBMemberModel.getInstance().getInfo(stickTop.getUid());
            tvSenderName.setText((member != null && member.getName() != null) ? member.getName() : "");
            // Notices (type 2) show their content body, cast to String; topics and votes show
            // their title.
            if (type == 2) {
                String content = (String)stickTop.getContent();
                tvSendContent.setText(content);
            } else{
                tvSendContent.setText(stickTop.getTitle());
            }
            tvSendTime.setText(TimeUtil.getCompleteTime(stickTop.getInsertTime()));
        }
    }

    //cancel stick Top
    private void clickCancelStick(final StickTop stickTop) {
        // Both callbacks only post to mHandler, so the view work happens on the handler's thread
        // whatever thread reports the result.
        ChatDataManager.cancelStick(isCreateMe(stickTop),stickTop.getId(), new TopicIssueListener<StickTop>() {
            @Override
            public void success(StickTop result) {
                log.w(" 是否主线程 ====>  " + Utils.isInMainThread());
                // what 0 carries the cancelled StickTop so handleMessage can remove it and open
                // its detail screen.
                Message message = mHandler.obtainMessage();
                message.what = 0;
                message.obj = stickTop;
                message.sendToTarget();
            }

            @Override
            public void failure(String message) {
                // what 1 matches no case in handleMessage, so a failed cancel leaves the list and
                // pager as they are.
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Compares the item's uid with the signed-in user id from the other Utils class; equals is
     * called on the item's uid.
     */
    private boolean isCreateMe(final StickTop stickTop){
        return stickTop.getUid().equals(com.dalrinor.utils.Utils.getUserId());
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what){
            case 0:
                //cancel success
                StickTop stickTop = (StickTop) message.obj;
                int type = stickTop.getType();
                // Removes by object, not index, so it works even if the page's position changed
                // since the page was built. For example, with three items, cancelling the second
                // leaves two, and notifyDataSetChanged with POSITION_NONE rebuilds both pages.
                topList.remove(stickTop);
                log.e("长度 : " + topList.size());
                if (topList.size() == 0){
                    // isShown is false if the bar or an ancestor is already hidden, and then no
                    // visibility change is made.
                    if (llyStick.isShown()){
                        llyStick.setVisibility(View.GONE);
                    }
                }
                this.notifyDataSetChanged();
                Intent intent = null;
                // Types 1, 2 and 3 each open their own detail activity with the item id under
                // "stick_id".
                switch (type) {
                    case 1:
                        intent = new Intent(context, ConversationDetailActivity.class);
                        intent.putExtra("stick_id", stickTop.getId());
                        log.w(" topic_id "+stickTop.getId());
                        break;
                    case 2:
                        intent = new Intent(context, NoticeDetailActivity.class);
                        log.w(" notice_id "+stickTop.getId());
                        intent.putExtra("stick_id", stickTop.getId());
                        break;
                    case 3:
                        intent = new Intent(context, VoteDetailActivity.class);
                        log.w(" vote_id "+stickTop.getId());
                        intent.putExtra("stick_id", stickTop.getId());
                        break;
                }
                context.startActivity(intent);
                break;
        }

        // Returning false lets Handler also run its own handleMessage, which does nothing for a
        // plain Handler.
        return false;
    }
}
