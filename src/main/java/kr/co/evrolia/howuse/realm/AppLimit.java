package kr.co.evrolia.howuse.realm;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

/**
 * An app limit of the first generation (realm-java model; its columns are those of io.realm.AppLimitRealmProxy):
 * the daily usage in ms that the package {@code pkg} may reach on each day of the week, and the switches that
 * turn the limit off for all days or for one day.
 */
public class AppLimit extends RealmObject {

    @PrimaryKey
    @Index
    private String pkg = "";

    private long monday;
    private long tuesday;
    private long wednesday;
    private long thursday;
    private long friday;
    private long saturday;
    private long sunday;

    private boolean disableAll;
    private boolean disableMonday;
    private boolean disableTuesday;
    private boolean disableWednesday;
    private boolean disableThursday;
    private boolean disableFriday;
    private boolean disableSaturday;
    private boolean disableSunday;

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String value) {
        this.pkg = value;
    }

    public long getMonday() {
        return monday;
    }

    public void setMonday(long value) {
        this.monday = value;
    }

    public long getTuesday() {
        return tuesday;
    }

    public void setTuesday(long value) {
        this.tuesday = value;
    }

    public long getWednesday() {
        return wednesday;
    }

    public void setWednesday(long value) {
        this.wednesday = value;
    }

    public long getThursday() {
        return thursday;
    }

    public void setThursday(long value) {
        this.thursday = value;
    }

    public long getFriday() {
        return friday;
    }

    public void setFriday(long value) {
        this.friday = value;
    }

    public long getSaturday() {
        return saturday;
    }

    public void setSaturday(long value) {
        this.saturday = value;
    }

    public long getSunday() {
        return sunday;
    }

    public void setSunday(long value) {
        this.sunday = value;
    }

    public boolean isDisableAll() {
        return disableAll;
    }

    public void setDisableAll(boolean value) {
        this.disableAll = value;
    }

    public boolean isDisableMonday() {
        return disableMonday;
    }

    public void setDisableMonday(boolean value) {
        this.disableMonday = value;
    }

    public boolean isDisableTuesday() {
        return disableTuesday;
    }

    public void setDisableTuesday(boolean value) {
        this.disableTuesday = value;
    }

    public boolean isDisableWednesday() {
        return disableWednesday;
    }

    public void setDisableWednesday(boolean value) {
        this.disableWednesday = value;
    }

    public boolean isDisableThursday() {
        return disableThursday;
    }

    public void setDisableThursday(boolean value) {
        this.disableThursday = value;
    }

    public boolean isDisableFriday() {
        return disableFriday;
    }

    public void setDisableFriday(boolean value) {
        this.disableFriday = value;
    }

    public boolean isDisableSaturday() {
        return disableSaturday;
    }

    public void setDisableSaturday(boolean value) {
        this.disableSaturday = value;
    }

    public boolean isDisableSunday() {
        return disableSunday;
    }

    public void setDisableSunday(boolean value) {
        this.disableSunday = value;
    }
}
