/*
 * Lets the user pick a resume template. The caller launches it for a result with a current
 * template id, and the activity passes that id to PositionSelectTemplateFragment as the
 * DEFAULT_TEMPLATE_ID argument. The confirm button is handled by
 * PositionSelectTemplateConfirmListener.
 */
package com.dalrinor.hr.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalrinor.foundation.controller.activity.BasicBarActivity;
import com.dalrinor.hr.controller.fragment.PositionSelectTemplateFragment;

public class PositionSelectTemplateActivity extends BasicBarActivity {

    public static Integer REQUEST_CODE = 100001;
    public static String EXTRA_POSITION_TEMPLATE_ID = "POSITION_TEMPLATE_ID";
    private long defaultTemplateId;
    PositionSelectTemplateFragment templateFragment;

    private PositionSelectTemplateFragment createTemplateFragment(){
        // Also stores the instance in templateFragment, which initData later reads.
        return templateFragment = new PositionSelectTemplateFragment();
    }
    private void initTitle(){
        setTitle("选择简历模板");
        addRightItemText("确定", new PositionSelectTemplateConfirmListener(this));
    }

    private void initIntent(){
        // Defaults to 0 when the caller supplied no id.
        defaultTemplateId = getIntent().getLongExtra("DEFAULT_TEMPLATE_ID", 0);
    }

    /**
     * Must run after createTemplateFragment has set templateFragment and after initIntent has read
     * defaultTemplateId.
     */
    private void initData() {
        Bundle bundle = new Bundle();
        bundle.putLong("DEFAULT_TEMPLATE_ID", defaultTemplateId);
        templateFragment.setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is created here first, because initData attaches arguments to this same
        // instance.
        setContainerFragment(createTemplateFragment());
        initTitle();
        initIntent();
        initData();
    }

    public static void start(Activity activity,int requestCode,long templateId){
        Intent intent = new Intent(activity,PositionSelectTemplateActivity.class);
        // The extra key must match the one initIntent reads, "DEFAULT_TEMPLATE_ID".
        intent.putExtra("DEFAULT_TEMPLATE_ID",templateId);
        activity.startActivityForResult(intent,requestCode);
    }

}
