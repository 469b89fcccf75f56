/*
 * Plain mutable menu entry; a row click sets selected to true.
 */
package com.dalrinor.crm2.sale.view.pop;

public class MenuItemData {
    public long id;
    public String name;
    public int type;
    public int sortOrder;
    public boolean selected;
}
