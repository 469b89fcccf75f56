/*
 * Turns the duplicate-check result for one form field into an error message and records it on the
 * form fragment under an identifier. A result with content gives one message that names where the
 * existing record comes from, while an empty result removes that identifier's error. In both
 * cases, and on failure, the fragment is then asked to set up the error display for the field key.
 */
package com.dalrinor.crm2.sale.controller.ui.fragment;

import android.text.TextUtils;

import com.dalrinor.core.utils.ListUtils;
import com.dalrinor.crm2.sale.manager.dataManager.OpenSeaManager;
import com.dalrinor.crm2.sale.model.bean.FieldDistinctBean;
import com.dalrinor.crm2.sale.model.db.bean.DBRuleOpenSea;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;
import com.dalrinor.user.UserManager;

import java.util.ArrayList;
import java.util.List;

class DistinctFieldCallback extends ResultCallBack<FieldDistinctBean> {
    final CRMDistinctFormTypeFragment fragment;
    final String key;
    final String subKey;

    DistinctFieldCallback(CRMDistinctFormTypeFragment fragment, String key, String subKey) {
        this.fragment = fragment;
        this.key = key;
        this.subKey = subKey;
    }

    @Override
    public void onSuccess(FieldDistinctBean data) {
        List<String> errorList = new ArrayList<>();
        // Only non-null data with non-empty content counts as a duplicate; otherwise errorList
        // stays empty and the error is removed below.
        if (data != null && !TextUtils.isEmpty(data.content)) {
            String errorString = data.content + "  已存在";
            errorString = errorString + "\n";
            if (!TextUtils.isEmpty(data.customer_name))
                errorString += (data.customer_name + "   ");
            // Sources are tried in a fixed order: white list, recycle bin, owner, open sea rule,
            // and then the drp or service flags only when no open sea rule with a title was found.
            if (data.is_white) {
                //白名单
                errorString += "来自 白名单";
            } else if (data.is_recycle) {
                //回收站
                errorString += "来自 回收站";
            } else {
                //负责人
                if (data.owner_uid != -1) {
                    String sa = UserManager.getInstance().getUserDataManager().getMemberName(data.owner_uid);
                    if (!TextUtils.isEmpty(sa)) {
                        errorString += ("负责人 " + sa);
                    }
                }
                //公海
                else {
                    // Reached only when owner_uid is -1; an owner whose member name comes back
                    // empty adds nothing and does not fall through to this branch.
                    DBRuleOpenSea openSea = OpenSeaManager.getInstance().loadOpenSeaRuleFromDbById(data.open_sea_id);
                    if (openSea != null && !TextUtils.isEmpty(openSea.getTitle())) {
                        errorString += ("来自 " + openSea.getTitle());
                    } else {
                        //进销存
                        if (data.is_drp) {
                            errorString += "来自 进销存";
                        }
                        //客服
                        else if (data.is_service_customer) {
                            errorString += "来自 客服";
                        }
                    }
                }
            }
            errorList.add(errorString);
        }
        // Mobile errors are keyed by key and subKey together, for example key "mobile" and subKey
        // "2" give "mobile_2", so each mobile entry keeps its own error; other fields use the key
        // alone.
        String actString = key;
        if (key.equals("mobile"))
            actString = key + "_" + subKey;
        if (ListUtils.isEmpty(errorList))
            fragment.removeErrorForIdentifier(actString);
        else
            fragment.addErrorWithIdentifier(errorList, actString);
        // The display is set up by the plain key, not actString, so one call covers every mobile
        // sub-identifier of the field.
        fragment.setupErrorForIdentifier(key);
    }

    @Override
    public void onFail(String data) {
        super.onFail(data);
        // A failed check neither adds nor removes an error, so any earlier error for this
        // identifier stays shown.
        fragment.setupErrorForIdentifier(key);
    }
}
