/*
 * ViewHolder for one point row: a background view plus value and description texts. All three are
 * bound in the constructor by ButterKnife.inject, after super has stored the view.
 */
package kr.co.evrolia.howuse.paid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import kr.co.evrolia.howuse.R;

/**
 * 포인트정보를 화면에 표현하기 위한 구현체
 */
public final class PaidPointActivity$PointHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.paid_item_point_bg) View mBg;
    @InjectView(R.id.paid_item_point_value) TextView mValue;
    @InjectView(R.id.paid_item_point_desc) TextView mDesc;

    public PaidPointActivity$PointHolder(View view) {
        super(view);
        ButterKnife.inject(this, view);
    }
}
