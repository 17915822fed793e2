package kr.co.evrolia.support.json;

/**
 * Foursquare api 응답 (FoursquareFactory 가 Gson 으로 채우는 문서; 읽는 필드는 아직 없음)
 */
public class FoursquareJson {
}
