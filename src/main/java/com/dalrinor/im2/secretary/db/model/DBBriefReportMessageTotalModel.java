/*
 * Writes per-module total rows for brief reports. Each row's id is set to the MD5 of its module
 * type before a transactional insert-or-replace, so a row with the same module type takes the
 * place of the stored one.
 */
package com.dalrinor.im2.secretary.db.model;

import com.dalrinor.im2.secretary.db.SecretaryDataBaseManager;
import com.dalrinor.im2.secretary.db.bean.BriefReportMessageTotal;
import com.dalrinor.im2.secretary.db.dao.BriefReportMessageTotalDao;
import com.telnozo.utils.MD5;

import java.util.List;

/**
 * 简报功能模块总数
 */
public class DBBriefReportMessageTotalModel extends DBBriefReportModel {
    /**
     * Created on the first Instance() call and reused after that.
     */
    private static DBBriefReportMessageTotalModel sBriefReportMessageTotalModel;

    public static DBBriefReportMessageTotalModel Instance() {
        if (sBriefReportMessageTotalModel == null) {
            sBriefReportMessageTotalModel = new DBBriefReportMessageTotalModel();
        }
        return sBriefReportMessageTotalModel;
    }

    @Override
    protected String getTablename() {
        return getBriefReportMessageTotalDao().getTablename();
    }

    /**
     * 关于MD5
     *
     * @param key
     * @return
     */
    public String setId(int key) {
        // The id depends only on the module type, so writing the same module type again replaces
        // its row.
        return MD5.Md5(String.valueOf(key));
    }

    private BriefReportMessageTotalDao getBriefReportMessageTotalDao() {
        return SecretaryDataBaseManager.getInstance().getDatabaseDao().getBriefReportMessageTotalDao();
    }

    /**
     * 为每条记录设置id
     */
    public void insertOrReplaceInTx(List<BriefReportMessageTotal> list) {
        // Ids are overwritten before writing. If the list holds two entries with the same module
        // type, the one written later in the transaction is the one that remains.
        for (BriefReportMessageTotal briefReportMessageTotal : list) {
            briefReportMessageTotal.setId(setId(briefReportMessageTotal.getModule_type()));
        }
        getBriefReportMessageTotalDao().insertOrReplaceInTx(list);
    }
}
