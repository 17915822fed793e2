package kr.co.evrolia.howuse.db.measurable;

/**
 * A total that takes in the measured items given to it (written from the measure rules).
 */
public interface MeasureConsumer {
    /** @param index the item's number in the measurator */
    void accept(int index, AppMeasureItem appMeasureItem);
}
