/*
 * Coordinates the activity-level controls of the notification screen across its per-page
 * SystemNoticationView instances, kept in a map keyed by position. obtainView registers the views;
 * noteACGetList, setAllRead and loadMoreData forward the same call to every registered view.
 * search shows a popup of module filters. On a pick it posts bus events, reloads every view from
 * page 1 with that module and updates the title.
 */
package com.dalrinor.im2.secretary.presenter;

import android.content.Context;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalrinor.common.manager.WSManager;
import com.dalrinor.crm.model.OnLoadDataResultListener;
import com.dalrinor.im2.secretary.bean.SecretaryModuleEnum;
import com.dalrinor.im2.secretary.model.SecretaryUtils;
import com.dalrinor.im2.secretary.view.SystemNoticationACView;
import com.dalrinor.im2.secretary.view.SystemNoticationView;
import com.dalrinor.utils.AuxiliaryUtils;
import com.dalrinor.utils.Utils;
import com.telnozo.view.pupuWindow.PopuItem;
import com.telnozo.view.pupuWindow.PopuJar;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class SystemNoticationACPresentImpl implements SystemNoticationACPresenter {

    private SystemNoticationACView view;
    /**
     * HashMap iteration has no fixed order, so the forwarded calls reach the views in no set
     * sequence.
     */
    private HashMap<Integer,SystemNoticationView> viewMap = new HashMap<>();
    private Context context;

    public SystemNoticationACPresentImpl(Context context ,SystemNoticationACView view){
        this.context = context;
        this.view = view;
    }
    @Override
    public void search(View searchView, final int notifyType, int moduleType) {
        PopuJar mpop = new PopuJar(context);
        Display display = AuxiliaryUtils.getInstance().getScreenSize();
        // Seven module filters in display order; each item's id is its module code, which comes
        // back as id on click.
        Integer[] array = new Integer[]{SecretaryModuleEnum.MODULE_TYPE_ALL.code,SecretaryModuleEnum.MODULE_TYPE_REPORT.code,
                SecretaryModuleEnum.MODULE_TYPE_TASK.code,SecretaryModuleEnum.MODULE_TYPE_APPROVAL.code,
                SecretaryModuleEnum.MODULE_TYPE_ATTENDANCE.code,SecretaryModuleEnum.MODULE_TYPE_CRM.code,
                SecretaryModuleEnum.MODULE_TYPE_STAFFING.code};
        for(Integer in:array) {
            // Width is 40% of the screen width, multiplied before dividing in int math: a
            // 1080-pixel screen gives 1080*40/100 = 432, whereas 40/100 alone would be 0.
            PopuItem item = new PopuItem(in, SecretaryUtils.getModuleName(notifyType,in), null, display.getWidth() * 40 / 100, 75);
            item.setGravity(Gravity.CENTER);
            mpop.addPopuItem(item);
        }
        // Dims the window while the popup is open; both the click and the dismiss listener set
        // alpha back to 1.
        WSManager.setWindowAlpha(0.7f);
        mpop.setOnPopuItemClickListener(new PopuJar.OnPopuItemClickListener(){
            @Override
            public void onItemClick(PopuJar popuJar, int pos, int id,String title,TextView textView) {
                // Broadcasts the chosen module code and a sift flag, then reloads every registered
                // view at page 1 filtered by that code.
                Utils.postEvent(id,"secretary.message.set.moduletype");
                Utils.postEvent(true, "secretary.set.sift");
                noteACGetList(notifyType,id,1);
                view.setMiddleText(title);
                WSManager.setWindowAlpha(1f);
            }
        });
        mpop.setOnDismissListener(new PopuJar.OnDismissListener(){
            @Override
            public void onDismiss() {
                WSManager.setWindowAlpha(1f);
            }
        });
        mpop.show(searchView);

    }

    @Override
    public void obtainView(int position, SystemNoticationView view) {
        // A later view for a position that is already registered is ignored; the first one stays.
        if(!viewMap.containsKey(position)){
            viewMap.put(position,view);
        }
    }

    @Override
    public void noteACGetList(int notifyType,int actionId,int page) {
        Log.e("aaa","noteACGetList");
        Set<HashMap.Entry<Integer,SystemNoticationView>> set = viewMap.entrySet();
        Iterator<HashMap.Entry<Integer,SystemNoticationView>> iter = set.iterator();
        while (iter.hasNext()) {
            SystemNoticationView view = iter.next().getValue();
            view.refreshData(notifyType,actionId,page);
        }
    }

    @Override
    public void setAllRead(int notifyType,int moduleType, OnLoadDataResultListener listener) {
        Set<HashMap.Entry<Integer,SystemNoticationView>> set = viewMap.entrySet();
        Iterator<HashMap.Entry<Integer,SystemNoticationView>> iter = set.iterator();
        while (iter.hasNext()) {
            SystemNoticationView view = iter.next().getValue();
            view.setAllRead(notifyType,moduleType,listener);
        }
    }

    @Override
    public void loadMoreData(int notifyType,int moduleType) {
        Set<HashMap.Entry<Integer,SystemNoticationView>> set = viewMap.entrySet();
        Iterator<HashMap.Entry<Integer,SystemNoticationView>> iter = set.iterator();
        while (iter.hasNext()) {
            SystemNoticationView view = iter.next().getValue();
            view.getLoadMoreData(notifyType,moduleType);
        }
    }

}
