/*
 * Builds a plain separator with no title and no form value: a full-width View, 30 pixels tall,
 * filled with the background colour.
 */
package com.dalrinor.oa.Approval.view.form;

import android.view.View;
import android.widget.RelativeLayout;

import com.dalrinor.R;
import com.dalrinor.oa.Approval.view.ApprovalCustomCreateView;

/**
 * 传入CreateView控件个包装类 利于放置创建表单所需要的各种属性进行创建表单
 * 分隔线
 */
public class LineField extends AbstractField {

    public LineField(ApprovalCustomCreateView customView){
        super(customView);
    }

    @Override
    public void build() {
        view = new View(context);
        // The height 30 is in raw pixels, because RelativeLayout.LayoutParams takes pixel sizes.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,30);
        view.setLayoutParams(params);
        view.setBackgroundColor(context.getResources().getColor(R.color.background));
    }
}
