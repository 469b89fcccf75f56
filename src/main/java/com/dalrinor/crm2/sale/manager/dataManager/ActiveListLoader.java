/*
 * Loads one customer's activity rows from the local greenDAO database, newest first, and turns
 * each row into a FollowedModel for display. The run method queries DBActive by customer id and
 * copies every non-null column. It parses the JSON address and attachment columns, and sets the
 * same isAuthority flag on every model. The finished list is posted through the manager's handler
 * as a ListFinishTask, so the listener gets it on that handler's thread, not on the thread that
 * ran the query.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.core.model.database.callback.DMListener;
import com.dalrinor.core.utils.DateUtil;
import com.dalrinor.core.utils.JSONUtils;
import com.dalrinor.crm2.sale.model.db.bean.DBActive;
import com.dalrinor.crm2.sale.model.db.dao.DBActiveDao;
import com.dalrinor.crm2.sale.model.vo.FollowedModel;
import com.dalrinor.form.model.FormAddressFieldModel;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;
import de.greenrobot.dao.Property;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ActiveListLoader implements Runnable {
    /**
     * Passed through unchanged to every model built in run.
     */
    final boolean isAuthority;
    final DMListener listener;
    final ActiveManager manager;
    final long customerId;

    ActiveListLoader(ActiveManager manager, long customerId, boolean isAuthority, DMListener listener) {
        this.manager = manager;
        this.customerId = customerId;
        this.isAuthority = isAuthority;
        this.listener = listener;
    }

    @Override
    public void run() {
        QueryBuilder<DBActive> queryBuilder = this.manager.getCRMDBManager().getDaoSession().getDBActiveDao().queryBuilder();
        // The empty WhereCondition array only fills greenDAO's varargs parameter, so the customer
        // id is the sole filter.
        queryBuilder.where(DBActiveDao.Properties.Customer_id.eq(Long.valueOf(this.customerId)), new WhereCondition[0]);
        // Descending insert time puts the most recent activity at index 0 of the list the listener
        // receives.
        queryBuilder.orderDesc(new Property[]{DBActiveDao.Properties.Insert_time});
        queryBuilder.build();
        // list() runs the query with the builder's current condition and ordering.
        List<DBActive> list = queryBuilder.list();
        List<FollowedModel> models = new ArrayList();
        for (DBActive active : list) {
            FollowedModel followedModel = new FollowedModel();
            // Each copy is guarded, so a null column leaves the model's default instead of
            // unboxing null.
            if (active.getId() != null) {
                followedModel.setId(active.getId());
            }
            if (active.getCreate_uid() != null) {
                followedModel.setUserId(active.getCreate_uid());
            }
            if (active.getCustomer_id() != null) {
                followedModel.setCustomer_id(active.getCustomer_id());
            }
            if (active.getIs_praise() != null) {
                followedModel.setPraise(active.getIs_praise());
            }
            if (active.getInsert_time() != null) {
                // Insert time holds epoch milliseconds; it is wrapped in a Date and turned into
                // display text by DateUtil.date2Str.
                followedModel.setTimer(DateUtil.date2Str(new Date(active.getInsert_time().longValue())));
            }
            if (active.getIs_importance() != null) {
                followedModel.setImportant(active.getIs_importance());
            }
            if (active.getContent() != null) {
                followedModel.setContent(active.getContent());
            }
            if (active.getAddress() != null) {
                // The address column is a JSON form-address object; only its address text is kept,
                // and a parse that yields null leaves the model's address unset.
                FormAddressFieldModel address = JSONUtils.fromJson(active.getAddress(), FormAddressFieldModel.class);
                if (address != null) {
                    followedModel.setAddress(address.getAddress());
                }
            }
            if (active.getFiles() != null) {
                // Each attachment column is a JSON list, parsed with the generic type supplied by
                // its own type-token class so the element type survives erasure.
                followedModel.setFiles((List) JSONUtils.fromJson(active.getFiles(), new AttachmentListTypeC(this).getType()));
            }
            if (active.getImages() != null) {
                followedModel.setImages((List) JSONUtils.fromJson(active.getImages(), new AttachmentListTypeE(this).getType()));
            }
            if (active.getVoices() != null) {
                followedModel.setVoices((List) JSONUtils.fromJson(active.getVoices(), new AttachmentListTypeToken(this).getType()));
            }
            followedModel.setIsAuthority(this.isAuthority);
            models.add(followedModel);
        }
        // Only the posted task touches the listener, so callbacks never run on the query thread.
        this.manager.handler.post(new ListFinishTask(this, models));
    }
}
