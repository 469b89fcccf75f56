/*
 * Confirms the resume chosen in the list. It finds the checked entry and asks for a selection if
 * there is none. Otherwise it fetches that resume and hands it to ResumeSupplementListener.
 */
package com.dalrinor.hr.controller.activity;

import android.view.View;

import com.dalrinor.foundation.utils.ToastUtils;
import com.dalrinor.hr.model.HRDataManager;
import com.dalrinor.hr.model.bean.ResumeListResponse;

class ResumeSelectClickListener implements View.OnClickListener {

    final ResumeListActivity activity;
    ResumeSelectClickListener(ResumeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ResumeListResponse.ListBean bean = null;
        // If several entries are checked, the loop keeps the last one.
        for(int i = 0 ; i < activity.resumeList.size() ; i++){
            if(activity.resumeList.get(i).isCheck())
                bean = activity.resumeList.get(i);
        }
        if(bean == null){
            ToastUtils.showToast("请选择简历");
            return;
        }
        HRDataManager.getInstance().getResume(bean.getId(), new ResumeSupplementListener(this));
    }
}
