package kr.co.evrolia.howuse.db.measurable;

/**
 * A total that takes in the measured items given to it (written from the measure rules): the
 * {@link IMeasureRule} of a {@link Measurator}, which hands each item on to {@link #accept}.
 */
public interface MeasureConsumer extends IMeasureRule {
    /** @param index the item's number in the measurator */
    void accept(int index, AppMeasureItem appMeasureItem);

    @Override
    default void onItem(int id, AppMeasureItem item) {
        accept(id, item);
    }
}
