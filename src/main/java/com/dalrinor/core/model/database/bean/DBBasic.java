/*
 * Serializable bean base; setToModel and setToDB do nothing unless overridden.
 */
package com.dalrinor.core.model.database.bean;

import java.io.Serializable;

public class DBBasic implements Serializable{

    public void setToModel() {

    }

    public void setToDB() {

    }
}
