// Stand-in for Google Play services' asynchronous task.
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<T> {

    public abstract boolean isSuccessful();

    public abstract Exception getException();

    /** Returns the result, or throws the failure when it is of the given type. */
    public abstract <X extends Throwable> T getResult(Class<X> exceptionType) throws X;

    /** Calls the listener on the activity's main thread once the task is complete. */
    public abstract Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener);
}
