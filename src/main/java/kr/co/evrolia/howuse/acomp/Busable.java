package kr.co.evrolia.howuse.acomp;

import com.squareup.otto.Bus;

/**
 * 버스를 가진 객체 인터페이스
 */
public interface Busable {
	/**
	 * @return 버스 객체 반환
	 */
	public Bus getBus();
	/**
	 * @return 버스 등록 여부
	 */
	public boolean isRegistered();
}
