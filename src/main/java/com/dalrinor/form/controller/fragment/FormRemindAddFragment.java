/*
 * Declares a form fragment that takes all behaviour from CommonFormTypeFragment.
 */
package com.dalrinor.form.controller.fragment;

public class FormRemindAddFragment extends CommonFormTypeFragment {

}
