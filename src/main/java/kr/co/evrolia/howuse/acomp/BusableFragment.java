/*
 * Keeps the fragment registered on the Otto bus that its host activity exposes through Busable.
 * The bus is picked up in onActivityCreated and released in onDetach, and post() goes through only
 * while the fragment is registered.
 */
package kr.co.evrolia.howuse.acomp;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.squareup.otto.Bus;

import kr.co.evrolia.support.system.XFragment;

/**
 * 버스에 등록이 가능한 프래그먼트
 */
public abstract class BusableFragment extends XFragment implements Busable{
	
	/**
	 * ottoBus 객체
	 */
	protected Bus bus;
	
	/**
	 * 등록여부
	 */
	protected boolean registered;
	
	public BusableFragment() {
		// 빈 argument 생성
		setArguments(new Bundle());
	}
	
	@Override
	public Bus getBus() {
		return bus;
	}
	
	@Override
	public boolean isRegistered() {
		return registered;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		updateBus();
	}
	
	/**
	 * 버스 업데이트 및 등록
	 */
	public void updateBus(){
		FragmentActivity activity = getActivity();
		if (activity instanceof Busable) {
			final Bus newBus = ((Busable) activity).getBus();
			// Switching to a different bus first unregisters from the old one and resets the flag,
			// so the fragment is never subscribed on two buses at once.
			if (bus != null && bus != newBus) {
				bus.unregister(this);
				registered = false;
			}
			bus = newBus;
			if (bus != null && !registered) {
				bus.register(this);
				registered = true;
			}
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Unregistering only when registered avoids unregistering twice or from a bus never
		// joined.
		if (bus != null && registered) {
			bus.unregister(this);
			registered = false;
		}
	}
	
	/**
	 * 버스에 등록된 상태에서만 포스팅하며 예외는 출력만 함
	 * 
	 * @param event 이벤트
	 */
	public synchronized void post(Object event){
		try {
			if(bus != null && registered){
				bus.post(event);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
