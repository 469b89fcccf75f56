/*
 * Adds read-only extras to the Intent that opens a module page from a web message: one key gets
 * the "isReadOnly" flag, another gets ResumeDetailActivity's read-only extra, and any other key
 * leaves the Intent as it is.
 */
package com.dalrinor.im2.controller.delegate;

import android.content.Intent;

import com.dalrinor.customstage.model.interfaces.AccessParameterInterface;
import com.dalrinor.hr.controller.activity.ResumeDetailActivity;

class DetailIntentParameter implements AccessParameterInterface {

    final WebContentClickListener owner;

    DetailIntentParameter(WebContentClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void intentParameter(Intent intetn, String key) {
        // key must be non-null because equals is called on it.
        if (key.equals("hr.recruit.candidate.detail")) {
            (intetn).putExtra("isReadOnly", true);
        } else if (key.equals("hr.recruit.resume.detail")) {
            (intetn).putExtra(ResumeDetailActivity.extraReadOnly, true);
        }
    }
}
