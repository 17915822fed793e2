package kr.co.evrolia.support.image;

import android.content.Context;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Exif 정보 읽기
 */
public final class ExifUtils {

	private ExifUtils() {
	}

	/**
	 * 이미지의 Exif 회전 값을 각도(0, 90, 180, 270)로 돌려줍니다. 읽을 수 없으면 0.
	 */
	public static int getOrientation(Context context, Uri uri) {
		InputStream stream = DecodeUtils.openInputStream(context, uri);
		if (stream == null) {
			return 0;
		}
		try {
			return new ExifInterface(stream).getRotationDegrees();
		} catch (IOException e) {
			return 0;
		} finally {
			IOUtils.closeQuietly(stream);
		}
	}
}
