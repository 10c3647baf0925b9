// Stand-in for nabinbhandari's Android permissions library: checks each permission as held now;
// all granted calls onGranted, otherwise onDenied with the ones not granted. It asks the user nothing.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class Permissions {
    /**
     * Rationale and options are ignored; the real library shows the rationale and requests any
     * permissions not yet granted.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options, PermissionHandler handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.onGranted();
        } else {
            handler.onDenied(context, denied);
        }
    }

    public static class Options {
    }
}
