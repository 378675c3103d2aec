/*
 * Lazily creates one shared Otto Bus, then returns it on every call.
 */
package cl.drabero.hattrickapp.events;

import com.squareup.otto.Bus;

public final class BusProvider {
	
	private static Bus BUS = null;
	
	public static Bus getInstance(){
		if(BUS==null)
			BUS = new Bus();
		
		return BUS;
	}

}
