/*
 * ViewHolder for the list header, with a title text and the current point text. The constructor
 * passes the row view to ButterKnife, which fills both fields through the matching injector.
 */
package kr.co.evrolia.howuse.paid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import kr.co.evrolia.howuse.R;

/**
 * 화면 상단에 대문구와 현재 보유 포인트를 보여준다.
 */
public final class PaidPointActivity$PointHeaderHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.paid_point_title) TextView mTitle;
    @InjectView(R.id.paid_point_current) TextView mCurrent;

    public PaidPointActivity$PointHeaderHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
    }
}
