/*
 * Form fragment whose alertIfEditingForBack always returns true, with no further checks.
 */
package com.dalrinor.hr.controller.fragment;

public class CandidateAddFragment extends BaseHRFormTypeFragment{

    public CandidateAddFragment(){

    }

    @Override
    public boolean alertIfEditingForBack() {
        return true;
    }
}
