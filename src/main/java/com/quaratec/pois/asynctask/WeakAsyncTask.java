/*
 * Wraps AsyncTask so that the object the task reports to is held only through a WeakReference.
 * Each framework callback reads the reference once and forwards to the overload that takes a
 * target only while that object is still reachable. setTarget can swap in a new object while the
 * task runs.
 */
package com.quaratec.pois.asynctask;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * Реализация AsyncTask, с возможностью менять родительский object,
 * а так же исключающая утечки памяти
 */
public abstract class WeakAsyncTask<Params, Progress, Result, WeakTarget> extends
        AsyncTask<Params, Progress, Result> {
    private WeakReference<WeakTarget> thisTarget;

    public WeakAsyncTask(WeakTarget target) {
        thisTarget = new WeakReference<WeakTarget>(target);
    }

    /**
     * Callbacks that run after this call see the new target; the old one is no longer referenced
     * by the task.
     */
    public void setTarget(WeakTarget target) {
        thisTarget = new WeakReference<WeakTarget>(target);
    }

    @Override
    protected final void onPreExecute() {
        WeakTarget target = thisTarget.get();
        if (target != null) {
            onPreExecute(target);
        }
    }

    @Override
    protected Result doInBackground(Params... params) {
        // If the target has already been collected, no background work runs and the task's result
        // is null.
        final WeakTarget target = thisTarget.get();
        return target != null ? doInBackground(target, params) : null;
    }

    @Override
    protected void onPostExecute(Result result) {
        final WeakTarget target = thisTarget.get();
        if (target != null) {
            onPostExecute(target, result);
        }
    }

    protected void onPreExecute(WeakTarget target) {
    }

    protected abstract Result doInBackground(WeakTarget target, Params... params);

    protected void onPostExecute(WeakTarget target, Result result) {
    }
}
