package com.dalrinor.view.sortListView;

public class ClearEditText {
}
