/*
 * Position edit form that only differs from its base by asking to alert when backing out while
 * editing.
 */
package com.dalrinor.hr.controller.fragment;

public class PositionEditFragment extends BaseHRFormTypeFragment {
    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }
}
