package kr.co.evrolia.support.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import kr.co.evrolia.support.util.XVersion;

/**
 * Bitmap을 디코드 하는 유틸리티 클래스입니다.
 */
public class DecodeUtils {

	/**
	 * 비트맵을 디코드합니다.
	 * 
	 * @param context Context
	 * @param uri 비트맵 Uri
	 * @param reqWidth 원하는 가로크기
	 * @param reqHeight 원하는 세로크기
	 * @return 디코드된 비트맵, 실패시 null
	 */
	public static Bitmap decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
		
		Bitmap bitmap = null;
		// 리사이징이 없는 경우 1을 사용
		int sampleSize = 1;
		// This stream is used only to read the bounds and is then closed. Decoding opens the URI
		// again because the first read consumed it.
		InputStream stream = openInputStream(context, uri);
		
		if(stream != null) {
			
			// Orientation is in degrees and decides whether the sides are swapped in sampling and
			// resizing.
			int orientation = ExifUtils.getOrientation(context, uri);
			int[] boundsResults = new int[2];
			boolean success = readBounds(stream, boundsResults);
			IOUtils.closeQuietly(stream);
			
			if(success) {
				
				// 리사이징 되어야 하는 경우, 요청 크기보다 20% 크게 계산합니다.
				if (reqWidth > 0 && reqHeight > 0) {
					sampleSize = calculateSampleSize(boundsResults[0], boundsResults[1], (int) (reqWidth * 1.2), (int) (reqHeight * 1.2), orientation);
				}
				
				// 기본 틀 만들기
				BitmapFactory.Options options = createDecodeOptions();
				options.inSampleSize = sampleSize;
			    bitmap = decodeWithRetry(context, uri, options, reqWidth, reqHeight, orientation, 0);
			    
			}
			
		}

