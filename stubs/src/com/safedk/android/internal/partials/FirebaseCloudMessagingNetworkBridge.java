// Stand-in for SafeDK's network bridge: it does only the call it wraps.
package com.safedk.android.internal.partials;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

public class FirebaseCloudMessagingNetworkBridge {
    public static InputStream urlConnectionGetInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}
