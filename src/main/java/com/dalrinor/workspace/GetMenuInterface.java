/*
 * Declares getMenuIncrement, along with a constant holding that method's name as a string.
 */
package com.dalrinor.workspace;

public interface GetMenuInterface {
    String GETMENUINCREMENT = "getMenuIncrement";

    void getMenuIncrement();
}
