package com.dalrinor.view.dropdownmenu.submenu.vo;

public class SubMenuBean {
}
