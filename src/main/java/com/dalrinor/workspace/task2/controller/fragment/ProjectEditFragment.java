/*
 * Project edit form fragment that turns on the base class's back-navigation alert while editing.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;

@SuppressWarnings("rawtypes")
public class ProjectEditFragment extends CommonFormTypeFragment
{
    @Override
    public boolean alertIfEditingForBack()
    {
        return true;
    }
}
