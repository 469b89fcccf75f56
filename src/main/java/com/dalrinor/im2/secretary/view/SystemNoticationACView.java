/*
 * Screen-level hooks: title text, right-hand text by module type, and showing or hiding a dialog.
 */
package com.dalrinor.im2.secretary.view;

public interface SystemNoticationACView {
    void setMiddleText(String text);

    void setRightText(int ModuleType);


    void showDialog();

    void hideDialog();
}
