/*
 * Callback for candidate changes; constant equals the method's name.
 */
package com.dalrinor.hr.interfaces;

public interface CandidateChangeListener {
    String ON_CANDIDATE_CHANGE = "onCandidateChange";

    void onCandidateChange();
}
