package com.dalrinor.view.dropdownmenu;

/**
 * @Description: 所有下拉view接口，包含显示和隐藏
 */
public interface ViewBaseAction {

	 void show();// 显示动画和view
	
	 void hide();// 隐藏动画和view
}
