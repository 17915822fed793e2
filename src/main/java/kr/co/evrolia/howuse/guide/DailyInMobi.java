/*
 * Recycler view holder for a native ad card. On construction it either folds itself away, when the
 * stored ad-hide period includes the current time, or starts an IMNative ad load. That load's
 * listener is given this holder, the context and the item view. bind does nothing, so the card's
 * content depends only on that listener.
 */
package kr.co.evrolia.howuse.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.inmobi.monetization.IMNative;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;

/**
 * 인모비 배너
 */
public final class DailyInMobi extends BaseDailyCompareHolder {

    @InjectView(R.id.inmobi_app_icon)
    ImageView mAppIcon;
    @InjectView(R.id.inmobi_desc)
    TextView mDesc;
    @InjectView(R.id.inmobi_title)
    TextView mTitle;

    Context context;


    public DailyInMobi(View itemView, Context context) {
        super(itemView);
        this.context = context;
        AppPreferenceStore preference = AppPreferenceStore.getInstance(context);
        // 광고를 표시하지 않는 기간이면 접기 처리
        if (preference.adHidePeriod.includes(System.currentTimeMillis())) {
            collapse();
            // Returning here means no ad is requested while the hide period lasts.
            return;
        }
        new IMNative(new MobiAdListener(this, context, itemView)).loadAd();
    }

    @Override
    void bind(int position, CompareData data) {
        // 구현 내용 없음. 광고 로딩 리스너에서 icon, title, desc 처리
    }

    /**
     * Used from the constructor, and package-visible so other code in the package can also call
     * it.
     */
    final void collapse() {
        // When the row has no layout params yet, new 0x0 RecyclerView params are created;
        // otherwise the existing ones are shrunk. In both cases the row is then hidden, so it
        // takes no space in the list.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null) {
            params = new RecyclerView.LayoutParams(0, 0);
        } else {
            params.height = 0;
            params.width = 0;
        }
        itemView.setLayoutParams(params);
        itemView.setVisibility(View.GONE);
    }

}
