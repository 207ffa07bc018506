/*
 * Two small network helpers: a connectivity check, and a blocking read of a URL's whole body as
 * UTF-8.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // When there is no active network, info is null, which reads as offline.
        return info != null && info.isConnected();
    }

    /**
     * The body that an http(s) or file URL serves.
     */
    public static String getJSONString(String url) throws IOException {
        // Blocks the calling thread until the whole body has arrived; I/O errors propagate, and
        // the stream is closed either way.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
