// Stand-in for Huawei HMS tasks (not served): a task that is already complete, with a result or
// an exception; a listener added to it is called at once. b and c are the R8-renamed
// addOnFailureListener and addOnSuccessListener that the code also calls.
package com.huawei.hmf.tasks;

public class Task<T> {
    private final T result;
    private final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> success(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> failure(Exception exception) {
        return new Task<>(null, exception);
    }

    public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    public Task<T> b(OnFailureListener listener) {
        return addOnFailureListener(listener);
    }

    public Task<T> c(OnSuccessListener<T> listener) {
        return addOnSuccessListener(listener);
    }
}
