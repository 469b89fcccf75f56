/*
 * Callbacks for setting a count, a date text and showing or hiding a dialog.
 */
package com.dalrinor.secretary.view;

public interface SystemNoticationACView {
    void setRightText(int count);

    void showDialog();

    void setMiddleText(String date);

    void hideDialog();
}
