package com.dalrinor.view.dropdownmenu.submenu.type;

public class MaxValueWatcher {
}
