// Stand-in for AdColony's availability listener (not served; ad services are not rebuilt).
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {

	void onAdColonyAdAvailabilityChange(boolean available, String zoneId);
}
