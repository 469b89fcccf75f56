/*
 * Contract for attaching a view and for detaching it with a retain flag.
 */
package app.ui.base;

public interface BaseView<V> {

    void setView(V view);

    void detachView(boolean retainInstance);

}
