/*
 * Keeps one lazily built notifier that listens to the HR data manager, passes its two badge counts
 * to observers on the main thread, and routes HR push messages either to exam notifications or to
 * a position-increment refetch. refreshPositionIncrement hands the fetch result to
 * PositionIncrementCallback, which notifies this object's observers only when something changed.
 */
package com.dalrinor.hr.increment;

import com.dalrinor.core.model.manager.BaseManager;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.exam.manager.ExamManager;
import com.dalrinor.hr.constant.HRInterface;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.utils.HRPrefs;
import com.dalrinor.im2.model.bean.HrMessage;

public class HRNotifyManager extends BaseManager implements HRInterface.OnGetDataListener {

    private static HRNotifyManager instance;
    private HRDataManager dataManager;

    private HRNotifyManager() {
        dataManager = HRDataManager.getInstance();
        dataManager.register(this);
    }

    private void destroy() {
        dataManager.unregister(this);
    }

    /**
     * Clears the data manager singleton and then the preferences. It then unregisters this
     * notifier from the data manager captured at construction and drops the instance, so the next
     * getInstance builds one bound to whatever HRDataManager.getInstance returns at that point.
     */
    public static void clearInstance() {
        HRDataManager.clearInstance();
        HRPrefs.resetPrefs();
        if (instance != null) {
            instance.destroy();
        }
        instance = null;
    }

    public static HRNotifyManager getInstance() {
        if (instance == null) {
            synchronized (HRNotifyManager.class) {
                if (instance == null) {
                    instance = new HRNotifyManager();
                }
            }
        }
        return instance;
    }

    public HRDataManager getDataManager() {
        return dataManager;
    }

    @Override
    public void onGetDataFinish(Integer firstNum, Integer secondNum) {
        notifyAllOnMainThread("onBragdeNumChange", firstNum, secondNum);
    }


    public void refreshPositionIncrement() {
        dataManager.getPositionIncrementList(new PositionIncrementCallback(this));
    }


    /**
     * 按消息类型处理HR推送
     */
    public void handleHrPush(int messageType, String jsonData) {
        // Types 28301, 28302 and 28303 parse the JSON as HrMessage and pass its id to
        // ExamManager's start, void and end notices. A null message or a null id skips the call,
        // and a non-numeric id makes Long.valueOf throw.
        if(messageType == 28302) {
            HrMessage hrMessage = JSONUtils.fromJson(jsonData, HrMessage.class);
            if(null != hrMessage && null != hrMessage.getId()) {
                String id = hrMessage.getId();
                ExamManager.getInstance().notifyExamVoid(Long.valueOf(id));
            }
        }else if (messageType == 28301){
            HrMessage hrMessage = JSONUtils.fromJson(jsonData, HrMessage.class);
            if(null != hrMessage && null != hrMessage.getId()) {
                String id = hrMessage.getId();
                ExamManager.getInstance().notifyExamStart(Long.valueOf(id));
            }
        }else if (messageType == 28303){
            HrMessage hrMessage = JSONUtils.fromJson(jsonData, HrMessage.class);
            if(null != hrMessage && null != hrMessage.getId()) {
                String id = hrMessage.getId();
                ExamManager.getInstance().notifyExamEnd(Long.valueOf(id));
            }
        }else if(messageType == 28217){
            // Refetches with no callback, so PositionIncrementCallback is not used on this path;
            // any other message type is ignored.
            HRNotifyManager.getInstance().getDataManager().getPositionIncrementList(null);
        }
    }
}
