package a.k.a.view;

/**
 * Told when the red packet settings have loaded, or why they failed.
 */
public interface ProgressView {

    void onSettingsLoaded();

    void onSettingsError(String errorCode, String msg);

}
