/*
 * Declares get, add, delete and update operations for customer intentions; add and update take a
 * CRMIntention.
 */
package com.dalrinor.crm.model;

import com.dalrinor.crm.bean.CRMIntention;

public interface IntentionModel {

    void getIntention();

    void addIntention(CRMIntention intention);

    void deleteIntention();

    void updateIntention(CRMIntention intention);

}
