/*
 * Base of tasks that run doInBackground on the shared AsyncTask thread pool and pass the result to
 * an optional callback in onPostExecute.
 */
package com.peldatia.android.linedeco.callback;

import android.os.AsyncTask;

/**
 * Base of ApiManager's tasks: does its work off the main thread and answers the callback on it.
 */
abstract class CallbackTask<R> extends AsyncTask<String, Void, R> {
    final ResultCallback<R> callback;

    CallbackTask(ResultCallback<R> callback) {
        this.callback = callback;
    }

    public void executeTask(String... params) {
        // THREAD_POOL_EXECUTOR lets these tasks run in parallel rather than one at a time on
        // AsyncTask's default serial executor.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    @Override
    protected void onPostExecute(R result) {
        // A null callback just drops the result; onError is never called from here.
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
