/*
 * Opens UserInfoEditActivity on click, passing the fragment's userInfo as the serializable extra
 * "dbMember" and its userId as the extra "uid".
 */
package com.dalrinor.im2.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrinor.more.activity.UserInfoEditActivity;

class EditInfoClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    EditInfoClickListener(UserInfoFragment userInfoFragment) {
        this.fragment = userInfoFragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.fragment.getActivity(), UserInfoEditActivity.class);
        Bundle bundle = new Bundle();
        // Extras are looked up by these key strings, so renaming a key here means renaming it
        // wherever it is read.
        bundle.putSerializable("dbMember", this.fragment.userInfo);
        intent.putExtras(bundle);
        intent.putExtra("uid", this.fragment.userId);
        this.fragment.startActivity(intent);
    }
}
