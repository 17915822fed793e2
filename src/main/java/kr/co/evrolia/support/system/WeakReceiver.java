package kr.co.evrolia.support.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * 대상 객체를 Weak참조로 가지는 리시버.
 *
 * @param <T> 리시버가 위임할 대상 타입
 */
public abstract class WeakReceiver<T> extends BroadcastReceiver {
	
	private boolean registered;
	
	private WeakReference<T> target;
	
	/** 기본 생성자 */
	public WeakReceiver() { }
	
	/**
	 * 대상 객체를 Weak참조로 보관한다.
	 * 
	 * @param target 리시버가 위임할 대상
	 */
	public WeakReceiver(@NonNull T target) {
		// The reference is weak, so the receiver does not keep the target alive. onActionReceived
		// gets null once the target is collected, or when the no-arg constructor was used.
		this.target = new WeakReference<T>(target);
	}

	/**
	 * Bundle을 담아 브로드캐스트를 보내는 스태틱 메소드.
	 * 
	 * @param context	{@link android.content.Context}
	 * @param action	{@link BroadcastReceiver}로 받을 {@link Intent#setAction(String)}
	 * @param extras	{@link BroadcastReceiver}로 받아 줄 {@link Bundle}
	 */
	public static void sendBroadcastWithExtras(@NonNull Context context, @NonNull String action, Bundle extras) {
		Intent intent = new Intent(action);
        intent.setAction(action);
        // Null or empty extras leave the intent with no extras at all.
        if (extras != null && extras.size() > 0) {
            intent.putExtras(extras);
        }
        context.sendBroadcast(intent);
	}
	
	/**
	 * {@link IntentFilter}를 추가하기 위한 메소드.
	 * 
	 * @param context 리시버를 등록할 컨텍스트
	 * @param filter {@link IntentFilter}
	 */
	protected void addFilters(Context context, IntentFilter filter) {
	}

	/**
	 * 해당 리시버를 등록한다.<br>
	 * 이 메소드를 통해 등록된 리시버는 반드시 {@link #unregister(Context)}작업이 수반되어야 한다.
	 * 
	 * @param context 해당 리시버를 등록할 {@link android.content.Context}
	 */
	public void register(@NonNull Context context) {
		if (!registered) {
			registered = true;
			IntentFilter filter = new IntentFilter();
			// The default addFilters adds no actions, and a filter with no actions matches
			// nothing. Subclasses must override it to receive any broadcast.
			addFilters(context, filter);
			context.registerReceiver(this, filter);
		}
	}

	/**
	 * {@link #register(Context)}메소드를 통해 등록된 리시버를 해제한다.
	 * 
	 * @param context 해당 리시버를 등록할 {@link android.content.Context}
	 */
	public void unregister(@NonNull Context context) {
		if (registered) {
			registered = false;
			context.unregisterReceiver(this);
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// Null intents and intents without an action are dropped before they reach the subclass.
		if (intent != null) {
			String action = intent.getAction();
			if (!TextUtils.isEmpty(action)) {
				onActionReceived(context, target == null ? null : target.get(), intent, action);
			}
		}
	}
	
	/**
	 * Intent리시버를 통해 받은 {@link Intent#getAction()}이벤트를 전환하기 위한 메소드.
	 * 
	 * @param context 리시버가 등록된 {@link android.content.Context}
	 * @param target 리시버가 위임된 대상. 없거나 제거된 경우 null
	 * 
	 * @param intent {@link Intent}
	 * @param action {@link Intent#getAction()}
	 */
	protected abstract void onActionReceived(Context context, T target, Intent intent, String action);
	
}
