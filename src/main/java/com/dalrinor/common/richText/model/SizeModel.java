/*
 * Plain mutable width and height pair; both stay zero until assigned.
 */
package com.dalrinor.common.richText.model;

public class SizeModel {
    public int width;
    public int height;
}
