/*
 * Callback with a single hook that is invoked when initialization completes.
 */
package app.redpacket;

public interface InitCallback {
    void onInitComplete();
}
