/*
 * Shows a modal one-button message dialog, then opens an activity named by class name. The static
 * start helper packs the message and class name into extras. onCreate reads them and shows the
 * dialog. The button dismisses the dialog and starts the named class with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.dalrinor.common.activity.other.alterActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.dalrinor.foundation.controller.activity.BasicActivity;
import com.dalrinor.utils.CommonUtils;

public class AlterPopActivity extends BasicActivity {

    private static String alterMessageKey = "alterMessage";
    private static String popClassNameKey = "popClassName";
    private String alterMessage = "";
    private String popClassName;

    /**
     * Neither tapping outside nor back closes the dialog, so the single button is the only way
     * out.
     */
    private void showDialog(){
        final NormalDialog confirmDialog = CommonUtils.showMessageDialog(this,alterMessage);

        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setCancelable(false);
        confirmDialog.btnNum(1);
        confirmDialog.btnText(new String[]{"确认"});
        confirmDialog.setOnBtnClickL(new OnBtnClickL[]{new AlterPopButtonListener(this,confirmDialog)});
        confirmDialog.show();
    }

    /**
     * Package-private so the button listener can call it. If no class has the given name, the
     * stack trace is printed and nothing is started.
     */
    final void startPopClass(){
        try {
            Intent intent =new Intent(this, Class.forName(popClassName));
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    private void initIntent() {
        // If the extra is missing, the message becomes null rather than keeping the empty default.
        alterMessage = getIntent().getStringExtra(alterMessageKey);
        popClassName = getIntent().getStringExtra(popClassNameKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initIntent();
        showDialog();
    }

    /**
     * popClass must be a fully qualified class name that Class.forName can load.
     */
    public static void start(Context context ,String message ,String popClass){
        Intent intent = new Intent(context,AlterPopActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(alterMessageKey,message);
        intent.putExtra(popClassNameKey,popClass);
        context.startActivity(intent);
    }
}
