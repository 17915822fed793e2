package kr.co.evrolia.support.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/** @see WeakReceiver */
@Deprecated
public abstract class RegistableReceiver extends BroadcastReceiver {
	
	private boolean mRegisted;
	
	public String action;
	
	/** 기본 생성자 */
	public RegistableReceiver() { }
	
	/**
	 * 생성과 동시에 리시버를 등록한다. 해제하지 않으면 {@link Context}누수가 발생한다.
	 * 
	 * @param context 등록 할 {@link Context}
	 */
	public RegistableReceiver(Context context) {
		// addFilters runs here, inside the superclass constructor, before a subclass's own field
		// initializers have run.
		register(context);
	}
	
	/**
	 * 리시버 등록.<br>
	 * 이 메소드의 호출은 항상 {@link #unregister(Context)}호출로 이어져야 한다.
	 * 
	 * @param context 등록할 컨텍스트
	 */
	public void register(Context context) {
		// The flag turns repeated register and unregister calls into no-ops, so each pairs with at
		// most one platform call.
		if (!mRegisted) {
			mRegisted = true;
			IntentFilter filter = new IntentFilter();
			addFilters(context, filter);
			context.registerReceiver(this, filter);
		}
	}
	
	/**
	 * 리시버 해제.<br>
	 * 이 메소드의 호출은 항상 {@link #register(Context)}가 선행으로 호출 되어야 한다.
	 * 
	 * @param context 이 리스너를 가지는 cotnext
	 */
	public void unregister(Context context) {
		if (mRegisted) {
			mRegisted = false;
			context.unregisterReceiver(this);
		}
	}
	
	/**
	 * {@link IntentFilter}를 추가하기 위한 메소드.
	 * 
	 * @param context 리시버를 등록할 컨텍스트
	 * @param filter {@link IntentFilter}
	 */
	protected abstract void addFilters(Context context, IntentFilter filter);
	
}
