package com.telnozo.view.menu;

public class DropdownMenu {
}
