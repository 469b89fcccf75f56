package com.dalrinor.core.views.recycleview;

public class BaseViewHolder {
}
