/*
 * AsyncTask whose background step does nothing and returns null, so it yields no result.
 */
package com.dalrinor.im2.utils.tools;

import android.os.AsyncTask;

public class LoadAudioTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }


}
