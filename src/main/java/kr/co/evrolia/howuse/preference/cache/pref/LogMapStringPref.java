/*
 * Map preference whose keys are epoch-millisecond strings; each reload prunes old, future and
 * non-numeric keys once there are more than 10 entries.
 */
package kr.co.evrolia.howuse.preference.cache.pref;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kr.co.evrolia.howuse.utils.DtFactory;
import kr.co.evrolia.support.preference.BasePreferences;

import org.joda.time.DateTime;

final public class LogMapStringPref extends BaseMapStringPref {

    public LogMapStringPref(BasePreferences source, String key) {
        super(source, key);
    }

    @Override
    public void reload() {
        super.reload();
        ConcurrentHashMap<String, String> map = getMap();
        int origin = map.size();
        // With 10 or fewer entries nothing is pruned; otherwise keys from one hour ago up to now
        // are kept, e.g. 11 entries with 3 older than an hour leave 8, which are written back.
        if (origin > 10) {
            Set<String> key = map.keySet();
            long now = System.currentTimeMillis();
            DateTime earlyHour = DtFactory.now().minusHours(1);
            // Removing while iterating a ConcurrentHashMap key set is allowed and does not throw.
            for (String s : key) {
                try {
                    long millis = Long.parseLong(s);
                    DateTime dt = DtFactory.at(millis);
                    if (dt.isBefore(earlyHour) || dt.getMillis() > now) {
                        map.remove(s);
                    }
                } catch (Exception e) {
                    try {
                        map.remove(s);
                    } catch (Exception ignored) {
                    }
                }
            }
            if (map.size() != origin) {
                // replaceAll copies the map before clearing it because this is the live map, and
                // the setValue it calls parses without calling reload, so this does not recurse.
                replaceAll(map);
            }
        }
    }

}
