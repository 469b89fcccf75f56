/*
 * Receives the async province-name lookup for one field and writes the name only if the field's
 * tag still equals the tag value it was created with. For example, a query started for tag 5 is
 * dropped if the view has since been rebound to tag 7. Errors are passed to
 * DatabaseCallbackUtils.notifyError.
 */
package com.dalrinor.view.dropdownmenu.submenu.type;

import android.widget.EditText;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.model.database.callback.DatabaseCallbackUtils;

class TextLoadCallback implements DMListener<String> {
    final ProvinceFilterType owner;
    final EditText view;
    final Long key;

    TextLoadCallback(ProvinceFilterType owner, EditText view, Long key) {
        this.owner = owner;
        this.view = view;
        this.key = key;
    }

    @Override
    public void onFinish(String s) {
        Object tag = view.getTag();
        if (tag != null && tag.equals(key)) {
            view.setText(s);
        }
    }

    @Override
    public void onError(String s) {
        DatabaseCallbackUtils.notifyError(this, s);
    }
}
