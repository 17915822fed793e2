package kr.co.evrolia.support.thread;

import java.lang.ref.WeakReference;

import kr.co.evrolia.support.util.ReferenceUtil;

/**
 * 작업단위에 대한 순차적 실행을 더욱 안전하게 보장하기 위한 추상 클래스
 * Abstract class for more safely guarantee sequential execution on per task
 * @param <TOB> Input 타입
 * @param <TOE>	{@link #onBeforeExecute(Object)}에 의해 작업을 수행한 결과 값의 타입
 * @param <TOA> {@link #onAfterExecute(Object)} 파라메터 타입
 */
public abstract class SequentialExecuteRunnable<TOB, TOE, TOA> implements Runnable {
	
	/** join을 위한 {@link WeakReference} */
	private WeakReference<SequentialExecuteRunnable$SequentialJoinable> mSequentialJoinable;
	
	/** 쓰레드 시작 후 대기 타임 */
	private int mSleepTime = 0;
	
	/** 실행 여부 */
	private Executable mExecutable;
	
	/** 외부적 파라메터 */
	private TOB mInput;

	
	/**
	 * 생성자
	 * @param input 외부적 파라메터
	 */
	public SequentialExecuteRunnable(TOB input) {
		// With this constructor mExecutable stays null, so run() passes true to onExecuted, and
		// sleep time 0 means no wait.
		mInput = input;
	}
	
	/**
	 * 생성자
	 * @param input 외부적 파라메터
	 */
	public SequentialExecuteRunnable(TOB input, Executable executable) {
		mInput = input;
		mExecutable = executable;
	}
	
	/**
	 * 생성자
	 * @param input 외부적 파라메터
	 */
	public SequentialExecuteRunnable(TOB input, Executable executable, int sleepTime) {
		mInput = input;
		mExecutable = executable;
		mSleepTime = sleepTime;
	}
	
	/**
	 * {@link SequentialExecuteRunnable$SequentialJoinable}에 대한 {@link WeakReference} 설정
	 * @param joinable {@link SequentialExecuteRunnable$SequentialJoinable}의 구현체
	 */
	public void join(SequentialExecuteRunnable$SequentialJoinable joinable) {
		// Held weakly, so a queued runnable does not keep the joinable reachable; it is read again
		// in run() on the worker thread.
		mSequentialJoinable = new WeakReference<SequentialExecuteRunnable$SequentialJoinable>(joinable);
	}
	
	/**
	 * 쓰레드 시작후 대기 타임 설정
	 * @param sleepTime
	 */
	public void setSleepTime(int sleepTime) {
		mSleepTime = sleepTime;
	}
	
	/**
	 * 실제 실행 로직
	 * <br>
	 * 실행 순서- {@link #onBeforeExecute(Object)} ->  {@link #onExecuted(Object, Object, boolean)} -> {@link #onAfterExecute(Object)}
	 */
	@Override
	public final void run() {
		// 시작 여부를 판단하기 위해 미리 null체크 후 변수를 따로 생성해 둔다.
		// Checks the reference once so that start and end are notified consistently
		final boolean isStarted = !ReferenceUtil.isEmpty(mSequentialJoinable);
		// 시작을 알린다.
		// It notifies to start
		if(isStarted) {
			try { 
				// Callback exceptions are printed and swallowed so the task itself still runs.
				mSequentialJoinable.get().onSequentialStart();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The sleep happens before onBeforeExecute, so the whole pipeline is delayed; zero or
		// negative values skip the wait. An interrupt during the sleep skips all three hooks, but
		// the end notice below still runs.
		try {
			// 대기 작업이 존재한다면 설정값만큼 대기
			// Waiting if a sleep time is set
			if(mSleepTime > 0) {
				Thread.sleep(mSleepTime);
			}
			// 사전 작업의 결과값
			// Result of the work before execution
			final TOE result = onBeforeExecute(mInput);
			// 입력값과 사전 작업의 결과값으로 실행한 결과
			// Result of execution with the input and the previous result
			final TOA input = onExecuted(mInput, result, mExecutable != null ? mExecutable.shouldExecute() : true);
			// 실행 결과를 후처리로 넘긴다.
			// Passes the result to the post-processing
			onAfterExecute(input);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 시작을 알린 경우에만 종료를 알린다.
		// Notifies the end only when the start was notified
		if(isStarted) {
			try {
				mSequentialJoinable.get().onSequentialEnd();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 실제 로직 실행
	 * @param input 외부적 파라메터
	 * @return 결과 값
	 */
	protected abstract TOE onBeforeExecute(TOB input);
	
	/**
	 * 실행 로직 수행
	 * @param input 외부적 파라메터
	 * @param afterInput {@link #onBeforeExecute(Object)}의 결과값
	 * @param isExecutable 실행 가능 유무
	 */
	protected abstract TOA onExecuted(TOB input, TOE afterInput, boolean isExecutable);
	
	/**
	 * 후처리 로직 수행
	 * @param afterInput {@link #onExecuted(Object, Object, boolean)}의 결과값
	 */
	protected abstract void onAfterExecute(TOA afterInput);
}
