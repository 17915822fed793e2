/*
 * Holds traffic totals for one app, or for an aggregate whose children hold per-app totals. merge
 * folds new entries into children, combines entries that share a package name, and then recomputes
 * the aggregate's upload bytes, download bytes and start time from the combined children. The
 * byPackage map is only scratch space during merge and is emptied before merge returns. Instances
 * sort by total bytes and are written to a Parcel along with their children.
 */
package kr.co.evrolia.howuse.db.unit;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import kr.co.evrolia.howuse.utils.ArrayUtils;

/**
 * 애플리케이션별 사용량 통계
 */
public final class ByTraffic implements Comparable<ByTraffic>, Parcelable {

    /**
     * 애플리케이션 이름<br>
     * 합산 결과일 경우 null 이다.
     */
    public String packageName;

    /** 패킷 업로드 용량 */
    public long txBytes;

    /** 패킷 다운로드 용량 */
    public long rxBytes;

    /** 첫 사용 시작 시각 */
    public long startAt;

    /** 앱별 상세 정보 */
    public ByTraffic[] children;

    /**
     * Grouping table keyed by package name; HashMap allows a null key, so a null package name is
     * grouped like any other.
     */
    private final HashMap<String, ByTraffic> byPackage;

    public ByTraffic(long txBytes, long rxBytes, String packageName, long startAt) {
        super();
        byPackage = new HashMap<>();
        this.txBytes = txBytes;
        this.rxBytes = rxBytes;
        this.packageName = packageName;
        this.startAt = startAt;
    }

    /**
     * Builds an aggregate: children is null until merge fills it from the given entries.
     */
    public ByTraffic(ByTraffic... byTraffics){
        byPackage = new HashMap<>();
        merge(byTraffics);
    }

    public void merge(ByTraffic... byTraffics){
        children = ArrayUtils.concat(children, byTraffics);
        byPackage.clear();
        for (ByTraffic child : children) {
            // The first child seen for a package stays in the map, and later entries for that
            // package are added into it, so that child object's own fields change in place.
            ByTraffic item = byPackage.get(child.packageName);
            if(item == null) byPackage.put(child.packageName, child);
            else {
                item.startAt = Math.min(item.startAt, child.startAt);
                item.txBytes += child.txBytes;
                item.rxBytes += child.rxBytes;
            }
        }
        // A HashMap has no defined iteration order, so children do not keep their incoming order
        // here.
        children = byPackage.values().toArray(new ByTraffic[byPackage.size()]);
        byPackage.clear();
        txBytes = rxBytes = 0;
        // -1 marks "not set yet": max lets the first child's startAt replace it, and later
        // children keep the minimum. Example: starts 300 then 200 give max(300,-1)=300, then
        // min(200,300)=200.
        startAt = -1;
        packageName = null;
        for (ByTraffic child : children) {
            txBytes += child.txBytes;
            rxBytes += child.rxBytes;
            if(startAt >= 0) startAt =  Math.min(child.startAt, startAt);
            else startAt =  Math.max(child.startAt, startAt);
       }
    }

    @Override
    public int compareTo(@NonNull ByTraffic another) {
        // Compares by upload plus download bytes combined; for example, 10+5 ranks above 3+4.
        return Long.compare(this.txBytes + this.rxBytes, another.txBytes + another.rxBytes);
    }

    /**
     * Sort children by Descending.
     */
    public void sortChildrenDescending() {
        // reverseOrder flips compareTo, so the child with the most total bytes comes first; merge
        // must have set children before this is called.
        Arrays.sort(children, Collections.reverseOrder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.txBytes);
        dest.writeLong(this.rxBytes);
        dest.writeString(this.packageName);
        dest.writeLong(this.startAt);
        // Children are written one by one and read back by createTypedArray with CREATOR; a count
        // and key/value pairs for the map follow, in the same order the Parcel constructor reads
        // them.
        dest.writeTypedArray(this.children, 0);
        int size = byPackage.size();
        dest.writeInt(size);
        if (size > 0) {
            Set<String> keys = byPackage.keySet();
            for (String key: keys) {
                ByTraffic value = byPackage.get(key);
                dest.writeString(key);
                dest.writeParcelable(value, flags);
            }
        }
    }

    private ByTraffic(Parcel in) {
        this.txBytes = in.readLong();
        this.rxBytes = in.readLong();
        this.packageName = in.readString();
        this.startAt = in.readLong();
        this.children = in.createTypedArray(CREATOR);
        int size = in.readInt();
        this.byPackage = new HashMap<>(size);
        if (size > 0) {
            ClassLoader loader = ByTraffic.class.getClassLoader();
            for (int i = 0; i < size; i++) {
                String key = in.readString();
                ByTraffic value = in.readParcelable(loader);
                this.byPackage.put(key, value);
            }
        }
    }

    public static final Parcelable.Creator<ByTraffic> CREATOR = new Parcelable.Creator<ByTraffic>() {
        @Override
        public ByTraffic createFromParcel(Parcel source) {
            return new ByTraffic(source);
        }

        @Override
        public ByTraffic[] newArray(int size) {
            return new ByTraffic[size];
        }
    };
}
