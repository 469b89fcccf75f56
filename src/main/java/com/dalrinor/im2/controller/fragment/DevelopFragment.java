/*
 * Fragment that renders one StickTop item as a card: an icon and an HTML-styled label chosen by
 * the item's type, plus its title and insert time. onCreateView inflates the layout, looks up the
 * views, then fills them, so the views must be found before bindData runs. When stickTop is null,
 * the views keep their inflated contents.
 */
package com.dalrinor.im2.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.model.bean.StickTop;
import com.dalrinor.im2.utils.tools.TimeUtils2;

/**
 * 发展类
 */
public class DevelopFragment extends Fragment {
    private TextView senderName, sendContent, sendTime, typeText;
    private ImageView icon;
    /**
     * Item displayed; bindData skips all binding while it is null.
     */
    private StickTop stickTop;

    private void initViews(View v){
        senderName = (TextView) v.findViewById(R.id.tv_imExpand_senderName);
        sendContent = (TextView) v.findViewById(R.id.tv_imExpand_sendContent);
        sendTime = (TextView) v.findViewById(R.id.tv_imExpand_sendTime);
        typeText = (TextView) v.findViewById(R.id.tv_type);
        icon = (ImageView) v.findViewById(R.id.develop_icon);


    }

    private void bindData() {
        if (stickTop != null) {

            // Types 3, 2 and 1 pick the vote, notice and topic icon and label; any other type
            // leaves icon and typeText untouched, while the title and time below are still set.
            switch (stickTop.getType()) {
                case 3:
                    icon.setBackgroundResource(R.drawable.vote);
                    typeText.setText(Html.fromHtml("发起了<font color=\"#00A0FF\">[群投票]:</font>"));
                    break;
                case 2:
                    icon.setBackgroundResource(R.drawable.notice);
                    typeText.setText(Html.fromHtml("发起了<font color=\"#00A0FF\">[群通知]:</font>"));
                    break;
                case 1:
                    icon.setBackgroundResource(R.drawable.topic);
                    typeText.setText(Html.fromHtml("发起了<font color=\"#00A0FF\">[群话题]:</font>"));
                    break;
            }

            sendContent.setText(stickTop.getTitle());
            // The insert time is formatted by TimeUtils2.formatFullDateTime into the displayed
            // time text.
            sendTime.setText(TimeUtils2.formatFullDateTime(stickTop.getInsertTime()));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout_ attributes on the layout's root element are not
        // applied.
        View v = inflater.inflate(R.layout.fragment_im_expand,null);
        initViews(v);
        bindData();
        return v;
    }
}
