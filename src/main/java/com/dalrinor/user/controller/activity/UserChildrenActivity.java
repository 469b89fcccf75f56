/*
 * Browses departments read-only. It launches with a department id, hides the selected-user strip,
 * and returns false from isChecked, which turns off checking in both the navigation strip and the
 * list.
 */
package com.dalrinor.user.controller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.R;

/**
 *  通过点击事件传递需要查看的部门id，查询到该id的父id，查询到该id的孩子id，去展示他们
 *
 */
public class UserChildrenActivity extends UserChildrenBasicActivity{

    /**
     * Uses the base class's simple name as the extra key, because that is the key the base
     * onCreate reads.
     */
    public static void intent(Context context , long deptId) {
        Intent intent = new Intent(context , UserChildrenActivity.class);
        intent.putExtra(UserChildrenBasicActivity.class.getSimpleName() , deptId);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getView(R.id.user_checked_view);
        view.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isChecked() {
        return false;
    }
}
