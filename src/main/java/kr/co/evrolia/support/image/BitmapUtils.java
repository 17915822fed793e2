package kr.co.evrolia.support.image;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap 변환을 위한 유틸리티 클래스입니다.
 */
public class BitmapUtils {

	/**
	 * 비율을 지켜서 이미지를 최대 크기 안에 맞춥니다.
	 * 
	 * @param source
	 *            리사이징할 이미지
	 * @param maxWidth
	 *            최대 가로길이
	 * @param maxHeight
	 *            최대 세로길이
	 * @return 리사이징 된 이미지 또는 변경이 필요없을 시 기존 이미지
	 */
	public static Bitmap scaleToFit(Bitmap source, int maxWidth, int maxHeight) {
		// Degree 0 means no rotation, so this only shrinks. An image already inside the box comes
		// back as the same instance.
		return resizeAndRotate(source, maxWidth, maxHeight, 0);
	}

	/**
	 * 지정한 너비에 맞춰서 리사이징하며 각도가 지정된 경우 각도 역시 변경하여 출력합니다.
	 * 
	 * 
	 * @param source
	 *            리사이징할 이미지
	 * @param width
	 *            원하는 가로길이
	 * @param height
	 *            원하는 세로길이
	 * @param degree
	 *            원하는 각도
	 * @return 결과 이미지
	 */
	@SuppressWarnings("SuspiciousNameCombination")
	public static Bitmap resizeAndRotate(final Bitmap source, int width, int height, final int degree) {
		int resizeWidth = 0;
		int resizeHeight = 0;
		boolean doResize = false;
		final int srcWidth = source.getWidth();
		final int srcHeight = source.getHeight();
		// A quarter turn swaps the sides after scaling. The box is swapped first so that the
		// rotated result fits width by height.
		if (degree == 90 || degree == 270) {
			resizeWidth = height;
			resizeHeight = width;
		} else {
			resizeWidth = width;
			resizeHeight = height;
		}
		if (srcWidth > resizeWidth || srcHeight > resizeHeight) {
			doResize = true;
			// Example: 4000x3000 into a 1000x1000 box gives 1000x750.
			if ((long) srcWidth * resizeHeight > (long) srcHeight * resizeWidth) {
				resizeHeight = (int) ((float) resizeWidth / (float) srcWidth * (float) srcHeight);
			} else {
				resizeWidth = (int) ((float) resizeHeight / (float) srcHeight * (float) srcWidth);
			}
		} else {
			resizeHeight = srcHeight;
			resizeWidth = srcWidth;
		}

		if (doResize || degree != 0) {

			if (degree == 0) {
				return Bitmap.createScaledBitmap(source, resizeWidth, resizeHeight, true);
			} else {

				final Matrix matrix = new Matrix();

				if (doResize) {
					final float scaleWidth = ((float) resizeWidth) / srcWidth;
					final float scaleHeight = ((float) resizeHeight) / srcHeight;
					matrix.postScale(scaleWidth, scaleHeight);
				}

				if (degree != 0)
					matrix.postRotate(degree);

				return Bitmap.createBitmap(source, 0, 0, srcWidth, srcHeight, matrix, true);

			}
		} else {
			// The same instance is returned when nothing changes, so callers compare references
			// before recycling the input.
			return source;
		}

	}

}
