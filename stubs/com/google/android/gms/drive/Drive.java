/*
 * Stand-in for Google Drive's com.google.android.gms.drive.Drive: the API and scope handed to the
 * GoogleApiClient stand-in.
 */
package com.google.android.gms.drive;

import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Drive {

    public static final Api API = new Api();
    public static final Scope SCOPE_APPFOLDER = new Scope(Scopes.DRIVE_APPFOLDER);
}
