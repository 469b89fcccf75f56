package a.k.a.view;

/**
 * Plain UI hooks with no type parameter, unlike the BaseView-based views.
 */
public interface SimpleView {

    void showTip(String message);

    void showDialog(String title, String customMessage, String dialogText);

    void dismissDialog();

    void showInfo(String title, String message);

    void clearInput();

    void showWarning(String title, String message);

    void showNotice(String title, String message);
}
