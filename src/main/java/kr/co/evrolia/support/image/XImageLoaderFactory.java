package kr.co.evrolia.support.image;

import android.content.Context;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

/**
 * Universal Image Loader 설정 틀
 */
public final class XImageLoaderFactory {

	private XImageLoaderFactory() {
	}

	/**
	 * 앱마다 이미지 표시 방식을 정하는 설정
	 */
	public abstract static class BaseImageLoaderConfigs {

		protected final Context context;

		public BaseImageLoaderConfigs(Context context) {
			this.context = context.getApplicationContext();
		}

		/**
		 * 불러온 이미지를 보여줄 displayer
		 */
		public abstract BitmapDisplayer createBitmapDisplayer();
	}
}
