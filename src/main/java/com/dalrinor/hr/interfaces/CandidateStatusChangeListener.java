/*
 * Callback for candidate status changes; constant equals method's name.
 */
package com.dalrinor.hr.interfaces;

public interface CandidateStatusChangeListener {

    String ON_CANDIDATE_STATUS_CHANGE = "onCandidateStatusChange";

    void onCandidateStatusChange();
}
