package com.dalrinor.view.dropdownmenu;

public class ViewLeft {
}
