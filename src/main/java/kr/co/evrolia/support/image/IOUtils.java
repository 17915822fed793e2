package kr.co.evrolia.support.image;

import java.io.Closeable;
import java.io.IOException;

/**
 * 스트림 도구
 */
public final class IOUtils {

	private IOUtils() {
	}

	/**
	 * 예외 없이 닫습니다. null 이면 아무것도 하지 않습니다.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			// Nothing
		}
	}
}
