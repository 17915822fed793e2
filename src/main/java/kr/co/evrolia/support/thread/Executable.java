package kr.co.evrolia.support.thread;

/**
 * 실행 가능 유무를 판별하는 {@link Executable} 정의
 * Defines {@link Executable} which tells whether execution is allowed
 */
public interface Executable {

	/**
	 * 실행 가능 조건 설정
	 * Set executable condition
	 * @return 실행 여부
	 */
	boolean shouldExecute();
}
