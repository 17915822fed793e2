/*
 * Stores one long key and one long value as "key:value" text and caches both after load and after
 * each setValue. A lookup returns the value only for the key last stored, and store is the writing
 * path.
 */
package kr.co.evrolia.howuse.preference.cache.pref;

import java.util.Locale;

import kr.co.evrolia.support.preference.BasePreferences;
import kr.co.evrolia.support.preference.BasePreferences$StringPref;

/**
 * 단일 관계 KV 데이터를 저장하기 위한 커스텀 구현체.
 */
final public class LongKeyValuePref extends BasePreferences$StringPref {

    final private static String  SEPARATOR  = ":";
    /**
     * Produces for example "7:42" for key 7 and value 42.
     */
    final private static String  FORMAT     = "%d" + SEPARATOR + "%d";

    private long storedKey;
    private long storedValue;

    public LongKeyValuePref(BasePreferences source, String key) {
        super(source, key);
    }

    @Override
    public void load() {
        super.load();
        parse();
    }

    @Deprecated
    @Override
    public void setValue(String value) {
        super.setValue(value);
        parse();
    }

    /**
     * Anything other than exactly two numeric tokens gives storedKey = 0 and storedValue = 0. Negative
     * numbers still split correctly, because "-" is not the separator.
     */
    private void parse() {
        String origin = getValue();
        String[] tokens = null;
        if (origin != null && origin.length() > 0) {
            try {
                // String.split drops trailing empty parts, so "5:" gives one token and is
                // rejected, while "5:3:" gives two and parses as 5 and 3.
                tokens = origin.split(SEPARATOR);
            } catch (Exception ignored) {
            }
        }
        long storedKey = 0;
        long storedValue = 0;
        if (tokens != null && tokens.length == 2) {
            try {
                storedKey = Long.parseLong(tokens[0]);
                storedValue = Long.parseLong(tokens[1]);
            } catch (Exception ignored) {
                // Without this, a value token that fails after the key parsed would leave a
                // nonzero key paired with value 0.
                storedKey = 0;
            }
        }
        this.storedKey = storedKey;
        this.storedValue = storedValue;
    }

    /**
     * 데이터를 기록한다. 기존 데이터는 덮어씌워진다.
     */
    public void store(long key, long value) {
        // Locale.ENGLISH keeps ASCII digits so parse can read the text back whatever the device
        // locale.
        setValue(String.format(Locale.ENGLISH, FORMAT, key, value));
    }

    public long getStoredKey() {
        return storedKey;
    }

    /**
     * A stored value of 0 cannot be told apart from a key mismatch; after store(7, 42),
     * getValueFor(7) is 42 and getValueFor(8) is 0.
     */
    public long getValueFor(long key) {
        if (storedKey == key) {
            return storedValue;
        } else {
            return 0;
        }
    }

}
