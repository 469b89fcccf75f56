/*
 * Abstract base for brief report models that adds nothing to DBModel.
 */
package com.dalrinor.im2.secretary.db.model;

import com.dalrinor.core.utils.DBModel;

public abstract class DBBriefReportModel extends DBModel {
    public DBBriefReportModel() {
        super();
    }
}
