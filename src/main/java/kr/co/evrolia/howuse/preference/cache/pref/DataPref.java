package kr.co.evrolia.howuse.preference.cache.pref;

import kr.co.evrolia.support.preference.BasePreferences;
import kr.co.evrolia.support.preference.BasePreferences$StringPref;
import kr.co.evrolia.support.text.StringXor;
import kr.co.evrolia.support.param.JsonUtils;
import kr.co.evrolia.support.util.Trace;

/**
 * 데이터를 prefix에 넣기 위한 커스텀 프리퍼런스
 */

abstract public class DataPref<T> extends BasePreferences$StringPref {

    public DataPref(BasePreferences source, String key) {
        super(source, key);
    }

    @Override
    public void load() {
        super.load();
        load2();
    }

    /**
     * Direct calls bypass the encoding done in save(). load2() would then fail to decode the text
     * and leave value null.
     */
    @Deprecated
    @Override
    public void setValue(String value) {
        super.setValue(value);
        load2();
    }

    /**
     * 객체 데이터를 prefix에 영구 저장한다. 기존 데이터는
     * 덮어쓰기 된다.
     */
    public void save(T value) {
        String json = JsonUtils.toJson(value);
        // The encoding key is the pref key plus the package name. Changing either one makes
        // previously stored data decode to null.
        String encrypted = StringXor.encode(json, getKey() + preferences.getContext().getPackageName());
        setValue(encrypted);
    }

    /**
     * 구현에 따라서 객체 데이터 타입을 전달한다,
     */
    abstract protected Class<T> getType();

    /**
     * prefix의 데이터를 복호화하고 객체로 변환하여 {@link #value}에 넣는다. 그리고 {@link #getValue2}로
     * 객체를 얻는다.
     */
    public void load2() {
        // An empty value, or any decode or parse failure, yields null, so getValue2() may return
        // null.
        String encrypted = getValue();
        try {
            if (encrypted != null && encrypted.length() > 0) {
                String value = StringXor.decode(encrypted, getKey() + preferences.getContext().getPackageName());
                this.value = JsonUtils.fromJson(value, getType());
            } else {
                this.value = null;
            }
        } catch (Exception e) {
            Trace.log(e);
            this.value = null;
        }
    }

    // 보관할 데이터
    protected T value;

    /**
     * prefix 의 데이터를 객체로 변형하여 가져온다.
     * @return value 데이터
     */
    public T getValue2() {
        return value;
    }

}
