/*
 * Adjusts the base image loader configuration so that loaded bitmaps are shown through
 * SimpleBitmapDisplayer.
 */
package kr.co.evrolia.howuse.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import kr.co.evrolia.support.image.XImageLoaderFactory.BaseImageLoaderConfigs;

/**
 * 이미지 로더 설정
 */
public class ImageLoaderConfigs extends BaseImageLoaderConfigs {

    public ImageLoaderConfigs(Context context) {
        super(context);
    }

    @Override
    public BitmapDisplayer createBitmapDisplayer() {
        return new SimpleBitmapDisplayer();
    }
}
