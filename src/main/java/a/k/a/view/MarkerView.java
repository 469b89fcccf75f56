/*
 * Declares no methods, so any class can implement it without code.
 */
package a.k.a.view;

public interface MarkerView {

}
