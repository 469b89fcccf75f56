package com.telnozo.view.dropdown;

/** A menu entry that carries a type and the id of what it stands for. */
public interface DropdownItem {

    String getTitle();

    int getType();

    String getRelationId();
}
