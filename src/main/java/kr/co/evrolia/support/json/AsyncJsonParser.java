package kr.co.evrolia.support.json;

import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import kr.co.evrolia.support.thread.SequentialExecuteRunnable;
import kr.co.evrolia.support.thread.SingleExecutor;

/**
 * JSON문자열를 파싱처리할때 백그라운드에서 구성처리 한다.<br>
 *
 * @param <D> 파싱 결과 타입
 */
public class AsyncJsonParser<D> extends SingleExecutor {

	/** 날짜 포맷  */
	public static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

	// 미리 만들어 놓는다.
	static Gson GSON = new GsonBuilder().setDateFormat(DATE_FORMAT).create();
	
	// 핸들러
	static Handler HANDLER = new Handler();
	
	/**
	 * Filters are shared by every parser instance, and every read and write locks this map.
	 * HashMap iteration has no fixed order, so overlapping targets may be replaced in either
	 * order.
	 */
	static HashMap<String, String> REPLACE_TEXTS = new HashMap<String, String>();

	private int mSleepTime;
	
	/**
	 * JSON문자열을 파싱한다.<br>
	 * 파싱 작업에 적용할 sleep 시간은 {@link #setSleepTime(int) 설정}가능하다.
	 * @param json 파싱할 문자열
	 * @param type 파싱될 타입
	 * @param callback 파싱이 완료되었을때 발생할 이벤트
	 */
	public void parse(String json, Class<D> type, AsyncJsonCallback<D> callback) {
		// The sleep time is copied when parse is called, so a later setSleepTime does not change
		// parses already requested.
		JsonParseRunnable runnable = new JsonParseRunnable(json, type, callback);
		runnable.setSleepTime(mSleepTime);
		execute(runnable);
	}
	
	/**
	 * JSON파싱 작업에 적용할 sleep 시간을 설정함. 
	 * @param sleepTime 밀리초
	 */
	public void setSleepTime(int sleepTime) {
		this.mSleepTime = sleepTime;
	}
	
	/**
	 * 필터링 요소를 추가한다. replace의 처리를 위해 사용되는 메소드이다.
	 * 
	 * @param target 변경될 대상 문자열
	 * @param replacement 변경될 문자열
	 */
	public static void addFilter(String target, String replacement) {
		synchronized (REPLACE_TEXTS) {
			REPLACE_TEXTS.put(target, replacement);
		}
	}
	
	/**
	 * 필터링 요소를 제거한다.
	 * @param target 대상 문자열 
	 */
	public static void removeFilter(String target) {
		synchronized (REPLACE_TEXTS) {
			REPLACE_TEXTS.remove(target);
		}
	}

	/**
	 * JSON 형태를 JAVA Object형태로 구성하는 이벤트 발생시 유입이 되는 콜백 구조
	 *
	 * @param <D> 파싱 결과 타입
	 */
	public interface AsyncJsonCallback<D> {

		/**
		 * JSON 문자를 JAVA Object형태로 구성이 마무리된 후 발생하는 이벤트
		 *
		 * @param doc JSON 파싱 성공 후 생성된 객체<br>실패일 경우 null
		 */
		public void onCreated(D doc);
		
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	class JsonParseRunnable extends SequentialExecuteRunnable<String, Class, Object> {

		/**
		 * 콜백 객체 
		 */
		private AsyncJsonCallback mCallback;
		
		/** 타입 */
		private Class mType;

		
		/**
		 * 생성자
		 * @param json 파싱할 문자열
		 * @param type 파싱될 타입
		 * @param callback 파싱이 완료되었을때 발생할 이벤트
		 */
		public JsonParseRunnable(String json, Class type, AsyncJsonCallback callback) {
			super(json);
			this.mType = type;
			this.mCallback = callback;
		}
		
		@Override
		protected Class onBeforeExecute(String line) {
			return mType;
		}

		@Override
		protected Object onExecuted(String line, Class target, boolean success) {
			Object object = null;
			
			// 필터링 처리
			try {
				if (!TextUtils.isEmpty(line)) {
					try {
						synchronized (AsyncJsonParser.REPLACE_TEXTS) {
							// Each replacement runs on the output of the previous one. If one
							// throws, the replacements done so far are kept and parsing still goes
							// ahead.
							for (String key : AsyncJsonParser.REPLACE_TEXTS.keySet()) {
								line = line.replace(key, AsyncJsonParser.REPLACE_TEXTS.get(key));
							}
						}

					} catch (Exception ex) { }
				}
				// Null or empty input skips filtering. Any parse failure leaves object null, and
				// the callback receives that null as doc.
				object = AsyncJsonParser.GSON.fromJson(line, target);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return object;
		}
		
		@Override
		protected void onAfterExecute(final Object result) {
			// The callback runs on the looper of the thread that initialized this class, because
			// HANDLER is created in the static initializer.
			AsyncJsonParser.HANDLER.post(new Runnable() {
				
				@Override
				public void run() {
					mCallback.onCreated(result);
				}
			});
		}

	}
	
}
