package kr.co.evrolia.support.image;

import android.content.Context;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.InputStream;

/**
 * Reads an image's EXIF orientation.
 */
final class ExifUtils {

    private ExifUtils() {
    }

    /** @return the clockwise rotation in degrees (0, 90, 180 or 270); 0 when it can't be read */
    static int getOrientation(Context context, Uri uri) {
        InputStream stream = null;
        try {
            stream = context.getContentResolver().openInputStream(uri);
            if (stream == null) {
                return 0;
            }
            return new ExifInterface(stream).getRotationDegrees();
        } catch (Exception e) {
            return 0;
        } finally {
            IOUtils.closeQuietly(stream);
        }
    }
}
