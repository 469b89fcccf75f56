package com.dalrinor.product.model.db.bean;

import java.io.Serializable;

public class DBProductCategory implements Serializable {
}
