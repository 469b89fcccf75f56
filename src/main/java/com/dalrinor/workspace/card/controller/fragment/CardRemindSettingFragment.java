/*
 * Reminder settings screen for a card. onCreateView requests the stored config and shows a fixed
 * explanation. Taps routed from the view binding either toggle the switch through an action sheet
 * or open CardMesRemindConfigActivity to edit the function or visit reminder. Results come back in
 * onActivityResult, are written into remindConfig, shown by refreshSwitchText and sent by
 * saveRemindConfig. remindConfig is never assigned in this class, so all of these steps need it to
 * be non-null before the user acts.
 */
package com.dalrinor.workspace.card.controller.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;
import com.dalrinor.foundation.controller.fragment.BasicFragment;
import com.dalrinor.workspace.card.controller.activity.CardMesRemindConfigActivity;
import com.dalrinor.workspace.card.model.CardManager;
import com.dalrinor.workspace.card.model.bean.MesRemind;
import com.dalrinor.workspace.card.model.bean.RemindConfigBean;
import com.dalrinor.workspace.card.model.http.request.CardRemindGetRequestModel;
import com.dalrinor.workspace.card.model.http.request.CardRemindSettingRequestModel;
import com.dalrinor.workspace.card.model.manager.CardDataManager;

public class CardRemindSettingFragment extends BasicFragment {

    Unbinder unbinder;
    TextView tvIsOpen;
    RelativeLayout rlRemindSwitch;
    TextView tvRemindByFunction;
    RelativeLayout rlRemindByFunction;
    TextView tvRemindByVisit;
    RelativeLayout rlRemindByVisit;
    LinearLayout llMore;
    TextView tvRemind;

    private final String visitCountFormat = "我的%s访问%s次/%s内";
    private final String rangeCountFormat = "%s次/%s内";

    private String[] targetTypeNames = {"", "名片", "产品", "官网"};
    private String[] remindDurationNames = {"", "24小时", "7天", "15天", "30天"};

    RemindConfigBean remindConfig;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // bind fills the view fields, including tvRemind, so it must run before tvRemind.setText.
        // The config request is answered through CardRemindConfigCallback.
        View view = inflater.inflate(R.layout.fragment_card_remind_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        CardRemindGetRequestModel requestModel = new CardRemindGetRequestModel();
        CardManager.getInstance().getDataManager().getRemind(requestModel, new CardRemindConfigCallback(this));
        //写死的提醒文案
        tvRemind.setText("开启提醒：在名片被访问的期间，每个用户的每个操作只通知一次，用户关闭名片进入再重新计算。\n" +
                "\n" +
                "关闭提醒：用户访问每天只通知一次");

        return view;
    }

    /**
     * Releases the bindings made in onCreateView, which leaves the view fields null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Copies the is_remind flag from remindConfig into a new request and shows the loading
     * indicator before the async save. CardRemindSaveCallback receives this fragment.
     */
    final void saveRemindConfig() {
        CardRemindSettingRequestModel requestModel = new CardRemindSettingRequestModel();
        requestModel.setIs_remind(remindConfig.getIs_remind());
        showLoading();
        CardDataManager.getInstance().configRemind(requestModel, new CardRemindSaveCallback(this));
    }

    /**
     * An is_remind of 1 shows 是; 0 or any other value shows 否.
     */
    final void refreshSwitchText() {
        tvIsOpen.setText(remindConfig.getIs_remind() == 1 ? "是" : "否");
    }

    /**
     * Code 201 replaces the function reminder and 202 the visit (all) reminder, each read from the
     * remind extra. A null Intent returns before anything changes. A non-null Intent with another
     * code still refreshes the text and saves.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 201: {
                    MesRemind remind = (MesRemind) data.getSerializableExtra("remind");
                    remindConfig.setFunction(remind);
                }
                break;


                case 202: {
                    MesRemind remind = (MesRemind) data.getSerializableExtra("remind");
                    remindConfig.setAll(remind);
                }
                break;
            }
        } else {
            return;
        }
        refreshSwitchText();
        saveRemindConfig();
    }

    /**
     * Target of the three click listeners set in the view binding. The switch row opens a 是/否
     * action sheet, whose choice goes to RemindOptionClickListener. The other two rows pass the
     * current MesRemind under the remind key, with request codes 201 and 202, which
     * onActivityResult matches.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_remind_switch: {
                final String[] stringItems = {"是", "否"};
                final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems, null);
                dialog.title("请选择")
                        .titleTextSize_SP(16)
                        .titleTextColor(Color.BLACK)
                        .show();
                dialog.setOnOperItemClickL(new RemindOptionClickListener(this, dialog));
            }
            break;

            case R.id.rl_remind_by_function: {
                Intent intent = new Intent(context, CardMesRemindConfigActivity.class);
                intent.putExtra("remind", remindConfig.getFunction());
                startActivityForResult(intent, 201);
            }
            break;


            case R.id.rl_remind_by_visit: {
                Intent intent = new Intent(context, CardMesRemindConfigActivity.class);
                intent.putExtra("remind", remindConfig.getAll());
                startActivityForResult(intent, 202);
            }
            break;
        }
    }
}
