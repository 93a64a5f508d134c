package com.lorretec;

/** A task run on a pool thread: doInBackground there, then onPostExecute on the main thread; cancel stops what has not run yet. */
public abstract class BackgroundTask implements Runnable {
    public volatile boolean cancelled;

    public abstract Object doInBackground();

    public void onPostExecute(Object result) {
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        Object result = doInBackground();
        // Checked again after the work, so a cancel during doInBackground still keeps
        // onPostExecute from running.
        if (!cancelled) {
            CacheableRequest.postToMainThread(() -> onPostExecute(result));
        }
    }
}
