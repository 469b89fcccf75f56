package com.telnozo.view.popup;

public class DropdownMenuItem {
}
