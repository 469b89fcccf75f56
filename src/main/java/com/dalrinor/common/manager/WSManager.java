/*
 * Static helpers for dropdown popups. One builds a list popup from plain strings and returns it
 * for the caller to show. The other builds a department menu and shows it at once, anchored to a
 * view, while dimming the window. setWindowAlpha does the dimming and always targets whichever
 * activity ActivityStack has on top.
 */
package com.dalrinor.common.manager;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.dalrinor.R;
import com.dalrinor.application.DalrinorApplication;
import com.dalrinor.foundation.activitystack.ActivityStack;
import com.dalrinor.mail.manager.MailFolderManager;
import com.dalrinor.user.model.database.entity.DBDepartment;
import com.dalrinor.utils.CommonUtils;
import com.telnozo.view.dropdown.DropdownMenu;
import com.telnozo.view.dropdown.DropdownMenuItem;
import com.telnozo.view.menu.DrawerMenuItem;

import java.util.List;

public class WSManager {

    public interface AddGroupListener{
        void onAddGroup();
    }

    public static DropdownMenu createListPopup(String [] strs , DropdownMenu.DropdownMenuListener listener){
        DropdownMenu popup = new DropdownMenu(DalrinorApplication.getInstance(), 1);
        Display display = CommonUtils.getDefaultDisplay2();
        for (int i = 0; i < strs.length; i++) {
            // Each item's id is its array index, so the listener can map a selection back to strs.
            // The width is 45% of the display, e.g. 486 px on a 1080 px display, and the height is
            // 60.
            DropdownMenuItem item = new DropdownMenuItem(i, strs[i], null, display.getWidth() * 45 / 100, 60);
            item.setGravity(Gravity.CENTER);
            popup.addItem(item);
        }
        popup.setListener(listener);
        popup.setDismissListener(new PopupDismissListener());
        return popup;
    }

    public static void setWindowAlpha(float alpha){
        Activity activity = ActivityStack.getInstance().peek();
        // The alpha change takes effect only once the params are written back with setAttributes.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static void showDepartmentPopup(Context context,View view,List<DBDepartment> data){
        DropdownMenu popup = new DropdownMenu(context);
        popup.setPopupBackground(context.getResources().getDrawable(R.drawable.bg_popup));
        popup.setArrowDrawable(context.getResources().getDrawable(R.drawable.arrow_up_gray));
        Display display = CommonUtils.getDefaultDisplay2();
        int width = display.getWidth() * 50 / 100;
        List<DrawerMenuItem> itemList = MailFolderManager.buildDrawerMenu(context, data);
        // Items reuse each DrawerMenuItem's type as their id. itemList itself goes to
        // PopupItemClickListener, so a selection is resolved against the same list; the window is
        // dimmed to 0.7 before showing.
        for (DrawerMenuItem item : itemList) {
            popup.addItem(new DropdownMenuItem(item.getType(), item.getTitle(), null, width, 60));
        }
        setWindowAlpha(0.7f);
        popup.setDismissListener(new WindowDismissListener());
        popup.setListener(new PopupItemClickListener(itemList, context));
        popup.show(view);
    }
}
