/*
 * Supplies the chat view's built-in Emojicon array and its list of custom DBExpression icons.
 */
package com.dalrinor.im2.utils.tools;

import com.dalrinor.im2.model.database.chat.entity.DBExpression;

import java.util.List;

public interface Round_ChatViewHelper {
    Emojicon[] getEmoji();

    List<DBExpression> getCustomIconList();
}
