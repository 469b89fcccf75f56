package com.dalrinor.view;

public class SortPopupWindow {
}
