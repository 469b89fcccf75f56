/*
 * Keeps the presenter's current view; detachView clears it only when retainInstance is true, and
 * leaves it set otherwise.
 */
package app.ui.base;

public class BasePresenter<V> implements BaseView<V> {

    public V view;

    @Override
    public void setView(V view) {
        this.view = view;
    }

    @Override
    public void detachView(boolean retainInstance) {
        if (retainInstance) {
            this.view = null;
        }
    }

}
