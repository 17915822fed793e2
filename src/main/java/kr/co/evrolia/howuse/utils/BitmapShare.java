package kr.co.evrolia.howuse.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 캡처한 화면(비트맵)을 이미지로 공유한다.
 * 이미지는 캐시의 share 폴더에 PNG로 저장되고, 앱의 FileProvider(authority: 패키지명 + ".share")로 넘어간다.
 */
public final class BitmapShare {

    private static final String DIR = "share";

    private BitmapShare() {
    }

    /**
     * 공유 대상 선택 화면을 띄운다.
     * @param activity 띄울 화면
     * @param bitmaps 공유할 이미지 (여러 장이면 한 번에)
     */
    public static void share(Activity activity, Bitmap... bitmaps) {
        if (activity == null || bitmaps == null || bitmaps.length == 0) {
            return;
        }
        activity.startActivity(Intent.createChooser(createIntent(activity, bitmaps), null));
    }

    /**
     * 이미지를 저장하고 보내기 인텐트를 만든다. 한 장이면 ACTION_SEND, 여러 장이면 ACTION_SEND_MULTIPLE.
     */
    public static Intent createIntent(Context context, Bitmap... bitmaps) {
        final ArrayList<Uri> uris = save(context, bitmaps);
        final Intent intent;
        if (uris.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        intent.setType("image/png");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * 이미지를 share 폴더에 저장한다 (이전에 공유한 이미지는 지운다). null 이미지는 건너뛴다.
     * @return 저장된 이미지들의 content uri
     */
    public static ArrayList<Uri> save(Context context, Bitmap... bitmaps) {
        final File dir = new File(context.getCacheDir(), DIR);
        final File[] old = dir.listFiles();
        if (old != null) {
            for (File file : old) {
                file.delete();
            }
        }
        dir.mkdirs();
        final long now = System.currentTimeMillis();
        final ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < bitmaps.length; i++) {
            final Bitmap bitmap = bitmaps[i];
            if (bitmap == null) {
                continue;
            }
            final File file = new File(dir, "howuse_" + now + "_" + i + ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                ErrorLogger.log(e);
                continue;
            }
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".share", file));
        }
        return uris;
    }
}
