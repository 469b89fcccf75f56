package com.dalrinor.workspace.card.helper;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.im2.utils.tools.TimeUtils2;
import com.dalrinor.user.view.UserIconImageView;
import com.dalrinor.workspace.card.model.bean.FormListBean;

/**
 * Fills the summary of one service form: the wechat user's avatar and name, the form name and
 * number, the product, the submit time and the status in its colour. Used for the rows of the form
 * list and for the head of the form detail, whose layouts share these view ids.
 */
public class FormViewBinder {

    public static void bind(View view, FormListBean bean) {
        if (view == null || bean == null) {
            return;
        }
        UserIconImageView avatarView = (UserIconImageView) view.findViewById(R.id.userIconImageView);
        if (TextUtils.isEmpty(bean.getAvatar())) {
            avatarView.setText(bean.getWechat_name());
        } else {
            avatarView.setImageResource(bean.getAvatar());
        }
        setText(view, R.id.tvUserName, bean.getWechat_name());
        setText(view, R.id.tv_form_name, bean.getForm_name());
        setText(view, R.id.tv_form_no, bean.getForm_no());
        setText(view, R.id.tv_product_name, bean.getProduct_title());
        setText(view, R.id.tv_time, bean.getInsert_time() == null ? ""
                : TimeUtils2.formatTimeWithPattern(bean.getInsert_time(), "yyyy.MM.dd HH:mm"));

        TextView statusView = (TextView) view.findViewById(R.id.tv_status);
        if (bean.getStatus() == null) {
            statusView.setText("");
        } else {
            statusView.setText(bean.getStatusString());
            statusView.setTextColor(Color.parseColor("#" + bean.getStatusColor()));
        }
    }

    private static void setText(View view, int id, String text) {
        ((TextView) view.findViewById(id)).setText(text);
    }
}
