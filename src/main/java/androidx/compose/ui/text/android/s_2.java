/*
 * Sets a link URI on a ContentInfo builder, and reads the rounded corner at position 1 from window
 * insets, which is null when there is none.
 */
package androidx.compose.ui.text.android;

import android.net.Uri;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class s_2 {

    public static void g(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static RoundedCorner c(WindowInsets rootWindowInsets) {
        return rootWindowInsets.getRoundedCorner(1);
    }
}
