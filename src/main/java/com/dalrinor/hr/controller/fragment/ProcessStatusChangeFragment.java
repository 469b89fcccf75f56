/*
 * Shows the screen used when moving a recruiting candidate from one status to another: an optional
 * toggle for sending a message, plus left and right footer actions. The caller must call setType,
 * and normally setListener, before the view is built, because onCreateView binds the views, labels
 * them by type and requests the SMS package status. Clicks reach onViewClicked through the
 * generated binding and are passed to the listener together with the current type.
 */
package com.dalrinor.hr.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrinor.R;
import com.dalrinor.hr.controller.activity.ProcessStatusChangeActivity;
import com.dalrinor.hr.model.HRDataManager;

/**
 * 招聘流程中，用于从一个状态转换成另外一个状态时，所用到的Fragment
 */
public class ProcessStatusChangeFragment extends BaseHRFormTypeFragment {

    ImageView ivMessage;
    TextView tvMessage;
    TextView tvMessageCount;
    LinearLayout llyTop;
    TextView textLeft;
    TextView textRight;
    LinearLayout llyFooter;
    Unbinder binder;

    private ProcessStatusListener listener;
    private ProcessStatusChangeActivity.Type type;
    /**
     * The message toggle starts on, and each tap on the top row flips it.
     */
    private boolean messageChecked = true;


    private void initView() {
        // Interview and employ put a direct jump on the left. Interview content and eliminate hide
        // the message row. Any other type, including null, hides both the message row and the
        // footer.
        if (type == ProcessStatusChangeActivity.Type.INTERVIEW) {
            textLeft.setText("直接转到面试");
            textRight.setText("提交");
        } else if (type == ProcessStatusChangeActivity.Type.EMPLOY) {
            textLeft.setText("直接转到录用");
            textRight.setText("提交");
        } else if (type == ProcessStatusChangeActivity.Type.EDIT_INTERVIEW_TIME) {
            textLeft.setText("取消");
            textRight.setText("提交");
        } else if (type == ProcessStatusChangeActivity.Type.INTERVIEW_CONTENT
                || type == ProcessStatusChangeActivity.Type.ELIMINATE) {
            llyTop.setVisibility(View.GONE);
            textLeft.setText("取消");
            textRight.setText("提交");
        } else {
            llyTop.setVisibility(View.GONE);
            llyFooter.setVisibility(View.GONE);
        }
    }

    private void loadSmsPackageStatus(){
        HRDataManager.getInstance().getSmsPackageStatus(new SmsPackageStatusCallback(this));
    }

    @Override
    public boolean needCreateFooterLayout() {
        return true;
    }

    @Override
    public void setupFooterLayout(LinearLayout footerLayout) {
        getActivity().getLayoutInflater().inflate(R.layout.view_hr_process_status_footer, footerLayout, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs lly_top, text_left, text_right and the other bound IDs to exist in the
        // view returned by super.onCreateView.
        binder = ButterKnife.bind(this, view);
        initView();
        loadSmsPackageStatus();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    public void setType(ProcessStatusChangeActivity.Type type) {
        this.type = type;
    }

    public void setListener(ProcessStatusListener listener) {
        this.listener = listener;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.lly_top) {
            messageChecked = !messageChecked;
            // The icon and text colour follow the new state before the listener is told about it.
            ivMessage.setImageResource(messageChecked ? R.drawable.check2 : R.drawable.check0);
            tvMessage.setTextColor(getContext().getResources().getColor(messageChecked ? R.color.blue_light : R.color.Black_light));
            if (this.listener != null) {
                this.listener.onMessageClick(messageChecked);
            }
        } else if (id == R.id.text_left) {
            // With no listener set, a click changes nothing beyond the toggle's own display.
            if (this.listener != null) {
                this.listener.onLeftClick(type);
            }
        } else if (id == R.id.text_right) {
            if (this.listener != null) {
                this.listener.onRightClick(type);
            }
        }
    }

    /**
     * Receives the toggle state and the left and right taps; each tap comes with the type set on
     * the fragment.
     */
    public interface ProcessStatusListener {
        void onMessageClick(boolean checked);

        void onLeftClick(ProcessStatusChangeActivity.Type type);

        void onRightClick(ProcessStatusChangeActivity.Type type);
    }
}
