package a.k.a.view;

/**
 * Alert hooks, with or without a title.
 */
public interface AlertView {

    void showAlert(String message);

    void showAlertWithTitle(String title, String message);
}
