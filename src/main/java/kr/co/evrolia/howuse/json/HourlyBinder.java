/*
 * Packs a device id, a collection of hourly usage rows and a bind time into one object for
 * sending. The constructor stamps the send time, the default zone's current GMT offset and the
 * locale country. The data string is filled separately through setData.
 */
package kr.co.evrolia.howuse.json;

import android.content.Context;

import java.util.Collection;
import java.util.Locale;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.DateFormatter;

import org.joda.time.DateTimeZone;

/**
 * 시간 기반의 데이터 바인더
 */
public class HourlyBinder {

    public String deviceId;
    /**
     * 전송시간 초단위
     */
    public long serverSendTime;
    /**
     * 기본 시간대의 GMT 오프셋 초단위
     */
    public long serverSendTimeGMT;
    /**
     * 국가코드
     */
    public String nationCode;

    /**
     * 바인딩 밀리초
     */
    private final long bindMillis;

    /**
     * 시간 기반 데이터
     */
    private Collection<HourlyUsage> hourlyUsages;

    public String data;

    public HourlyBinder(String deviceId, Collection<HourlyUsage> hourlyUsages, long bindMillis) {
        this.deviceId = deviceId;
        // Converts milliseconds to whole seconds. For example, 1,500,000,001,234 ms becomes
        // 1,500,000,001.
        this.serverSendTime = System.currentTimeMillis() / 1000;
        // With a null instant, Joda uses the current moment, so daylight saving is reflected. A
        // UTC+9 zone gives 32,400,000 ms, which becomes 32,400.
        this.serverSendTimeGMT = DateTimeZone.getDefault().getOffset(null) / 1000;
        this.nationCode = Locale.getDefault().getCountry();
        this.hourlyUsages = hourlyUsages;
        this.bindMillis = bindMillis;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Collection<HourlyUsage> getHourlyUsages() {
        return hourlyUsages;
    }

    public boolean isEmpty(){
        // Delegates to the collection, so hourlyUsages must be non-null.
        return hourlyUsages.isEmpty();
    }

    public long getBindMillis() {
        return bindMillis;
    }

    /**
     * 한시간 단위 데이터
     */
    public static final class HourlyUsage {

        public final String date;
        public final long[] app;
        public final long[] wifi;
        public final long[] mobile;

        public HourlyUsage(Context context, long time, long[] app, long[] wifi, long[] mobile) {
            // Formats time as a day string using the yyyymmdd format resource. The three arrays
            // are kept by reference, so later changes to them show through.
            date = DateFormatter.formatDate(context, R.string.format_yyyymmdd, time);
            this.app = app;
            this.wifi = wifi;
            this.mobile = mobile;
        }
    }
}
