package kr.co.evrolia.support.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import java.lang.ref.WeakReference;

import kr.co.evrolia.support.param.NullChecker;

/**
 * @see WeakReceiver
 */
@Deprecated
public abstract class XReceiver extends BroadcastReceiver {

	private static final String KEY_DATA = "KEY_DATA";
	
	private static final String KEY_SUCCESS = "KEY_SUCCESS";
	
	private static final String KEY_ARGS = "KEY_ARGS";
	
	private String action;
	
	private Intent intent;
	
	private Parcelable data;
	
	private boolean success;
	
	private String[] args;

	private WeakReference<Context> contextRef;
	
	/**
	 * 단순 보고형태.<br>
	 * {@link XReceiver}를 계승받은 클래스로 처리가 성공적으로 되었는지 본제 파악 가능.
	 * 
	 * @param context 브로드개스터
	 * @param action	{@link BroadcastReceiver}로 받을 {@link Intent#setAction(String)}
	 * @param success	{@link XReceiver}상속 클래스에서 작업이 성공적으로 끝났는지
	 */
	public static void sendResult(Context context, String action, boolean success) {
		// This resolves to the five-argument overload with empty varargs, so receivers get an
		// empty args array, not null.
		sendResult(context, action, null, success);
	}
	
	/**
	 * 보고와 텍스트 전송.<br>
	 * {@link XReceiver}를 계승받은 클래스로 처리 결과와 함께 요청한 대상의 id를 전송한다.<p>
	 * 
	 * 작업의 성공여부는 {@link #isSuccess()}함수를 사용한다.
	 * 
	 * @param context 브로드개스터
	 * @param action	{@link BroadcastReceiver}로 받을 {@link Intent#setAction(String)}
	 * @param args	{@link XReceiver}상속 클래스에서 작업이 성공적으로 끝난 경우 처리 대상.<br>인자가 없을 수도 있다.
	 */
	public static void sendResult(Context context, String action, String... args) {
		// Success means only that args is not null. sendResult(ctx, "A") passes an empty array and
		// reports true; only an explicit (String[]) null reports false. A bare null third argument
		// matches both this and the Parcelable overload, so it does not compile.
		sendResult(context, action, null, args != null, args);
	}
	
	/**
	 * 데이터 전송형태.<br>
	 * {@link XReceiver}를 계승받은 클래스로 결과를 전송한다.<p>
	 * 
	 * 처리된 결과값은 {@link #getData()}형태로 리턴받을 수 있다.<br>
	 * {@link #isSuccess()}함수 호출 시 data값이 있음을 반드시 보장한다.
	 * 
	 * @param context 브로드개스터
	 * @param action	{@link BroadcastReceiver}로 받을 {@link Intent#setAction(String)}
	 * @param data	{@link XReceiver}상속 클래스에서 작업이 성공적으로 끝난 경우 처리 대상.<br>{@link Parcelable}은 필수가 아니다.
	 */
	public static void sendResult(Context context, String action, Parcelable data) {
		// Here too args arrive as an empty array.
		sendResult(context, action, data, data != null);
	}
	
	/**
	 * 데이터와 텍스트 전송형태.<br>
	 * {@link XReceiver}를 계승받은 클래스로 처리 결과와 함께 요청한 대상의 id를 전송한다.<p>
	 * 
	 * 처리된 결과값은 순서대로 {@link #getData()}형태, {@link #getArgs()}형태로 리턴받을 수 있다.<br>
	 * {@link #isSuccess()}함수 호출 시 두 값이 있음을 반드시 보장한다.
	 * 
	 * @param context 브로드개스터
	 * @param action	{@link BroadcastReceiver}로 받을 {@link Intent#setAction(String)}
	 * @param data	{@link XReceiver}상속 클래스에서 작업이 성공적으로 끝난 경우 처리 대상.<br>{@link Parcelable}은 필수가 아니다.
	 * @param args	{@link XReceiver}상속 클래스에서 작업이 성공적으로 끝난 경우 처리 대상.<br>인자가 없을 수도 있다.
	 */
	public static void sendResult(Context context, String action, Parcelable data, String... args) {
		// Success needs non-null data. With no args given, args is an empty array and counts as
		// present.
		sendResult(context, action, data, data != null && args != null, args);
	}
	
