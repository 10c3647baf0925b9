// Stand-in for SafeDK's start-up hook: it does nothing.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
