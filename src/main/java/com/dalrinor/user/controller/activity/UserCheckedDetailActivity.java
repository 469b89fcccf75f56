/*
 * Shows the selected users passed in as the serializable extra "data" and lets the user remove
 * entries. Removed items only collect in listDelete. Tapping "确定" calls UserManager.deleteUser for
 * each of them and then finishes; leaving any other way discards the pending removals. The title
 * tracks how many entries remain. The RecyclerView field is filled by ButterKnife.bind through the
 * companion binding class.
 */
package com.dalrinor.user.controller.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarScrollActivity;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.adapter.UserCheckedDetailAdapter;
import com.dalrinor.user.controller.bean.UserItem;
import com.dalrinor.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserCheckedDetailActivity extends BasicBarScrollActivity {
    RecyclerView tvUserCheckedDetail;
    /**
     * Items removed on screen but not yet applied, in the order they were removed.
     */
    private List<UserItem> listDelete = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_checked_detail);
        ButterKnife.bind(this);
        // Applies every pending removal on confirm, then closes.
        addRightItemText("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < listDelete.size(); i++) {
                    UserManager.getInstance().deleteUser(listDelete.get(i));
                }
                finish();
            }
        });
        tvUserCheckedDetail.setLayoutManager(new LinearLayoutManager(this));
        tvUserCheckedDetail.addItemDecoration(new DividerItemDecoration(this, 0));
        // The "data" extra must be a serializable List<UserItem>, because the cast is unchecked.
        final UserCheckedDetailAdapter userCheckedAdapter = new UserCheckedDetailAdapter((List<UserItem>) getIntent().getSerializableExtra("data"));
        // For example, three passed items give "已选3项".
        setTitle("已选" + userCheckedAdapter.getData().size() + "项");
        userCheckedAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position >= 0 check skips clicks reported without a valid adapter position.
                if (view.getId() == R.id.iv_user_delete && position >= 0) {
                    List<UserItem> data = adapter.getData();
                    listDelete.add(data.get(position));
                    adapter.notifyItemRemoved(position);
                    data.remove(position);
                    // Recounted after each removal, so three items drop to "已选2项".
                    setTitle("已选" + userCheckedAdapter.getData().size() + "项");
                }
            }
        });
        tvUserCheckedDetail.setAdapter(userCheckedAdapter);
    }
}
