package a.k.a.view;

/**
 * Toast hooks, with or without a title.
 */
public interface ToastView {

    void showToast(String message);

    void showToastWithTitle(String title, String message);
}
