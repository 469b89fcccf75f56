/*
 * Position detail form that adds no behavior to the base HR form fragment.
 */
package com.dalrinor.hr.controller.fragment;

public class PositionDetailFragment extends BaseHRFormTypeFragment {
}
