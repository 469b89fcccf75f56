/*
 * Shows one person's salary detail as a read-only form. It has a wages header, a footer with the
 * relevant time and modification logs, and a two-button foot bar whose actions go to an
 * OnFooterBarClickListener. setData stores the fields and the detail, loads the detail's values as
 * form defaults and reloads the form. The header and footer setup hooks fill their views from
 * salaryDetail when they run. updateFootBarVisibility sets the bar's visibility and button labels
 * from the status and editMode. onClick dispatches by a button's current label.
 */
package com.dalrinor.hr.controller.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.LogUtil2;
import com.dalrinor.R;
import com.dalrinor.core.utils.AppUtils;
import com.dalrinor.core.utils.StringUtils;
import com.dalrinor.form.controller.fragment.FormTypeFragment;
import com.dalrinor.form.model.FormFieldModel;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormFooterView;
import com.dalrinor.form.view.itemView.itemHeaderFooterView.FormHeaderView;
import com.dalrinor.hr.constant.WagesItemEnum;
import com.dalrinor.hr.model.bean.SalaryDetail;
import com.dalrinor.hr.model.bean.SalaryLog;
import com.dalrinor.hr.utils.HRPrefs;
import com.dalrinor.hr.utils.HRUserHelper;
import com.dalrinor.hr.view.WagesFootView;
import com.dalrinor.hr.view.WagesHeadView;
import com.dalrinor.im2.utils.tools.TimeUtils2;

import java.util.ArrayList;
import java.util.List;

