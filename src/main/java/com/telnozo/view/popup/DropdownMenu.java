package com.telnozo.view.popup;

public class DropdownMenu {
}
