/*
 * Form fragment for adding a project that turns on the base class's back-navigation edit alert and
 * stores its draft under a fixed key.
 */
package com.dalrinor.workspace.task2.controller.fragment;

import com.dalrinor.form.controller.fragment.CommonFormTypeFragment;

@SuppressWarnings("rawtypes")
public class ProjectAddFragment extends CommonFormTypeFragment
{
    @Override
    public boolean alertIfEditingForBack()
    {
        return true;
    }

    @Override
    public String saveDraftKey()
    {
        return "TaskProjectAddDraft";
    }
}
