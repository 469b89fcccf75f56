/*
 * Wraps a flyco ActionSheetDialog built from a list of option strings, with its title hidden until
 * a setTitle overload is called. The setters return this, so calls can be chained before show().
 */
package com.dalrinor.core.utils.dialog;

import android.content.Context;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.dalrinor.R;

import java.util.List;

public class BasicActionSheet {
    private Context context;
    private String[] strings;
    private ActionSheetDialog dialog;

    public BasicActionSheet(Context context, List<String> list) {
        this.context = context;
        // Copies the list into an array of the same size, keeping its order; an empty list gives
        // an empty array.
        String[] string = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            string[i] = list.get(i);
        }
        this.strings = string;
        initDialog();
    }

    public BasicActionSheet(Context context, String[] strings) {
        this.context = context;
        this.strings = strings;
        initDialog();
    }

    private void initDialog() {
        // Created once in each constructor, so every method acts on this one dialog.
        dialog = new ActionSheetDialog(context, strings, null);
        dialog.isTitleShow(false);

    }

    /**
     * 关闭Dialog, 如果Dialog已经关闭, 则不做另外操作
     */
    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * 设置Event监听
     */
    public BasicActionSheet setOnOperItemClickListener(OnOperItemClickL onOperItemClickListener) {
        dialog.setOnOperItemClickL(onOperItemClickListener);
        return this;
    }

    /**
     * 设置Dialog标题
     * @param title String标题
     */
    public BasicActionSheet setTitle(String title) {
        dialog.isTitleShow(true);
        dialog.title(title);
        return this;
    }

    /**
     * 显示Dialog的方法
     */
    public void show() {
        dialog.show();
    }

    /**
     * 设置Dialog标题
     * @param title 资源ID
     */
    public BasicActionSheet setTitle(int title) {
        dialog.isTitleShow(true);
        // Resolves the string resource and, unlike the String overload, also sets the title color
        // to the black_color resource.
        dialog.title(context.getResources().getString(title));
        dialog.titleTextColor(context.getResources().getColor(R.color.black_color));
        return this;
    }


}
