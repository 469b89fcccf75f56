/*
 * Shows a styled list dialog of the given strings, reports the zero-based index of the tapped item
 * to a callback, then dismisses the dialog.
 */
package com.dalrinor.crm.tools;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.dalrinor.crm.view.viewimpl.GetDialogPositionInterface;

public class ShowIsSaveDialog {
    /**
     * 回调接口
     */
    private GetDialogPositionInterface getDialogPositionInterface;

    /**
     * 显示列表Dialog提示框
     *
     * @param context              上下文
     * @param stringElements       元素
     * @param title                标题
     * @param getDialogPositionInterface 回调接口
     */
    public void showIsSaveDialog(Context context, String[] stringElements,
                                 String title, GetDialogPositionInterface getDialogPositionInterface) {
        // The callback is stored on the instance and read at click time, so if this method runs
        // again before a tap, the earlier dialog reports to the newer callback.
        this.getDialogPositionInterface = getDialogPositionInterface;
        final NormalListDialog dialog = new NormalListDialog(context, stringElements);
        // A null title hides the title bar; both branches otherwise apply the same colors, text
        // size 15, corner radius 2 and three-quarter width.
        if (title != null) {
            dialog.isTitleShow(true).title(title).titleBgColor(Color.parseColor("#218dff")).itemPressColor(Color.parseColor("#85D3EF"))
                    .itemTextColor(Color.parseColor("#303030")).itemTextSize(15)
                    .cornerRadius(2).widthScale(0.75f).show();
        } else {
            dialog.isTitleShow(false).titleBgColor(Color.parseColor("#218dff")).itemPressColor(Color.parseColor("#85D3EF"))
                    .itemTextColor(Color.parseColor("#303030")).itemTextSize(15)
                    .cornerRadius(2).widthScale(0.75f).show();

        }
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes stringElements, so 0 means the first item.
                ShowIsSaveDialog.this.getDialogPositionInterface.dialogPositionResult(position);
                dialog.dismiss();

            }
        });
    }
}
