/*
 * Background task that always delivers Boolean.TRUE, so its callback only learns that the task
 * completed.
 */
package com.peldatia.android.linedeco.callback;

/**
 * Answers true once it has run.
 */
class FetchBooleanTask extends CallbackTask<Boolean> {
    FetchBooleanTask(ResultCallback<Boolean> callback) {
        super(callback);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return Boolean.TRUE;
    }
}
