package com.dalrinor.view.sortListView;

public class SideBar {
}
