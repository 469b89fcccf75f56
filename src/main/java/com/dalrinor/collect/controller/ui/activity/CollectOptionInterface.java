/*
 * Callbacks a collection list screen provides: image keys across its items, the position of a key,
 * and removal of an item.
 */
package com.dalrinor.collect.controller.ui.activity;

import com.dalrinor.collect.model.db.bean.DBCollection;

import java.util.List;

public interface CollectOptionInterface {
  List<String> getAllImage();
  Integer getPosition(String md5);
  void removeItem(DBCollection c);
}
