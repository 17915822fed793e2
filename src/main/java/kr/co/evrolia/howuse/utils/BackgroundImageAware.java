/*
 * Lets the universal image loader show a loaded image as a view's background instead of its
 * content, so any View can be a target. Both overridden hooks use setBackground on Jelly Bean and
 * later and the deprecated setBackgroundDrawable before it.
 */
package kr.co.evrolia.howuse.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.nostra13.universalimageloader.core.imageaware.ViewAware;

import kr.co.evrolia.support.util.XVersion;

/**
 * universal image loader custom ImageAware
 */
public final class BackgroundImageAware extends ViewAware {

    public BackgroundImageAware(View imageView, boolean useWrapContentIfNesessary) {
        super(imageView, useWrapContentIfNesessary);
    }

    public BackgroundImageAware(View imageView) {
        super(imageView);
    }

    @SuppressWarnings("deprecation")
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
    protected void setImageDrawableInto(Drawable drawable, View view) {
        if (XVersion.ATLEAST_JELLY_BEAN) { // Sdk above 15
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @SuppressWarnings("deprecation")
    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
        // Passing the view's resources gives the drawable the screen's density, so the bitmap is
        // scaled for the display rather than the default density.
        final BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        if (XVersion.ATLEAST_JELLY_BEAN) { // Sdk above 15
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

}
