/*
 * Stand-in for Fabric's io.fabric.sdk.android.Kit: the base of the kits handed to Fabric.with.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
