/*
 * Shows one StickTop record as a card: an icon and coloured HTML label picked by its type, the
 * sender's name looked up by uid, its title and its formatted insert time. The record is read
 * once, when onCreateView inflates the layout, looks up the views in initView and fills them in
 * initData. With the no-argument constructor stickTop stays null and the views keep their layout
 * defaults.
 */
package com.dalrinor.im.view.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.StickTop;
import com.dalrinor.im.tools.TimeUtil;
import com.dalrinor.utils.Utils;

public class DevelopFragment extends Fragment{

    private ImageView ivIcon;

    private TextView tvSendContent;

    private TextView tvSenderName;

    private TextView tvSendTime;

    private TextView tvType;

    /**
     * Set only by the one-argument constructor and kept in a plain field, not in the arguments or
     * the saved state.
     */
    private StickTop stickTop;

    public DevelopFragment(){}

    @SuppressLint("ValidFragment")
    public DevelopFragment(StickTop stickTop){
        this.stickTop = stickTop;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.fragment_im_expand,null);
        // initView must run before initData, which writes into the views it looks up.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view){
        tvSenderName = (TextView) view.findViewById(R.id.tv_imExpand_senderName);
        tvSendContent = (TextView) view.findViewById(R.id.tv_imExpand_sendContent);
        tvSendTime = (TextView) view.findViewById(R.id.tv_imExpand_sendTime);
        tvType = (TextView) view.findViewById(R.id.tv_type);
        ivIcon = (ImageView) view.findViewById(R.id.develop_icon);
    }

    private void initData(){
        if (stickTop != null){
            int type = stickTop.getType();
            // Types 1, 2 and 3 pick the topic, notice and vote drawables with matching labels. Any
            // other value leaves the icon and label untouched, but name, title and time are still
            // set.
            switch (type){
                case 1:
                    ivIcon.setBackgroundResource(R.drawable.topic);
                    tvType.setText(Html.fromHtml("发起了<font color=\"#218dff\">[群话题]:</font>"));
                    break;
                case 2:
                    ivIcon.setBackgroundResource(R.drawable.notice);
                    tvType.setText(Html.fromHtml("发起了<font color=\"#218dff\">[群通知]:</font>"));
                    break;
                case 3:
                    ivIcon.setBackgroundResource(R.drawable.vote);
                    tvType.setText(Html.fromHtml("发起了<font color=\"#218dff\">[群投票]:</font>"));
                    break;
            }
            // The name comes from Utils.getMemberInfo, keyed by the record's uid.
            tvSenderName.setText(Utils.getMemberInfo(stickTop.getUid()).getName());
            tvSendContent.setText(stickTop.getTitle());
            tvSendTime.setText(TimeUtil.getCompleteTime(stickTop.getInsertTime()));
        }
    }
}
