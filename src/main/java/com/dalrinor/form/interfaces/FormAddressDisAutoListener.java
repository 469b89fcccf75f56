/*
 * Declares an empty interface; implementing it adds no methods.
 */
package com.dalrinor.form.interfaces;

public interface FormAddressDisAutoListener {
}
