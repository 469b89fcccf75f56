package com.dalrinor.workspace.third.kittys.model.bean;

/**
 * The location of a company found by the search.
 */
public class KittyLocationBean {
}
