/*
 * Shows a menu of analysis entries and opens the matching screen when one is tapped. onCreate
 * registers this activity as click listener on eight rows, and onClick maps the clicked view id to
 * an Intent. Six rows open an AdvancedSortActivity subclass directly, while the resignation and
 * team rows open ClassifyActivity with a list of name/module maps and the class name of the next
 * screen. showDialog builds a password prompt that checks the entry with the server and closes
 * only on a positive answer.
 */
package com.dalrinor.oa.datacenter.activity.BrainMan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrinor.R;
import com.dalrinor.common.activity.base.BaseActionBarActivity;
import com.dalrinor.common.http.DeprecatedHttpManager;
import com.dalrinor.common.http.HttpCallBack;
import com.dalrinor.common.http.HttpResponse;
import com.dalrinor.common.manager.ActionMenuManager;
import com.dalrinor.oa.datacenter.activity.ClassifyActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class BrainManMainActivity extends BaseActionBarActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brain_man_main);
        new ActionMenuManager().setText("运营参谋").setBackText("返回");

        // Each id registered here needs a matching case in onClick; an id without one leaves
        // intent null and the tap does nothing.
        findViewById(R.id.rl_brain_man_excellent_employee).setOnClickListener(this);
        findViewById(R.id.rl_brain_man_resigning_employee).setOnClickListener(this);
        findViewById(R.id.rl_brain_man_team).setOnClickListener(this);
        findViewById(R.id.rl_brain_man_tree).setOnClickListener(this);
        findViewById(R.id.rl_brain_man_recruit).setOnClickListener(this);
        findViewById(R.id.rl_brain_man_company_control).setOnClickListener(this);
        findViewById(R.id.rl_data_work_rest).setOnClickListener(this);
        findViewById(R.id.rl_brain_man_bz_dalrinor).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_brain_man_excellent_employee:
                intent = new Intent(this, ExcellentEmployeeActivity.class);
                break;
            case R.id.rl_brain_man_resigning_employee: {
                // Each map carries a display name and a module key; ResigningEmployeeActivity
                // later reads a module key from a map extra named data.
                List<Map<String, String>> list = new ArrayList<>();
                Map<String, String> map = new HashMap<>();
                map.put("name", "离职人员分析");
                map.put("module", "biz_fire");

                Map<String, String> map1 = new HashMap<>();
                map1.put("name", "销售离职人员分析");
                map1.put("module", "biz_fire_sale");
                list.add(map);
                list.add(map1);
                intent = new Intent(this, ClassifyActivity.class);
                // The cast selects the Serializable overload of putExtra; it works at runtime
                // because ArrayList and HashMap are both Serializable.
                intent.putExtra("list",  (Serializable)list);
                intent.putExtra("title", "离职人员分析");
                // The next screen is named by a fully qualified string, so moving or renaming
                // ResigningEmployeeActivity means changing this string too; the compiler will not
                // catch it.
                intent.putExtra("class_name", "com.dalrinor.oa.datacenter.activity.BrainMan.ResigningEmployeeActivity");
                break;
            }
            case R.id.rl_brain_man_team: {
                List<Map<String, String>> list_company_control = new ArrayList<>();
                Map<String, String> map = new HashMap<>();
                map.put("name", "团队质量评估");
                map.put("module", "biz_team_quantity");

                Map<String, String> map1 = new HashMap<>();
                map1.put("name", "销售团队质量评估");
                map1.put("module", "biz_team_quantity_sale");
                list_company_control.add(map);
                list_company_control.add(map1);
                intent = new Intent(this, ClassifyActivity.class);
                intent.putExtra("list",  (Serializable)list_company_control);
                intent.putExtra("title", "团队质量评估");
                // Same pattern as above; this string must match TeamQuantityActivity's package and
                // name.
                intent.putExtra("class_name", "com.dalrinor.oa.datacenter.activity.BrainMan.TeamQuantityActivity");
                break;
            }
            case R.id.rl_brain_man_tree:
                intent = new Intent(this, OrgQuantityActivity.class);
                break;
            case R.id.rl_brain_man_recruit:
                intent = new Intent(this, RecruitActivity.class);
                break;
            case R.id.rl_brain_man_company_control:
                intent = new Intent(this, CompanyInternalActivity.class);
                break;
            case R.id.rl_data_work_rest:
                intent = new Intent(this, BizWorkRestActivity.class);
                break;
            case R.id.rl_brain_man_bz_dalrinor:
                intent = new Intent(this, BizDalrinorActivity.class);
                break;
        }
        // Null when the clicked id matches no case.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * 弹出输入密码框对话框
     */
    public void showDialog() {
        // The error label starts INVISIBLE rather than GONE, so it keeps its space and the dialog
        // does not resize when it appears.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.dialog_checkout_password, null);
        builder.setView(layout);
        final EditText etPassword = (EditText) layout.findViewById(R.id.et_password);
        final TextView tvWrong = (TextView) layout.findViewById(R.id.tv_password_wrong);
        tvWrong.setVisibility(View.INVISIBLE);
        Button btConfirm = (Button) layout.findViewById(R.id.bt_dialog_confirm);
        etPassword.setFocusable(true);

        // Back finishes the whole activity, not just the dialog, and returning true consumes the
        // key so the dialog's own back handling does not run; other keys fall through.
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
        });

        final AlertDialog dlg = builder.create();
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        // Runs after show, once the window exists; clearing these flags lets the EditText take
        // focus and input-method input, and the soft input mode asks for the keyboard to open.
        dlg.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input of only spaces counts as empty and sends no request.
                String pwd = etPassword.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    etPassword.setError("密码不能为空");
                    return;
                }

                HashMap<String, String> param = new HashMap<>();
                param.put("pwd", pwd);
                // The password goes in the request parameters as pwd to the CompanyPwd path under
                // the API base.
                DeprecatedHttpManager.get(DeprecatedHttpManager.getAPI() + "/Data/CompanyPwd", param, new HttpCallBack<HttpResponse<Boolean>>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request shows the same label as a wrong password, and the
                        // dialog stays open.
                        tvWrong.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(HttpResponse<Boolean> response) {
                        Log.e("eee", "here");
                        // The dialog closes only when the call succeeds and the returned flag is
                        // true; either an unsuccessful response or a false flag reveals the
                        // wrong-password label.
                        if (response.isSuccess()) {
                            Log.e("eee", "isSuccess");
                            if (response.getData()) {
                                Log.e("eee", "getData");
                                dlg.dismiss();
                                return;
                            } else {
                                Log.e("eee", "getData != true");
                                tvWrong.setVisibility(View.VISIBLE);
                                return;
                            }
                        } else {
                            Log.e("eee", "isNotSuccess");
                            tvWrong.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        });
        // Applied after show: the width becomes MATCH_PARENT and the decor view gets 30 px side
        // padding, so the dialog spans the screen minus that padding.
        Window win = dlg.getWindow();
        win.getDecorView().setPadding(30, 0, 30, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
    }
}
