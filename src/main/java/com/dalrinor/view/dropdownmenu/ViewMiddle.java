package com.dalrinor.view.dropdownmenu;

public class ViewMiddle {
}
