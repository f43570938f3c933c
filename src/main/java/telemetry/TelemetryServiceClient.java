/*
 * Binds to the client telemetry service. It supplies the service descriptor, start action, minimum
 * APK version and required features. It turns a binder into a proxy, reusing a local one when
 * possible, and adds the configured API name to the request extras.
 */
package telemetry;

import feature.Feature;

import featureset.Features;

import settings.ClientSettings;

import connection.ConnectionListener;

import broker.ServiceClient;
import broker.TelemetryOptions;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class TelemetryServiceClient extends ServiceClient {
	public TelemetryServiceClient(Context context, Looper looper, ClientSettings clientSettings, TelemetryOptions telemetryOptions, ConnectionListener connectionListener, ConnectionListener connectionFailedListener) {
		super(context, looper, 270, clientSettings, connectionListener, connectionFailedListener, 0);
		this.options = telemetryOptions;
	}

	/**
	 * Assigned in the constructor; getServiceRequestExtras reads its apiName.
	 */
	public final TelemetryOptions options;

	@Override
	public final int getMinApkVersion() {
		return 203400000;
	}

	@Override
	public final IInterface createServiceInterface(IBinder iBinder) {
		// A null binder yields null instead of a proxy.
		if (iBinder == null) {
			return null;
		}
		// A local interface that is already a TelemetryServiceProxy is returned as is; any other
		// result, including null, leads to a new proxy over the binder with the same descriptor.
		IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
		if (queryLocalInterface instanceof TelemetryServiceProxy) {
			return (TelemetryServiceProxy) queryLocalInterface;
		}
		return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 4);
	}

	@Override
	public final Feature[] getRequiredFeatures() {
		return Features.TELEMETRY_FEATURES;
	}

	@Override
	public final String getServiceDescriptor() {
		return "com.google.android.gms.common.internal.service.IClientTelemetryService";
	}

	@Override
	public final String getStartServiceAction() {
		return "com.google.android.gms.common.telemetry.service.START";
	}

	@Override
	public final boolean usesTelemetryService() {
		return true;
	}

	@Override
	public final Bundle getServiceRequestExtras() {
		TelemetryOptions telemetryOptions = this.options;
		Bundle bundle = new Bundle();
		String str = telemetryOptions.apiName;
		// A null apiName leaves the bundle empty, so no "api" key is written.
		if (str != null) {
			bundle.putString("api", str);
		}
		return bundle;
	}
}
