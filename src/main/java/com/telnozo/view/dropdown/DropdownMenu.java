package com.telnozo.view.dropdown;

public class DropdownMenu {
}
