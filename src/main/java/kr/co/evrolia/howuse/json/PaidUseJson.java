package kr.co.evrolia.howuse.json;

/**
 * 아이템 이용기간 조회 결과
 */
public class PaidUseJson extends HttpJson {

    /**
     * 시작 일자
     */
    public long st_date;

    /**
     * 종료 일자
     */
    public long ed_date;
}
