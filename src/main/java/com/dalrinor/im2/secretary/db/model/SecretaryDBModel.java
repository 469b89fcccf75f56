/*
 * Abstract base for secretary models that adds nothing to DBModel.
 */
package com.dalrinor.im2.secretary.db.model;

import com.dalrinor.core.utils.DBModel;

public abstract class SecretaryDBModel extends DBModel {
    public SecretaryDBModel() {
        super();
    }
}
