/*
 * Hosts an exam taken in a WebView and turns user actions into result uploads. Submit, finish and
 * confirmed exit each set pendingAction and then ask the page's examingVue.fetchExamResults for
 * its answers. The JSON arrives in jsAlterResult, which dispatches on pendingAction. Submit checks
 * the exam detail first, finish uploads straight away through uploadResults, and exit hands the
 * answers to ExamSaveAnswerCallback. While alive, the activity is registered with ExamManager, and
 * a void event for this exam blocks the screen with a dialog that closes it.
 */
package com.dalrinor.exam.controller.activity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.dalrinor.R;
import com.dalrinor.core.controller.activity.WebViewBaseActivity;
import com.dalrinor.core.utils.dialog.DialogUtils;
import com.dalrinor.exam.dialog.ExamTipDialog;
import com.dalrinor.exam.manager.ExamEndInterface;
import com.dalrinor.exam.manager.ExamManager;
import com.dalrinor.exam.manager.ExamVoidInterface;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.user.UserManager;

public class ExamingWebActivity extends WebViewBaseActivity implements ExamVoidInterface, ExamEndInterface {
    /**
     * Action codes stored in pendingAction. The field's default of 0 matches none of them, so
     * jsAlterResult ignores results until one is set.
     */
    private final int exitAction = 1;
    private final int submitAction = 2;
    private final int finishAction = 3;
    WebView webView;
    int pendingAction;
    /**
     * Kept as the extras string. It is compared with event ids through String.valueOf and parsed
     * with Long.valueOf for requests, which throws NumberFormatException if the text is not
     * numeric.
     */
    String examId;

    /**
     * Static entry point that shows loading on the given activity and checks exam permission;
     * ExamStartCallback receives the json, examId and result action.
     */
    public static void submitExamResult(BasicActivity activity, String json, long examId, rx.functions.Action1<Boolean> result) {
        activity.showLoading();
        ExamManager.getInstance().getExamPermission(examId, new ExamStartCallback(activity, examId, json, result));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swipe-back is off; back press and activityDidFinish both go through confirmExit.
        this.setSwipeBackEnable(false);
        setContentView(R.layout.activity_exam_web);
        // Views are bound before initView, which passes webView to initWebView.
        ButterKnife.bind(this);
        ExamManager.getInstance().register(this);
        initView();
    }

    private void initView() {
        setTitle(getIntent().getStringExtra("title"));
        addRightItemText("提交", view -> {
            pendingAction = submitAction;
            fetchExamResults();
        });
        examId = getIntent().getStringExtra("exam_id");
        // The exam page URL comes from the logged-in user's config for this exam id.
        this.initWebView(webView, null, UserManager.getInstance().getLoginUser().getOther_config().getHr_url_examing(examId));
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    protected void activityDidFinish() {
        confirmExit();
    }

    public void finishExam() {
        pendingAction = finishAction;
        fetchExamResults();
    }

    private void fetchExamResults() {
        // On API 19 and above, evaluateJavascript returns the script's value straight to
        // jsAlterResult. Older versions load a javascript: URL that alerts the JSON string
        // instead.
        if (Build.VERSION.SDK_INT >= 19) {
            // WebView calls are made on the UI thread, and the view is looked up again by id here
            // rather than through the bound field.
            runOnUiThread(()-> {
                WebView webView = (WebView) findViewById(R.id.webView);
                webView.evaluateJavascript("javascript:examingVue.fetchExamResults()", this::jsAlterResult);

            });
        } else {
            WebView webView = (WebView) this.findViewById(R.id.webView);
            webView.loadUrl("javascript:alert(JSON.stringify(examingVue.fetchExamResults()))");
        }
    }

    @Override
    protected void jsAlterResult(String json) {
        // Submit and finish both lead to an upload. Submit first shows loading and fetches the
        // exam detail with ExamDetailCheckCallback, while finish uploads at once.
        if (pendingAction == submitAction || pendingAction == finishAction) {
            if (pendingAction == submitAction) {
                showLoading();
                ExamManager.getInstance().getExamDetail(Long.valueOf(examId), new ExamDetailCheckCallback(this, json));
            } else {
                uploadResults(json);
            }
        } else if (pendingAction == exitAction) {
            // Exit also fetches the exam detail, handing the json to ExamSaveAnswerCallback.
            ExamManager.getInstance().getExamDetail(Long.valueOf(examId), new ExamSaveAnswerCallback(this, json));
        }
    }

    private void confirmExit() {
        // pendingAction is set and results are fetched only from inside the dialog's callback.
        DialogUtils.actionConfirm(this, "是否确认退出当前考试？", null, dialog -> {
            pendingAction = exitAction;
            fetchExamResults();
        });
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate.
        ExamManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void examVoid(Long exam_id) {
        // Events for other exams are ignored; ids are compared as strings.
        if (String.valueOf(exam_id).equals(examId)) {
            ExamTipDialog dialog = new ExamTipDialog(this);
            dialog.setTip("当前考试已被作废！");
            // Touch-outside and cancel are both off, so the button is the only way out, and it
            // finishes the activity.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.knowButton.setOnClickListener(view -> {
                dialog.dismiss();
                finish();
            });
            dialog.show();
        }
    }

    @Override
    public void examEnd(Long exam_id) {

    }

    /**
     * Uploads the json as this exam's record with a loading indicator; ExamSubmitCallback handles
     * the reply.
     */
    final void uploadResults(String json) {
        this.showLoading();
        ExamManager.getInstance().submitExamRecord(Long.valueOf(examId), json, new ExamSubmitCallback(this));
    }
}
