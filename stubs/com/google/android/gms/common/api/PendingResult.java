/*
 * Stand-in for Google Play services' com.google.android.gms.common.api.PendingResult: the result of
 * a call made through the GoogleApiClient stand-in, already known when it is returned.
 */
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {

    public abstract R await();
}
