/*
 * Binder proxy that hands its binder, descriptor and integer to the parent constructor.
 */
package telemetry;

import android.os.IBinder;

import com.google.android.gms.internal.ads.Z6;

public final class TelemetryServiceProxy extends Z6 {
	public TelemetryServiceProxy(IBinder iBinder, String str, int i) {
		super(iBinder, str, i);
	}
}
