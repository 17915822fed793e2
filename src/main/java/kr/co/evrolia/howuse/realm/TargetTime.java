package kr.co.evrolia.howuse.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An app goal of the older generation (realm-java model): the daily usage that the package may
 * reach on the days of {@code dows} (bit 1 = Monday ... bit 7 = Sunday, as json.LockTime counts them).
 */
public class TargetTime extends RealmObject {

    @PrimaryKey
    private String packageName = "";

    private long dows;

    /** The allowed usage in ms. */
    private long duration;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getDows() {
        return dows;
    }

    public void setDows(long dows) {
        this.dows = dows;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
