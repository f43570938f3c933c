package telemetry;

import app.billing.bridge.BridgeHandler;

import builder.ClientBuilder;

import client.ApiClient;
import client.ConnectionCallbacks;
import client.ConnectionFailedListener;

import params.ConsentParams;

import feature.Feature;

import featureset.Features;

import library.version.TaggedHolder;

import request.RequestBuilder;

import results.TaskResult;

import broker.TelemetryData;

import android.app.Activity;
import android.content.Context;

public final class TelemetryClient extends ApiClient {
	/**
	 * Built once in the static block and shared by every instance.
	 */
	public static final BridgeHandler API;

	static {
		ConsentParams consentParams = new ConsentParams(3);
		ClientBuilder clientBuilder = new ClientBuilder(2);
		API = new BridgeHandler("ClientTelemetry.API", clientBuilder, consentParams);
	}

	public TelemetryClient(Context context, Activity activity, BridgeHandler api, ConnectionCallbacks connectionCallbacks, ConnectionFailedListener connectionFailedListener) {
		super(context, activity, api, connectionCallbacks, connectionFailedListener);
	}

	/**
	 * Builds a non-exclusive request that lists the telemetry feature and carries the data in a
	 * tagged holder, executes it, and returns the resulting task.
	 */
	public final TaskResult sendTelemetry(TelemetryData telemetryData) {
		RequestBuilder builder = RequestBuilder.builder();
		builder.features = new Feature[]{Features.TELEMETRY};
		builder.exclusive = false;
		builder.holder = new TaggedHolder(12, telemetryData);
		return this.execute(2, builder.build());
	}
}
