/*
 * Adapts an l0_2 measurement object to MeasurementApi. Commands such as logging an event or
 * setting the user id wrap their arguments in a task object and pass it to measurement.b, then
 * return without reading anything back. Queries create a fresh G_2 receiver, place it in the task
 * given to b, and read the result through G_2.G0(receiver.m0(n), Type.class). Some queries
 * substitute a default when that read is null. getUserProperties is the exception and calls
 * measurement.a directly.
 */
package app.measurement;

import analytics.MeasurementApi;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.G_2;
import com.google.android.gms.internal.measurement.X;
import com.google.android.gms.internal.measurement.Y_2;
import com.google.android.gms.internal.measurement.Z_2;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.b0_2;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.l0_2;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class AppMeasurementProxy implements MeasurementApi {
    public final l0_2 measurement;

    public AppMeasurementProxy(l0_2 measurement) {
        this.measurement = measurement;
    }

    @Override
    public final void onBundleEvent(Bundle bundle) {
        l0_2 measurement = this.measurement;
        measurement.b(new X(measurement, bundle, 0));
    }

    @Override
    public final int getMaxUserProperties(String str) {
        G_2 receiver = new G_2();
        l0_2 measurement = this.measurement;
        measurement.b(new a0_2(measurement, str, receiver, 1));
        // A null read falls back to 25, so callers always get a number.
        Integer value = (Integer) G_2.G0(receiver.m0(10000), Integer.class);
        if (value == null) {
            return 25;
        } else {
            return value;
        }
    }

    @Override
    public final String getAppInstanceId() {
        G_2 receiver = new G_2();
        l0_2 measurement = this.measurement;
        // The last d0_2 argument is all that tells these queries apart: 0 screen class, 1 GMP app
        // id, 2 event id, 3 app instance id, 4 screen name. These values must stay in step with
        // d0_2.
        measurement.b(new d0_2(measurement, receiver, 3));
        return (String) G_2.G0(receiver.m0(500), String.class);
    }

    @Override
    public final String getGmpAppId() {
        G_2 receiver = new G_2();
        l0_2 measurement = this.measurement;
        measurement.b(new d0_2(measurement, receiver, 1));
        return (String) G_2.G0(receiver.m0(50), String.class);
    }

    @Override
    public final long generateEventId() {
        G_2 receiver = new G_2();
        l0_2 measurement = this.measurement;
        measurement.b(new d0_2(measurement, receiver, 2));
        Long value = (Long) G_2.G0(receiver.m0(500), Long.class);
        // When no id comes back, one is made locally from a Random seeded with nanoTime XOR
        // currentTimeMillis, plus measurement.d after it is incremented.
        if (value == null) {
            long v = System.nanoTime() ^ System.currentTimeMillis();
            Random n = new Random(v);
            return n.nextLong() + ++measurement.d;
        } else {
            return value;
        }
    }

    @Override
    public final void setUserId(String str) {
        l0_2 measurement = this.measurement;
        measurement.b(new b0_2(measurement, str, 1));
    }

    @Override
    public final String getCurrentScreenName() {
        G_2 receiver = new G_2();
        l0_2 measurement = this.measurement;
        measurement.b(new d0_2(measurement, receiver, 4));
        return (String) G_2.G0(receiver.m0(500), String.class);
    }

    @Override
    public final List getConditionalUserProperties(String str, String str2) {
        G_2 receiver = new G_2();
        l0_2 measurement = this.measurement;
        measurement.b(new Z_2(measurement, str, str2, receiver));
        // A null read becomes Collections.EMPTY_LIST, which is immutable, so callers must not add
        // to the returned list.
        List value = (List) G_2.G0(receiver.m0(5000), List.class);
        if (value == null) {
            return Collections.EMPTY_LIST;
        } else {
            return value;
        }
    }

    @Override
    public final String getCurrentScreenClass() {
        G_2 receiver = new G_2();
        l0_2 measurement = this.measurement;
        measurement.b(new d0_2(measurement, receiver, 0));
        return (String) G_2.G0(receiver.m0(500), String.class);
    }

    @Override
    public final void logEvent(String str, Bundle bundle, String str2) {
        l0_2 measurement = this.measurement;
        // Y_2 takes the name, then str2, then the bundle, which is not the method's parameter
        // order. Its last argument is 1 here and 0 in setConditionalUserProperty.
        measurement.b(new Y_2(measurement, str, str2, bundle, 1));
    }

    @Override
    public final void clearConditionalUserProperty(String str) {
        l0_2 measurement = this.measurement;
        // This uses the same b0_2 task class as setUserId; the two calls differ only in the last
        // argument, 0 here and 1 there.
        measurement.b(new b0_2(measurement, str, 0));
    }

    @Override
    public final Map getUserProperties(String str, String str2, boolean flag) {
        // No receiver and no default apply here: whatever a returns, null included, goes straight
        // back to the caller.
        return this.measurement.a(str, str2, flag);
    }

    @Override
    public final void setConditionalUserProperty(String str, Bundle bundle, String str2) {
        l0_2 measurement = this.measurement;
        measurement.b(new Y_2(measurement, str, str2, bundle, 0));
    }
}
