package kr.co.evrolia.support.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 작업단위(단일 작업)에 대한 단일 실행(순차) 구현체
 * Implementation class what supports single execution by work units(unit of works) and sequential execution
 */
public class SingleExecutor implements SequentialExecuteRunnable$SequentialJoinable {

	/** 쓰레드를 사용할 {@link ExecutorService} */
	private ExecutorService mThreadExcutor;
	
	/** 실행(단일) 여부 */
	private volatile boolean mIsRunning;
	
	/**
	 * 생성자
	 */
	public SingleExecutor() {
		// A single worker thread, so submitted tasks run one at a time in submission order.
		mThreadExcutor = Executors.newSingleThreadExecutor();
	}
	
	/**
	 * 단일 작업을 위한 실행 구현체 실행
	 * @param runnable 실행되고 있는 작업
	 */
	public void execute(SequentialExecuteRunnable<?, ?, ?> runnable) {
		// Join first so the task reports start and end to this executor, which drives isRunning().
		runnable.join(this);
		mThreadExcutor.execute(runnable);
	}
	
	/**
	 * Runnable 실행
	 * @param runnable 실행되고 있는 작업
	 */
	public void execute(Runnable runnable) {
		// Plain Runnables are not joined, so they never change isRunning().
		mThreadExcutor.execute(runnable);
	}
	
	/**
	 * 실행 여부 판별(단일)
	 * @return 실행여부
	 */
	public boolean isRunning() {
		return mIsRunning;
	}
	
	/**
	 * 새 작업을 더 받지 않도록 종료 (이미 등록된 작업은 실행됨)
	 */
	public void shutdown() {
		try {
			// Already queued tasks still run; later execute calls are rejected by the
			// ExecutorService.
			mThreadExcutor.shutdown();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * {@link ExecutorService}의 생존 유무 판별
	 * @return 생존 유무
	 */
	public boolean isAlive() {
		return mThreadExcutor != null && !mThreadExcutor.isShutdown() && !mThreadExcutor.isTerminated();
	}

	@Override
	public void onSequentialStart() {
		mIsRunning = true;
	}

	@Override
	public void onSequentialEnd() {
		mIsRunning = false;
	}
}
