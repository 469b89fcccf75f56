package a.k.a.view;

/**
 * Progress indicator hooks; this interface has no hide method.
 */
public interface ProgressView {

    void showProgress();

    void showProgressMessage(String title, String message);

}
