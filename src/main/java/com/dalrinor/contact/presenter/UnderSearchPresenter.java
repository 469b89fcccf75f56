/*
 * A single-call contract for running a text search.
 */
package com.dalrinor.contact.presenter;

public interface UnderSearchPresenter {
    void search(String text);
}
