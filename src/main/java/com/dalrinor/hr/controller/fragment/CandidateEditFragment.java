/*
 * Form fragment whose alertIfEditingForBack always returns true, with no further checks.
 */
package com.dalrinor.hr.controller.fragment;

public class CandidateEditFragment extends BaseHRFormTypeFragment{

    public CandidateEditFragment(){

    }

    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }
}
