/*
 * Notifies listeners to refresh a to-do tab by its position or to reload to-do data; both
 * constants equal the method names.
 */
package com.dalrinor.im2.model.interfaces;

public interface IMTodo {

    String OBSERVER_METHOD_ON_TODO_TAB_REFRESH = "onRefreshTodoTab";
    String OBSERVER_METHOD_ON_TODO_DATA_REFRESH = "onDataRefresh";

    interface onRefreshTodoListener {
        void onRefreshTodoTab(Integer tabPos);
    }

    interface onTodoDataChangeListener {
        void onDataRefresh();
    }

}
