/*
 * Queries the comment rows for one relation id, newest update_time first, and copies each row into
 * a CommentModel. It then hands the list to a CommentListNotifier, which stores it in the
 * manager's commentCache under that relation id before calling back. The query runs on whatever
 * thread runs this task; only the cache write and the callback go through the handler.
 */
package com.dalrinor.crm2.sale.manager.dataManager;

import com.dalrinor.crm2.sale.model.db.bean.DBExecutionComment;
import com.dalrinor.crm2.sale.model.db.dao.DBExecutionCommentDao;
import com.dalrinor.crm2.sale.model.vo.CommentModel;
import com.dalrinor.crm2.sale.utils.callback.ResultCallBack;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the comments of a relation from the database and posts them back to the manager's handler.
 */
class CommentLoadTask implements Runnable {

    final ExecutionDataManager manager;
    final long relationId;
    final ResultCallBack callback;

    CommentLoadTask(ExecutionDataManager manager, long relationId, ResultCallBack callback) {
        this.manager = manager;
        this.relationId = relationId;
        this.callback = callback;
    }

    @Override
    public void run() {
        QueryBuilder<DBExecutionComment> builder = manager.getCRMDBManager().getDaoSession().getDBExecutionCommentDao().queryBuilder();
        builder.where(DBExecutionCommentDao.Properties.Relation_id.eq(relationId));
        builder.orderDesc(DBExecutionCommentDao.Properties.Update_time);
        builder.build();
        // An empty result still produces an empty list, which is cached and delivered.
        List<DBExecutionComment> dbComments = builder.list();
        List<CommentModel> commentModels = new ArrayList<>();
        for (DBExecutionComment dbComment : dbComments) {
            CommentModel model = new CommentModel();
            model.setId(dbComment.getId());
            model.setContent(dbComment.getContent());
            model.setReplyID(dbComment.getUid());
            // A null to_uid is stored as 0, so a null is never unboxed.
            model.setPublisID(dbComment.getTo_uid() == null ? 0 : dbComment.getTo_uid());
            commentModels.add(model);
        }
        manager.handler.post(new CommentListNotifier(this, commentModels));
    }
}
