package kr.co.evrolia.howuse.paid;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * The answer to "spend the points on this goods?": confirmed, the goods is bought with points.
 */
final class UseGoodsCallback extends MaterialDialog.ButtonCallback {

    private final PaidActivity activity;
    private final GoodsItem item;

    UseGoodsCallback(PaidActivity activity, GoodsItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.useGoods(item.idx);
    }
}
