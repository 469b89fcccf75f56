/*
 * Adds no methods to BaseView<V>; it serves only as a separate type.
 */
package a.k.a.view;

import app.ui.base.BaseView;

public interface SettingView<V> extends BaseView<V> {
}
