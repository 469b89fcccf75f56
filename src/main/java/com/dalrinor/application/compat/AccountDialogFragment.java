/*
 * Dialog that displays the message passed to newInstance and, on confirm, sends the user to
 * LoginActivity in a fresh task. The message travels through the fragment arguments, the views
 * come from AccountDialogFragment_ViewBinding in onCreateView, and onDestroy releases that
 * binding.
 */
package com.dalrinor.application.compat;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.core.utils.dialog.BaseDialogFragment;
import com.dalrinor.user.controller.activity.LoginActivity;

/**
 * 退出登录提示
 */
public class AccountDialogFragment extends BaseDialogFragment {

    /**
     * Set by the view binding; null before onCreateView and after onDestroy.
     */
    TextView tv_account_message;

    /**
     * Host activity, cached in onActivityCreated and used by tv_account_confirm to start
     * LoginActivity.
     */
    private AccountCompatActivity activity;

    private Unbinder unbinder;

    /**
     * 获取对象
     */
    public static AccountDialogFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // Stored as a Serializable but read back with getString, which works because the stored
        // value is a String.
        args.putSerializable("AccountDialogFragment", tag);
        AccountDialogFragment fragment = new AccountDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast requires the fragment to be hosted by AccountCompatActivity; any other host
        // throws ClassCastException.
        activity = (AccountCompatActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Color value 0 is fully transparent, so only the inflated layout shows, with no default
        // dialog frame or title.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View view = inflater.inflate(R.layout.dialog_account_logout, container);
        unbinder = ButterKnife.bind(this, view);
        //设置文字
        String message = getArguments().getString("AccountDialogFragment");
        tv_account_message.setText(message);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in onCreateView; unbinding twice would throw.
        unbinder.unbind();
    }

    public void tv_account_confirm() {
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, including the
        // AccountCompatActivity host, before LoginActivity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

        dismiss();
    }
}
