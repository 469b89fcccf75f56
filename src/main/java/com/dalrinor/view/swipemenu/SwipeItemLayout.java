package com.dalrinor.view.swipemenu;

public class SwipeItemLayout {
}
