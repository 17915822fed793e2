package kr.co.evrolia.howuse.acomp;

import android.os.Bundle;

import com.squareup.otto.Bus;

import kr.co.evrolia.support.system.XActivity;

/**
 * 버스를 가진 액티비티 (written from its subclasses and {@link BusableFragment}): the activity's own bus, on
 * which the activity is registered from onCreate to onDestroy and its fragments register themselves.
 */
public class BusableActivity extends XActivity implements Busable {

	private final Bus bus = new Bus();

	private boolean registered;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bus.register(this);
		registered = true;
	}

	@Override
	protected void onDestroy() {
		if (registered) {
			bus.unregister(this);
			registered = false;
		}
		super.onDestroy();
	}

	@Override
	public Bus getBus() {
		return bus;
	}

	@Override
	public boolean isRegistered() {
		return registered;
	}

	/** Posts an event on the bus (only while registered); a subscriber's failure is only printed. */
	public void postEvent(Object event) {
		try {
			if (registered) {
				bus.post(event);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