		return bitmap;
	}
	
	static Bitmap decodeWithRetry(Context context, Uri uri, BitmapFactory.Options options, int reqWidth, int reqHeight, int orientation, int retry) {
		
		// Attempts run with retry 0 to 20, 21 in all, each after raising the sample size by one.
		// After that null is returned.
		if(retry <= 20) {
			
			Bitmap bitmap = null;
			InputStream stream = openInputStream(context, uri);
			if(stream != null) {
				
				Bitmap tempBitmap = null;
				
				try {
					
					tempBitmap = BitmapFactory.decodeStream(stream, null, options);
					IOUtils.closeQuietly(stream);
					
					// Sizes of zero or below return the decoded bitmap without resizing or
					// rotating.
					if(tempBitmap != null && reqWidth > 0 && reqHeight > 0) {
						bitmap = BitmapUtils.resizeAndRotate(tempBitmap, reqWidth, reqHeight, orientation);
						// resizeAndRotate returns its input when nothing changes, so only a
						// replaced bitmap is recycled.
						if(tempBitmap != bitmap) {
							tempBitmap.recycle();
						}
					}
					
					else {
						bitmap = tempBitmap;
					}
					
				} catch(OutOfMemoryError e) {
					
					// The error may come before the stream was closed above.
					IOUtils.closeQuietly(stream);
					if(tempBitmap != null) {
						tempBitmap.recycle();
					}
					options.inSampleSize++;
					bitmap = decodeWithRetry(context, uri, options, reqWidth, reqHeight, orientation, retry + 1);
					
				}
				
			}
			
			return bitmap;
			
		}

		return null;
		
	}
	
	
	/**
	 * URI로 부터 InputStream을 가져옵니다. file, content, http(s) scheme을
	 * 지원하며, 실패한다면 이 메서드는 null을 반환하게됩니다.
	 * 또, 리턴받은 InputStream은 Close를 해야 하기때문에 주의바랍니다.
	 * 
	 * @param context
	 *            {@link Context}
	 * @param uri
	 *            가져올 URI
	 * @return 성공시 InputStream, 실패시 null
	 */
	static public InputStream openInputStream(Context context, Uri uri) {

		InputStream stream = null;

		if (uri != null) {
			String scheme = uri.getScheme();
			// A URI without a scheme is treated as a plain file path.
			if (scheme == null || "file".equals(scheme)) {
				stream = openFile(uri.getPath());
			} else if ("content".equals(scheme)) {
				stream = openContentStream(context, uri);
			} else if ("http".equals(scheme) || "https".equals(scheme)) {
				stream = openHttpStream(uri);
			}
		}

		// Any other scheme, or a null URI, gives null.
		return stream;
	}

	public static boolean readBounds(InputStream stream, int[] bounds) {

		boolean success = true;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(stream, null, options);
		// Zero or negative sizes mean the data could not be read as an image.
		if (options.outHeight > 0 && options.outWidth > 0) {
			bounds[0] = options.outWidth;
			bounds[1] = options.outHeight;
		} else {
			success = false;
		}

		return success;
	}

	private static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight, int degree) {

		double widthRatio;
		double heightRatio;

		/*
		 * If orientation is neither 0 nor 180
		 * we swap the scale const, because the image is rotated
		 */
		final boolean landscape = (degree != 0 && degree != 180);
		if (landscape) {
			widthRatio = (double) srcHeight / dstWidth;
			heightRatio = (double) srcWidth / dstHeight;
		} else {
			widthRatio = (double) srcWidth / dstWidth;
			heightRatio = (double) srcHeight / dstHeight;
		}

		/*
		 * Return maximum of two scale factors. 
		 * Ceil function will return integer value that is bigger than the exact quotient.
		 */
		return (int) Math.ceil(Math.max(widthRatio, heightRatio));
	}

	/**
	 * 주어진 경로의 파일로 부터 InputStream을 리턴 받습니다.
	 * 실패시 반드시 null이 리턴됩니다.
	 * @param path 경로
	 * @return 성공시 InputStream, 실패시 null
	 */
	static InputStream openFile(String path) {

		InputStream stream = null;

		try {
			stream = new FileInputStream(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return stream;
	}

	/**
	 * 주어진 Uri로 부터 ContentResolver를 통해서 InputStream을 리턴 받습니다.
	 * 실패시 반드시 null이 리턴됩니다.
	 * @param uri 가져올 content Uri
	 * @return 성공시 InputStream, 실패시 null
	 */
	static InputStream openContentStream(Context context, Uri uri) {

		InputStream stream = null;

		try {
			stream = context.getContentResolver().openInputStream(uri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return stream;
	}

	/**
	 * HTTP(S) URL로 부터 InputStream을 가져오며, 리다이렉트(301, 302, 303)는 직접 따라갑니다.
	 * 실패시 null이 리턴됩니다.
	 */
	static InputStream openHttpStream(final Uri uri) {
		return openHttpStream(uri, new HashSet<String>());
	}

	private static InputStream openHttpStream(final Uri uri, final Set<String> visited) {

		InputStream stream = null;

		URL url = null;
		try {
			url = new URL(uri.toString());
		} catch (MalformedURLException e) {
			e.printStackTrace();
			return (null);
		}

		HttpURLConnection connection;

		try {
			connection = (HttpURLConnection) url.openConnection();
		} catch (IOException e) {
			e.printStackTrace();
			return (null);
		}

		// Redirects are followed by hand, since HttpURLConnection does not follow them between
		// http and https.
		connection.setInstanceFollowRedirects(false);

		try {

			switch (connection.getResponseCode()) {

			case HttpURLConnection.HTTP_MOVED_PERM:
			case HttpURLConnection.HTTP_MOVED_TEMP:
			case HttpURLConnection.HTTP_SEE_OTHER:

				Uri redirectUri = Uri.parse(new URL(url, connection.getHeaderField("Location")).toString());
				connection.disconnect();
				if (!visited.add(redirectUri.toString())) {
					return (null);
				}
				return (openHttpStream(redirectUri, visited));

			default:

				stream = connection.getInputStream();
				break;
			}
		}

		catch (IOException e) {
			e.printStackTrace();
			return (null);
		}

		return stream;
	}

	/**
	 * Android {@link BitmapFactory.Options}의 기본 설정으로 만들어서 기본적인 Options를
	 * 리턴합니다. 기본설정은 10버전 이상일 시, 퀄리티를 선호하도록 변경됩니다.
	 * @return 디코딩 옵션
	 */
	@TargetApi(10)
	static BitmapFactory.Options createDecodeOptions() {

		BitmapFactory.Options options = new BitmapFactory.Options();

		// There is no density scaling, so decoded sizes depend only on the source pixels and the
		// sample size.
		options.inScaled = false;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inDither = true;
		options.inJustDecodeBounds = false;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inTempStorage = new byte[1024 * 16];

		// 실제적으로 API 10 이상만 가능합니다.
		if (XVersion.isAtLeastApi10)
			options.inPreferQualityOverSpeed = true;

		return options;
	}

}
