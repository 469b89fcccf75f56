package com.dalrinor.more.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.im2.controller.activity.EditPassWordActivity;
import com.dalrinor.more.Bean.SettingItem;
import com.dalrinor.more.adapter.SecuritySettingAdapter;
import com.dalrinor.more.util.MoreUtils;
import com.dalrinor.user.UserManager;
import com.dalrinor.user.controller.activity.CompanyInfoActivity;
import com.dalrinor.user.controller.activity.LoginActivity;
import com.dalrinor.user.controller.activity.UserInfoActivity;
import com.dalrinor.user.model.database.entity.DBUserInfo;
import com.dalrinor.user.view.UserIconImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * "我" 标签页: 本人头像和姓名 (打开个人资料, 由此编辑), 修改密码, 切换主体, 退出登录
 */
public class MoreFragment extends Fragment {

    ImageView settingReddot;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        unbinder = ButterKnife.bind(this, view);
        String uid = MoreUtils.getUserId();
        MoreUtils.displayHeadImage((UserIconImageView) view.findViewById(R.id.more_user_icon), Long.parseLong(uid));
        TextView name = (TextView) view.findViewById(R.id.more_user_name);
        MoreUtils.getMember(Long.parseLong(uid), new DMListener<DBUserInfo>() {
            @Override
            public void onFinish(DBUserInfo user) {
                if (user != null) name.setText(user.getUsername());
            }

            @Override
            public void onError(String message) {
            }
        });
        view.findViewById(R.id.more_user_layout).setOnClickListener(v -> UserInfoActivity.doStartActivity(getActivity(), uid));
        List<SettingItem> items = new ArrayList<>();
        items.add(new SettingItem("修改密码"));
        items.add(new SettingItem("切换" + UserManager.getInstance().getCompanyOrganizationTitle()));
        items.add(new SettingItem("退出登录"));
        ListView list = (ListView) view.findViewById(R.id.more_list);
        list.setAdapter(new SecuritySettingAdapter(getActivity(), items));
        list.setOnItemClickListener((parent, v, position, id) -> {
            if (position == 0) {
                startActivity(new Intent(getActivity(), EditPassWordActivity.class));
            } else if (position == 1) {
                CompanyInfoActivity.doActivity(getActivity(), null, null, 2, UserManager.getInstance().getLoginUser());
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                UserManager.getInstance().getUserDataManager().logout();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
