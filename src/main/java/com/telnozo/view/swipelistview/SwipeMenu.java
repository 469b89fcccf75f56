package com.telnozo.view.swipelistview;

public class SwipeMenu {
}
