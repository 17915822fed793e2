package kr.co.evrolia.howuse.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.facebook.CallbackManager;

/**
 * 캡처 이미지를 페이스북 앱으로 보내거나 (share, shareImage) 고른 앱으로 보낸다 (shareBitmap).
 * 페이스북으로 보낼 때는 결과를 받을 CallbackManager를 돌려준다 (호출한 화면이 onActivityResult를 넘겨준다).
 */
public final class ImageShareUtils {

    public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

    public static final int REQUEST_SHARE = 0xfb5;

    private ImageShareUtils() {
    }

    /**
     * 이미지들을 페이스북 앱으로 보낸다.
     * @param multiple true면 모든 이미지를 한 번에, false면 첫 이미지만
     */
    public static CallbackManager share(Activity activity, boolean multiple, Bitmap... bitmaps) {
        final CallbackManager callbackManager = CallbackManager.Factory.create();
        if (activity == null || bitmaps == null || bitmaps.length == 0) {
            return callbackManager;
        }
        final Intent intent = multiple ? BitmapShare.createIntent(activity, bitmaps)
                : BitmapShare.createIntent(activity, bitmaps[0]);
        intent.setPackage(FACEBOOK_PACKAGE);
        activity.startActivityForResult(intent, REQUEST_SHARE);
        return callbackManager;
    }

    /**
     * 한 장의 이미지를 페이스북 앱으로 보낸다.
     */
    public static CallbackManager shareImage(Activity activity, boolean multiple, Bitmap bitmap) {
        return share(activity, multiple, bitmap);
    }

    /**
     * 한 장의 이미지를 고른 앱으로 보낸다 (이미지는 호출이 끝나면 다시 쓰지 않아도 된다).
     */
    public static void shareBitmap(Activity activity, Bitmap bitmap) {
        BitmapShare.share(activity, bitmap);
    }
}
