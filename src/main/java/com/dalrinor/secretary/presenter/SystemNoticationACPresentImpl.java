/*
 * Coordinates a notification screen that holds several list views, one per position, and forwards
 * screen-level actions to all of them. search shows a popup of module filters. Picking one posts
 * the module type and sift flag as events, reloads page one in every registered view and sets the
 * title. Views must be registered through obtainView before noteACGetList, setAllRead or
 * loadMoreData can reach them, because those methods only loop over the registered map.
 */
package com.dalrinor.secretary.presenter;

import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.common.manager.WSManager;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.secretary.bean.SecretaryModuleEnum;
import com.dalrinor.secretary.model.SecretaryUtils;
import com.dalrinor.secretary.view.SystemNoticationACView;
import com.dalrinor.secretary.view.SystemNoticationView;
import com.dalrinor.utils.AuxiliaryUtils;
import com.dalrinor.utils.Utils;
import com.telnozo.view.pupuWindow.PopuItem;
import com.telnozo.view.pupuWindow.PopuJar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SystemNoticationACPresentImpl implements SystemNoticationACPresenter {

    private SystemNoticationACView view;
    private Context context;
    /**
     * Views keyed by position. The first view registered for a position is kept and later ones for
     * the same position are ignored.
     */
    private HashMap<Integer, SystemNoticationView> viewMap = new HashMap<Integer, SystemNoticationView>();

    public SystemNoticationACPresentImpl(Context context, SystemNoticationACView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void search(View searchView, final int notifyType, int moduletype) {
        final PopuJar mpop = new PopuJar(context);
        Display display = AuxiliaryUtils.getInstance().getScreenSize();

        // Seven module filters in display order, each becoming one popup entry.
        Integer[] listModules = new Integer[]{SecretaryModuleEnum.MODULE_TYPE_ALL.code, SecretaryModuleEnum.MODULE_TYPE_REPORT.code,
                SecretaryModuleEnum.MODULE_TYPE_TASK.code, SecretaryModuleEnum.MODULE_TYPE_APPROVAL.code, SecretaryModuleEnum.MODULE_TYPE_ATTENDANCE.code,
                SecretaryModuleEnum.MODULE_TYPE_CRM.code, SecretaryModuleEnum.MODULE_TYPE_STAFFING.code};

        for (Integer module : listModules) {
            // Each entry is 40% of the screen width wide and 75 high; on a 1080-wide screen that
            // is 1080 * 40 / 100 = 432.
            PopuItem item = new PopuItem(module, SecretaryUtils.getModuleName(notifyType, module), null, display.getWidth() * 40 / 100, 75);
            item.setGravity(Gravity.CENTER);
            mpop.addPopuItem(item);
        }

        // Dims the window while the popup is open; both the item click and the dismiss listener
        // restore alpha 1.
        WSManager.setWindowAlpha(0.7f);

        mpop.setOnPopuItemClickListener(new PopuJar.OnPopuItemClickListener() {
            @Override
            public void onItemClick(PopuJar source, int pos, int actionId, String title, TextView textView) {
                // The clicked item's actionId serves as the module type for both the event and the
                // reload, and the reload always starts at page 1.
                Utils.postEvent(actionId, "secretary.message.set.moduletype");
                Utils.postEvent(true, "secretary.set.sift");
                noteACGetList(notifyType, actionId, 1);
                view.setMiddleText(title);
                WSManager.setWindowAlpha(1f);
            }
        });

        mpop.setOnDismissListener(new PopuJar.OnDismissListener() {
            @Override
            public void onDismiss() {
                WSManager.setWindowAlpha(1f);
            }
        });

        mpop.show(searchView);
    }

    @Override
    public void obtainView(int position, SystemNoticationView view) {
        if (!viewMap.containsKey(position)) {
            viewMap.put(position, view);
        }
    }

    @Override
    public void noteACGetList(int notifyType, int moduletype, int page) {
        Log.e("aaa","noteACGetList");
        // Iteration follows HashMap order, so views are refreshed in no set order.
        Set<Map.Entry<Integer, SystemNoticationView>> set = viewMap.entrySet();
        for (Iterator<Map.Entry<Integer, SystemNoticationView>> it = set.iterator(); it.hasNext(); ) {
            Map.Entry<Integer, SystemNoticationView> entry = it.next();
            SystemNoticationView view = entry.getValue();
            view.refreshData(notifyType, moduletype, page);
        }
    }

    @Override
    public void setAllRead(int notifyType, int moduletype, final OnLoadDataResultListener listener) {
        Set<Map.Entry<Integer, SystemNoticationView>> set = viewMap.entrySet();
        for (Iterator<Map.Entry<Integer, SystemNoticationView>> it = set.iterator(); it.hasNext(); ) {
            Map.Entry<Integer, SystemNoticationView> entry = it.next();
            SystemNoticationView view = entry.getValue();
            // The same listener goes to every view, so it can be called once per registered view.
            view.setAllRead(notifyType, moduletype, listener);
        }
    }

    @Override
    public void loadMoreData(int notifyType, int moduletype) {
        Set<Map.Entry<Integer, SystemNoticationView>> set = viewMap.entrySet();
        for (Iterator<Map.Entry<Integer, SystemNoticationView>> it = set.iterator(); it.hasNext(); ) {
            Map.Entry<Integer, SystemNoticationView> entry = it.next();
            SystemNoticationView view = entry.getValue();
            view.getLoadMoreData(notifyType, moduletype);
        }
    }

}
