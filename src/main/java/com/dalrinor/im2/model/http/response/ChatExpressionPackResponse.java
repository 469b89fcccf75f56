/*
 * Carries one incremental sync of expression packs in public fields with no accessors; the lists
 * stay null until assigned.
 */
package com.dalrinor.im2.model.http.response;

import com.dalrinor.core.model.http.entity.BasicResponse;
import com.dalrinor.im2.model.database.chat.entity.DBExpressionPack;

import java.util.List;

public class ChatExpressionPackResponse extends BasicResponse {
    public List<DBExpressionPack> update;   //更新列表
    public List<DBExpressionPack> insert;   //插入列表
    public List<Long> delete;               //删除列表
    public long max_identity;               //同步到最大值

}
