/*
 * Customer add view that receives an existing customer to fill in, its field definitions, stages
 * and duplicate-check conditions.
 */
package com.dalrinor.crm.view.viewimpl;

import com.dalrinor.common.bean.Field;
import com.dalrinor.crm.bean.CRMDistinct;
import com.dalrinor.crm.bean.Stage;
import com.dalrinor.crm.db.bean.DBCRMCustomer;

import java.util.List;

public interface CustomerAddInterface extends ViewCommonInterface {
    /**
     * Same signatures as in ViewCommonInterface, so one implementation serves both.
     */
    void showProgress();

    void hideProgress();

    void initData(DBCRMCustomer dbcrmCustomer);

    void getCustomerField(List<Field> fields);

    void getStages(List<Stage> stageList);

    void distinctCondition(List<CRMDistinct> condition);
}
