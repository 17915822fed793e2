/*
 * Keeps a string-set preference whose entries are LockTime JSON, and after load and every set or
 * add rebuilds a sorted array of the lock times that have not yet expired.
 */
package kr.co.evrolia.howuse.preference.cache.pref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Set;

import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.support.preference.BasePreferences;
import kr.co.evrolia.support.preference.BasePreferences$SetPref;

final public class LockTimeSetPref extends BasePreferences$SetPref {

    public LockTimeSetPref(BasePreferences source, int keyResId) {
        super(source, keyResId);
    }

    @Override
    public void load() {
        super.load();
        reload();
    }

    @Override
    public void setValues(Set<String> values) {
        super.setValues(values);
        reload();
    }

    @Override
    public void addValues(Collection<String> values) {
        super.addValues(values);
        reload();
    }

    @Override
    public void addValues(String... values) {
        super.addValues(values);
        reload();
    }

    /**
     * Entries whose expire time is not after now are dropped only from the cached array; the
     * stored set keeps them. An empty or missing set gives an empty array, not null.
     */
    public void reload() {
        Set<String> lockSet = getValue();
        if (lockSet == null || lockSet.size() == 0) {
            this.lockTimes = new LockTime[0];
        } else {
            long time = System.currentTimeMillis();
            ArrayList<LockTime> lockTimes = new ArrayList<LockTime>();
            for (String value : lockSet) {
                LockTime lockTime = LockTime.fromJson(value);
                if (lockTime.getExpireMillis() > time) {
                    lockTimes.add(lockTime);
                }
            }
            this.lockTimes = lockTimes.toArray(new LockTime[lockTimes.size()]);
            // Order comes from LockTime's own comparison.
            Arrays.sort(this.lockTimes);
        }
    }

    private LockTime[] lockTimes;

    /**
     * Null until load or a setter has run reload.
     */
    public LockTime[] getLockTimes() {
        return lockTimes;
    }

}
