package kr.co.evrolia.howuse.utils;

import android.net.Uri;

/**
 * Told when the content at a watched address changes (a system setting).
 */
public interface UriChangeListener {

    void onUriChanged(Uri uri);
}
