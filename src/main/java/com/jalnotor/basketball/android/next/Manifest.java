/*
 * Exposes the app's own permission name as a string constant, nested in a permission holder class.
 */
package com.jalnotor.basketball.android.next;

public final class Manifest {
  public static final class permission {
    /**
     * Permission Definitions for C2D_MESSAGE
     */
    public static final java.lang.String C2D_MESSAGE = "com.jalnotor.basketball.android.next.permission.C2D_MESSAGE";
  }
}
