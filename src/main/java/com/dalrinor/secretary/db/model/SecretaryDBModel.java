/*
 * Abstract base shared by the secretary data models, adding nothing to DBModel.
 */
package com.dalrinor.secretary.db.model;

import com.dalrinor.im.db.DBModel;

public abstract class SecretaryDBModel extends DBModel {
}
