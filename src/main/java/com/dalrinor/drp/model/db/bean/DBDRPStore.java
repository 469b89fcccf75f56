package com.dalrinor.drp.model.db.bean;

import java.io.Serializable;

public class DBDRPStore implements Serializable {
}