	/**
	 * 데이터, 성공 여부, 인자를 담아 브로드캐스트를 전송한다.
	 * 
	 * @param context 브로드개스터
	 * @param action	{@link BroadcastReceiver}로 받을 {@link Intent#setAction(String)}
	 * @param data	{@link XReceiver}상속 클래스에서 작업이 성공적으로 끝난 경우 처리 대상.<br>{@link Parcelable}은 필수가 아니다.
	 * @param success	{@link XReceiver}상속 클래스에서 작업이 성공적으로 끝났는지
	 * @param args	{@link XReceiver}상속 클래스에서 작업이 성공적으로 끝난 경우 처리 대상.<br>인자가 없을 수도 있다.
	 */
	public static void sendResult(Context context, String action, Parcelable data, boolean success, String... args) {
		Intent intent = new Intent(action);
		intent.setAction(action);
		intent.putExtra(KEY_DATA, data);
		intent.putExtra(KEY_SUCCESS, success);
		intent.putExtra(KEY_ARGS, args);
		context.sendBroadcast(intent);
	}
	
	/**
	 * 리시버를 수신하게 되면, 실행되는 메소드
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Each broadcast overwrites every field, so the getters describe only the most recent one.
		if (contextRef != null) {
			contextRef.clear();
		}
		this.contextRef = new WeakReference<Context>(context);
		this.intent = intent;
		this.action = intent.getAction();
		this.data = intent.getParcelableExtra(KEY_DATA);
		// Broadcasts not sent through sendResult lack this key and read as unsuccessful.
		this.success = intent.getBooleanExtra(KEY_SUCCESS, false);
		this.args = intent.getStringArrayExtra(KEY_ARGS);
		onResult(action, data, success, args);
	}
	
	/**
	 * Weak로 들어있는 {@link Context}를 돌려준다.<p>
	 * 
	 * {@link BroadcastReceiver}이 계승한 클래스의 경우는 해당 {@link Context}의 life-cycle과
	 * 밀접하기 때문에, WeakReference로 받는다.<br>
	 * 따라서 이 {@link Context}를 받는 클래스에서는 항상
	 * {@link #onResult(String, Parcelable, boolean, String[])}
	 * 실행이후 사용을 고려해야 한다.<br>
	 * 만약 이 시점이 늦을 가능성이 있을 시에는 이 메소드의 반환값을 null 체크를 통해 점검하는것이 안전하다.
	 * 
	 * @return	현재 설정된 {@link Context}<br>
	 * 			{@link Context}가 설정되지 않았거나, life-cycle에 의해 제거된 경우 null
	 */
	public Context getContext() {
		// Only the context of the last received broadcast is held, and only weakly.
		return NullChecker.isNull(contextRef) ? null : contextRef.get();
	}
	
	/** @see Intent#getAction() */
	public String getAction() {
		return action;
	}
	
	/** {@link XReceiver}를 계승받은 결과값 */
	public Parcelable getData() {
		return data;
	}
	
	/** 작업이 성공적으로 끝났는지 여부 */
	public boolean isSuccess() {
		return success;
	}
	
	/**
	 * {@link XReceiver}를 계승받은 결과값.<br>
	 * {@link XReceiver#KEY_ARGS}로 전달되며, 값이 없을 수도 있다.
	 */
	public String[] getArgs() {
		return args;
	}
	
	/**
	 * 인텐트
	 */
	public Intent getIntent() {
		return intent;
	}
	
	/**
	 * 값이 반환되는 이벤트
	 * 
	 * @param action 수신한 액션
	 * @param data 전달된 데이터
	 * @param success 작업 성공 여부
	 * @param args 전달된 인자
	 */
	protected abstract void onResult(String action, Parcelable data, boolean success, String[] args);
	
}
