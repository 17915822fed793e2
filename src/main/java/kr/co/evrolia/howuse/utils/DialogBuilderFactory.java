package kr.co.evrolia.howuse.utils;

import android.app.Fragment;
import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * 대화상자 빌더 팩터리
 */
public final class DialogBuilderFactory {

    private DialogBuilderFactory() {
    }

    /**
     * 대화상자를 생성한다.
     * @param context 대화 상자를 생성한다.
     * @return 오리지널에 대화상자 빌더
     */
    public static MaterialDialog.Builder create(Context context) {
        // The application context is only used to load the typeface. The builder itself keeps the
        // given context, which must be able to show a dialog.
        final Context applicationContext = context.getApplicationContext();
        return new MaterialDialog.Builder(context).typeface(Fonts.sansSerifFont(applicationContext),
                Fonts.sansSerifFont(applicationContext));
    }

    /**
     * fragment 인자를 통해 대화 상자 생성
     * @param fragment 프레그먼트
     * @return 대화상자 빌더
     */
    public static MaterialDialog.Builder create(Fragment fragment) {
        // The fragment must be attached; a detached fragment's getActivity() is null.
        return create(fragment.getActivity());
    }

}
