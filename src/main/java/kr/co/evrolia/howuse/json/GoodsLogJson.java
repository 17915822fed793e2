package kr.co.evrolia.howuse.json;

/**
 * 상품 이용내역
 */
public class GoodsLogJson {

    // 상품 인덱스
    public int i;
    // 시작 시간
    public long s;
    // 종료 시간
    public long e;
}
