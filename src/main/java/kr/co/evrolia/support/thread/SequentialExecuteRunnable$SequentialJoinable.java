package kr.co.evrolia.support.thread;

/**
 * 단일 {@link Runnable} 실행시 동작 유무를 판별하기 위한 인터페이스
 * Interface that identifies the operation when the execution of a single {@link Runnable}.
 */
public interface SequentialExecuteRunnable$SequentialJoinable {

	/**
	 * 단일 작업 실행 시작시
	 * Single execution start
	 */
	void onSequentialStart();

	/**
	 * 단일 작업 실행 중지시
	 * Single execution end
	 */
	void onSequentialEnd();
}
