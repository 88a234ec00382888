/*
 * Runs the callback's execute() on AsyncTask's background thread and passes its return value to
 * executeFinish() on the main thread; the callback is supplied once through the constructor.
 */
package com.galvafen.caltaren.base.wrapper;

import android.os.AsyncTask;

/**
 * AsyncTask包装类
 */

public class AsyncTaskWrapper<T> extends AsyncTask<Void, Void, T> {

    private IDBAsync mIDBAsync;

    @Override
    protected T doInBackground(Void... params) {
        return (T) mIDBAsync.execute();
    }

    public AsyncTaskWrapper(IDBAsync idsAsync) {
        this.mIDBAsync = idsAsync;
    }

    @Override
    protected void onPostExecute(T result) {
        mIDBAsync.executeFinish(result);
    }

    public interface IDBAsync<H>{
        H execute();
        void executeFinish(H result);
    }
}
