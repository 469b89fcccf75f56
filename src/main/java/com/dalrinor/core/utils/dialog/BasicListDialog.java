/*
 * Wraps a flyco NormalListDialog over a fixed string array, with no title by default. setTitle
 * shows a title, and the setters return this for chaining before show().
 */
package com.dalrinor.core.utils.dialog;

import android.content.Context;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;

public class BasicListDialog {

    private Context context;
    private String[] strings;
    private NormalListDialog dialog;

    public BasicListDialog(Context context, String[] strings) {
        this.context = context;
        this.strings = strings;
        initDialog();
    }

    private void initDialog() {
        dialog = new NormalListDialog(context, strings);
        dialog.isTitleShow(false);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public BasicListDialog setOnOperItemClickListener(OnOperItemClickL onOperItemClickListener) {
        dialog.setOnOperItemClickL(onOperItemClickListener);
        return this;
    }

    public BasicListDialog setTitle(int title) {
        // Resolves the resource through the context given at construction; both overloads switch
        // the title on before setting it.
        dialog.isTitleShow(true);
        dialog.title(context.getResources().getString(title));
        return this;
    }

    public BasicListDialog setTitle(String title) {
        dialog.isTitleShow(true);
        dialog.title(title);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
