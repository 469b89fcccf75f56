package com.dalrinor.workspace.oa.view.helper;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class ApprovalLayoutManage extends LinearLayoutManager {

    public ApprovalLayoutManage(Context context) {
        super(context);
    }

    public ApprovalLayoutManage(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
