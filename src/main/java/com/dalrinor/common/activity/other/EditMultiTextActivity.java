/*
 * Screen for editing a block of text with a confirm button in the action bar. The title and
 * starting text come from intent extras. The confirm listener hands the text to the static
 * callback if one is set, and otherwise to the onTextSubmitted hook.
 */
package com.dalrinor.common.activity.other;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.dalrinor.R;
import com.dalrinor.foundation.controller.activity.BasicBarActivity;

import java.io.Serializable;

public class EditMultiTextActivity extends BasicBarActivity {

    private String title;
    private String defaultValue;
    private EditText editText;

    private void initActionBar() {
        setTitle(title);
        // The confirm listener reads getText and callback through this activity.
        addRightItemText("确定", new EditMultiTextConfirmListener(this));
    }

    public interface DidEditMultiTextInterface extends Serializable {
        void onSelectComplete(Activity activity, String text);
    }

    /**
     * Static, so every instance shares it; onDestroy clears it so a later launch does not reuse a
     * stale callback, except when the screen is only being recreated (e.g. rotated).
     */
    public static DidEditMultiTextInterface callback;

    /**
     * Missing extras leave title and defaultValue null.
     */
    private void readIntentExtras() {
        title = getIntent().getStringExtra("title");
        defaultValue = getIntent().getStringExtra("defaultValue");
    }

    /**
     * Needs both the view and the extras first, which is why onCreate calls it last.
     */
    private void initContent() {
        initActionBar();
        editText.setText(defaultValue);
    }

    private void initView() {
        setContentView(R.layout.activity_edit_mutli_text);
        editText = (EditText) this.findViewById(R.id.edit_text);
    }

    /**
     * Valid only after initView has found editText.
     */
    public String getText(){
        return editText.getText().toString();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        readIntentExtras();
        initContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) {
            callback = null;
        }
    }

    /**
     * Fallback when callback is null; it does nothing unless a subclass overrides it.
     */
    protected void onTextSubmitted(String text){

    }
}
