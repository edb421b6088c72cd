/*
 * Generic callback reporting either a result or the failure's Throwable.
 */
package com.jalnotor.basketball.android.next.interfaces;

public interface ITaskCallback<T> {

    void onSuccess(T data);

    void onFailure(Throwable error);
}
