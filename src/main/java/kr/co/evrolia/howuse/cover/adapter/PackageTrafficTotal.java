package kr.co.evrolia.howuse.cover.adapter;

/**
 * 한 앱이 기간 동안 쓴 통신량 (받은 + 보낸 바이트).
 */
public final class PackageTrafficTotal implements Comparable<PackageTrafficTotal> {

    public final String packageName;

    public long totalBytes;

    public PackageTrafficTotal(String packageName, long totalBytes) {
        this.packageName = packageName;
        this.totalBytes = totalBytes;
    }

    @Override
    public int compareTo(PackageTrafficTotal another) {
        return Double.compare(totalBytes, another.totalBytes);
    }
}
