/*
 * Declares one no-argument method that returns a String.
 */
package com.dalrinor.form.interfaces;

public interface FormProjectNameGetListener {

    String getProjectName();

}
