package com.yy.lib;

import android.os.AsyncTask;

/**
 * A request run off the UI thread whose reply reaches the delegate on the UI thread.
 */
public abstract class ReqTask extends AsyncTask<Void, Void, String> {
    public interface Delegate {
        /**
         * The server's reply text, or null when the request failed.
         */
        void onResult(String reply);
    }

    private final Delegate mDelegate;

    protected ReqTask(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * AsyncTask calls this on the UI thread once doInBackground returns, and a null reply is
     * passed on as it is.
     */
    @Override protected void onPostExecute(String reply) {
        mDelegate.onResult(reply);
    }
}
