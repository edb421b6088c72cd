/*
 * Stand-in for Google Play services' com.google.android.gms.common.api.Api: names an API handed to
 * the GoogleApiClient stand-in's builder; it carries nothing.
 */
package com.google.android.gms.common.api;

public final class Api {
}
