/*
 * Callback for candidate offer changes; constant equals method's name.
 */
package com.dalrinor.hr.interfaces;

public interface CandidateOfferChangeListener {
    String ON_CANDIDATE_OFFER_CHANGE = "onCandidateOfferChange";

    void onCandidateOfferChange();
}