public class UserSalaryDetailFragment extends FormTypeFragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // editMode is set only after super.onCreateView returns. addFootBar builds the bar only if
        // setupFooterLayout has supplied footerLayout by then.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        editMode = getArguments().getBoolean("is.edit.mode");
        addFootBar();
        return view;
    }

    /**
     * Read from the is.edit.mode argument. It chooses between two rule sets for the delete view,
     * the bar's visibility and the button labels.
     */
    private boolean editMode;
    private View footBar;

    private TextView nameView;
    private TextView statusView;
    private TextView deleteView;
    private LinearLayout logLayout;
    private RelativeLayout modifyLogLayout;
    private LinearLayout footerLayout;
    private TextView sendTimeView;
    private TextView sendTimeTagView;
    private TextView shouldWagesView;
    private TextView shouldWagesTagView;
    private TextView actualWagesView;
    private TextView actualWagesTagView;
    private Button footLeftButton;
    private Button footRightButton;
    /**
     * Assigned in setData and read by the header and footer hooks, which skip binding while it is
     * null.
     */
    private SalaryDetail salaryDetail;
    /**
     * Both tag texts are copied into their views when the header is set up, so they must be
     * assigned before that.
     */
    public String actualWagesTagText;
    public String shouldWagesTagText;

    /**
     * While this is null, onClick ignores foot-bar clicks.
     */
    OnFooterBarClickListener footerBarListener;
    /**
     * setData replaces this list whole. It backs numberItemCount and formFieldModelAtPosition, so
     * it must not be null.
     */
    private List<FormFieldModel> formFields = new ArrayList<>();

    public UserSalaryDetailFragment() {
        // The form is read-only; only the foot bar, the delete view and the log rows take clicks.
        mEditable = false;
    }

    @Override
    public void setupFooterLayout(LinearLayout footerLayout) {
        this.footerLayout = footerLayout;
        // The footer stays hidden until updateFootBarVisibility decides by status.
        this.footerLayout.setVisibility(View.GONE);
    }

    @Override
    public void setupFormViewHeaderFieldType(FormHeaderView view) {
        if (view == null) {
            return;
        }

        nameView = (TextView) view.findViewById(R.id.user_salary_name);
        statusView = (TextView) view.findViewById(R.id.user_salary_status);
        shouldWagesView = (TextView) view.findViewById(R.id.tv_should_wages);
        actualWagesView = (TextView) view.findViewById(R.id.tv_actual_wages);
        actualWagesTagView = (TextView) view.findViewById(R.id.tv_actual_wages_tag);
        shouldWagesTagView = (TextView) view.findViewById(R.id.tv_should_wages_tag);

        actualWagesTagView.setText(actualWagesTagText);
        shouldWagesTagView.setText(shouldWagesTagText);
        // Binds at creation time, so the header shows the detail only if setData has already run.
        bindHeader(salaryDetail);
    }

    @Override
    public void setupFormViewFooterFieldType(FormFooterView view) {
        if (view == null) return;
        deleteView = (TextView) view.findViewById(R.id.tv_delete);
        sendTimeView = (TextView) view.findViewById(R.id.tv_send_time);
        sendTimeTagView = (TextView) view.findViewById(R.id.tv_send_time_tag);
        logLayout = (LinearLayout) view.findViewById(R.id.ly_wages_log);
        modifyLogLayout = (RelativeLayout) view.findViewById(R.id.rl_modify_log);
        // Delete has its own listener, separate from the label-based dispatch in onClick.
        deleteView.setOnClickListener(new DeleteClickListener(this));
        bindStatusAndLog(salaryDetail);
    }


    private void updateDeleteVisibility(int status) {
        // In edit mode, delete is hidden for SENDING, UNCONFIRMED and CONFIRMED, and shown for
        // other statuses only with permission 7017. In view mode it is shown with 7017 only for
        // CONFIRMED. For example, a SEND_ERROR item with 7017 shows delete in edit mode but not in
        // view mode.
        if (editMode) {
            switch (WagesItemEnum.getWagesEnum(status)) {
                case SENDING:
                case UNCONFIRMED:
                case CONFIRMED:
                    deleteView.setVisibility(View.GONE);
                    break;
                default:
                    deleteView.setVisibility(HRPrefs.hasOperationPermission(7017L) ? View.VISIBLE : View.GONE);
            }
        } else {
            if (WagesItemEnum.getWagesEnum(status) == WagesItemEnum.CONFIRMED) {
                deleteView.setVisibility(HRPrefs.hasOperationPermission(7017L) ? View.VISIBLE : View.GONE);
            } else {
                deleteView.setVisibility(View.GONE);
            }
        }
    }

    private void bindHeader(SalaryDetail value) {
        if (value != null) {
            nameView.setText(value.getUsername());
            // Pay values arrive as strings and are parsed here, so text that is not a number
            // throws NumberFormatException. For example, "8000" parses to 8000.0 before
            // formatting.
            shouldWagesView.setText(StringUtils.decimal(Double.parseDouble(value.getShouldPay()), "0.00####"));
            actualWagesView.setText(StringUtils.decimal(Double.parseDouble(value.getActualPay()), "0.00####"));
            statusView.setText(WagesItemEnum.getNameWithStatus(value.getStatus()));
            statusView.setBackgroundColor(getResources().getColor(WagesItemEnum.getBgWithStatus(value.getStatus())));
        }
    }

    /**
     * These texts are written onto the foot buttons and also matched in onClick, so a button's
     * current label chooses its action. Because they are final with literal values, they are
     * constants, which the switch needs for its case labels.
     */
    private final String confirmText = "确认";
    private final String questionText = "有疑问";
    private final String revokeText = "撤回";
    private final String remindText = "提醒";
    private final String resendText = "重发";
    private final String sendText = "发送";

    @Override
    public void onClick(View v) {
        if (footerBarListener == null) return;
        // The clicked view must be a Button. resendText and sendText both lead to onResend, so an
        // UN_SEND send button and a SEND_ERROR resend button take the same path. Any other label
        // does nothing.
        switch (((Button) v).getText().toString()) {
            case confirmText:
                footerBarListener.onConfirm();
                break;
            case questionText:
                footerBarListener.onQuestion();
                break;
            case revokeText:
                footerBarListener.onRevoke();
                break;
            case remindText:
                footerBarListener.onRemind();
                break;
            case resendText:
            case sendText:
                footerBarListener.onResend();
                break;
        }
    }

    private void addFootBar() {
        // Without footerLayout no bar is built, and both foot buttons stay unset.
        if (footerLayout == null) return;
        // Inflated with no parent, so the layout parameters of the bar's root are not applied when
        // it is added.
        footBar = LayoutInflater.from(getContext()).inflate(R.layout.view_wages_foot_bar, null);
        footLeftButton = (Button) footBar.findViewById(R.id.foot_menu_left);
        footRightButton = (Button) footBar.findViewById(R.id.foot_menu_right);
        footLeftButton.setOnClickListener(this);
        footRightButton.setOnClickListener(this);
        footerLayout.addView(footBar);
    }


    @Override
    protected FormFieldModel formFieldModelAtPosition(int sectionIndex) {
        // sectionIndex must be below numberItemCount, which is the size of formFields.
        return formFields.get(sectionIndex);
    }

    public void setOnFooterBarClickListener(OnFooterBarClickListener listener) {
        this.footerBarListener = listener;
    }

    public void setData(List<FormFieldModel> formFields, SalaryDetail salaryDetail) {
        // Values go into the form before reloadFormView, so the reload shows the new detail.
        this.salaryDetail = salaryDetail;
        this.formFields = formFields;
        setDetailValues(salaryDetail);
        reloadFormView();
    }

    private void updateFootButtons(int status) {
        // In edit mode, UNCONFIRMED gets revoke on the left under permission 7018 and remind on
        // the right under 7235. SEND_ERROR and SEND_REVOKE get resend, and UN_SEND gets send, both
        // on the right under 7016 with the left button hidden. Other statuses keep their earlier
        // labels and visibility.
        if (editMode) {
            if (WagesItemEnum.getWagesEnum(status) == WagesItemEnum.UNCONFIRMED) {
                footLeftButton.setBackgroundResource(R.drawable.shape_hr_input_pwd);
                footLeftButton.setText(revokeText);
                footLeftButton.setTextColor(getResources().getColor(R.color.title_bar_lr_color));
                footRightButton.setText(remindText);
                footLeftButton.setVisibility(HRPrefs.hasOperationPermission(7018L) ? View.VISIBLE : View.GONE);
                footRightButton.setVisibility(HRPrefs.hasOperationPermission(7235L) ? View.VISIBLE : View.GONE);
            } else if (WagesItemEnum.getWagesEnum(status) == WagesItemEnum.SEND_ERROR
                    || WagesItemEnum.getWagesEnum(status) == WagesItemEnum.SEND_REVOKE) {
                footLeftButton.setVisibility(View.GONE);
                footRightButton.setText(resendText);
                footRightButton.setVisibility(HRPrefs.hasOperationPermission(7016L) ? View.VISIBLE : View.GONE);
            } else if (WagesItemEnum.getWagesEnum(status) == WagesItemEnum.UN_SEND) {
                footLeftButton.setVisibility(View.GONE);
                footRightButton.setText(sendText);
                footRightButton.setVisibility(HRPrefs.hasOperationPermission(7016L) ? View.VISIBLE : View.GONE);
            }
        } else {
            // In view mode, labels change only for UNCONFIRMED, to confirm and question.
            // Visibility is left to updateFootBarVisibility.
            if (WagesItemEnum.getWagesEnum(status) == WagesItemEnum.UNCONFIRMED) {
                footLeftButton.setText(confirmText);
                footRightButton.setText(questionText);
                footLeftButton.setBackgroundResource(R.drawable.shape_hr_pwd_confirm);
            }
        }
    }

    /**
     * Unlike setData, this does not reload the form. Old values are removed before the detail's
     * field values become the defaults, and clearCache runs last.
     */
    public void setDetailValues(SalaryDetail salaryDetail) {
        LogUtil2.logWarning(" value " + salaryDetail.toFieldValue());
        removeAllValues();
        setupDefaultValues(salaryDetail.toFieldValue());
        clearCache();
    }

    private void bindStatusAndLog(SalaryDetail value) {
        if (value != null) {
            // UNCONFIRMED, SEND_ERROR and SENDING show the send time, CONFIRMED shows the sure
            // time and SEND_REVOKE shows the cancel time. Any other status hides both time views,
            // and nothing in this class makes them visible again.
            switch (WagesItemEnum.getWagesEnum(value.getStatus())) {
                case UNCONFIRMED:
                case SEND_ERROR:
                case SENDING:
                    sendTimeTagView.setText("发送时间");
                    sendTimeView.setText(TimeUtils2.formatDateTimeDash(value.getSend_time()));
                    break;
                case CONFIRMED:
                    sendTimeTagView.setText("确认时间");
                    sendTimeView.setText(TimeUtils2.formatDateTimeDash(value.getSureTime()));
                    break;
                case SEND_REVOKE:
                    sendTimeTagView.setText("撤回时间");
                    sendTimeView.setText(TimeUtils2.formatDateTimeDash(value.getCancel_time()));
                    break;
                default:
                    sendTimeTagView.setVisibility(View.GONE);
                    sendTimeView.setVisibility(View.GONE);
                    break;
            }

            List<SalaryLog> logs = value.getLog();
            LogUtil2.logWarning(" SalaryLog -> " + logs);
            // Old rows are removed first so a rebind does not duplicate them. A null or empty log
            // hides the whole section.
            if (logs != null && logs.size() > 0) {
                modifyLogLayout.setVisibility(View.VISIBLE);
                logLayout.removeAllViews();
                for (SalaryLog salaryLog : logs) {
                    addLogItem(salaryLog);
                }
            } else {
                modifyLogLayout.setVisibility(View.GONE);
            }
            // Delete visibility follows the same status on every bind.
            updateDeleteVisibility(value.getStatus());
        }
    }

    /**
     * footerLayout must already be set by setupFooterLayout. In edit mode, statuses not listed
     * keep the current visibility. In view mode, only CONFIRMED hides the bar. In both modes the
     * buttons are then refreshed.
     */
    public void updateFootBarVisibility(int status) {
        // For example, edit mode with SENDING hides the bar. View mode with UNCONFIRMED shows it,
        // and updateFootButtons then sets the confirm and question labels.
        if (editMode) {
            switch (WagesItemEnum.getWagesEnum(status)) {
                case SENDING:
                case CONFIRMED:
                    footerLayout.setVisibility(View.GONE);
                    break;
                case SEND_ERROR:
                case UN_SEND:
                case SEND_REVOKE:
                case UNCONFIRMED:
                    footerLayout.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            if (WagesItemEnum.getWagesEnum(status) == WagesItemEnum.CONFIRMED) {
                footerLayout.setVisibility(View.GONE);
            } else {
                footerLayout.setVisibility(View.VISIBLE);
            }
        }
        // Runs even after the bar is hidden, so the labels still follow the status.
        updateFootButtons(status);
    }

    private void addLogItem(SalaryLog salaryLog) {
        if (logLayout == null) return;
        long time = salaryLog.getInsert_time();
        // The log id goes, together with this fragment, into the row's LogClickListener.
        final long logId = salaryLog.getId();
        LogUtil2.logWarning("logId ->  " + logId);
        // The operator uid becomes a member name through HRUserHelper's user data manager.
        String name = HRUserHelper.getUserManager().getUserDataManager().getMemberName(salaryLog.getOperation_uid());
        RelativeLayout layout = createLogItemView(time, name);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setOnClickListener(new LogClickListener(this, logId));
        logLayout.addView(layout, layoutParams);
    }

    private RelativeLayout createLogItemView(long time, String name) {
        // Builds one row: the time on the left, the name with a right arrow at the right edge, and
        // the user icon just left of the name.
        RelativeLayout headerLayout = new RelativeLayout(getContext());
        TextView timeText = new TextView(getContext());
        timeText.setText(TimeUtils2.formatDateTimeDash(time));
        timeText.setTextColor(getResources().getColor(R.color.common_color));

        RelativeLayout.LayoutParams timeLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A generated id is needed because the icon's LEFT_OF rule refers to the name view by its
        // id.
        int nameId = AppUtils.generateViewId();
        TextView nameText = new TextView(getContext());

        nameText.setId(nameId);
        Drawable drawable = getContext().getResources().getDrawable(R.drawable.hr_arrow_right);
        nameText.setCompoundDrawablePadding(20);
        timeText.setTextColor(getResources().getColor(R.color.common_color));
        nameText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);

        nameText.setText(name);
        RelativeLayout.LayoutParams nameLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        nameLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        nameLayoutParams.rightMargin = 15;

        // User icon placed left of the operator name
        ImageView idx = new ImageView(getContext());
        idx.setBackgroundResource(R.drawable.hr_user_icon);
        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // nameText.getId() is read here, so setId must already have run.
        imgLayoutParams.addRule(RelativeLayout.LEFT_OF, nameText.getId());
        imgLayoutParams.rightMargin = 15;

        headerLayout.addView(timeText, timeLayoutParams);
        headerLayout.addView(nameText, nameLayoutParams);
        headerLayout.addView(idx, imgLayoutParams);

        return headerLayout;
    }

    /**
     * onClick maps the foot-bar labels to onConfirm, onQuestion, onRevoke, onRemind and onResend.
     */
    public interface OnFooterBarClickListener {
        void onConfirm();
        void onQuestion();
        void onRevoke();
        void onResend();
        void onDelete();
        void onRemind();
        void onLogClicked(long LogId);
    }

    @Override
    public boolean needCreateFooterLayout() {
        return true;
    }


    @Override
    public String saveDraftKey() {
        return super.saveDraftKey();
    }

    @Override
    public Class fetchFormFooterClass() {
        return WagesFootView.class;
    }

    @Override
    public Class fetchFormHeaderClass() {
        return WagesHeadView.class;
    }

    /**
     * Shows the device's current time as the confirm time right away. The footer views must
     * already be set up.
     */
    public void showConfirmTime() {
        sendTimeTagView.setText("确认时间");
        sendTimeView.setText(TimeUtils2.formatDateTimeDash(System.currentTimeMillis()));
    }

    @Override
    public int numberItemCount() {
        // One form row is built per entry in formFields.
        return formFields.size();
    }

}
