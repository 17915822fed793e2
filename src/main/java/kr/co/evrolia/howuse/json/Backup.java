package kr.co.evrolia.howuse.json;

/**
 * Start and end values bound the ranges covered by applog and traffic.
 */
public class Backup {
    // 버전 관리의 목적
    public int version;
    //어플사용시간 로그
    public String applog;
    //어플사용시간로그구간
    public long applogStart;
    public long applogEnd;
    //네트워크 용량로그
    public String traffic;
    //네트워크 용량로그구간
    public long trafficStart;
    public long trafficEnd;
    //생성 시간
    public long createDate;
    //년
    public int year;
    //월
    public int month;
}
