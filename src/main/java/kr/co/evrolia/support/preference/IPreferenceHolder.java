package kr.co.evrolia.support.preference;

/**
 * Preference를 보유하는 클래스를 표시하는 마커 인터페이스.
 * */
public interface IPreferenceHolder {

}
