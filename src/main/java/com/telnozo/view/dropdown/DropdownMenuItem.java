package com.telnozo.view.dropdown;

public class DropdownMenuItem {
}
