package com.dalrinor.im.db.bean;

/**
 * 所有数据库实体的抽象
 */
public abstract class AbstractDBBasic {
}
