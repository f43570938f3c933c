/*
 * One class implements several unrelated callback interfaces, and each instance pairs an integer
 * variant with an untyped target. Each method casts target to the type it needs. A constructor and
 * method that do not match therefore fail with ClassCastException. The class covers ad-loading
 * callbacks for two Observacion activities, delayed submenu handling, request-body JSON writing,
 * Crashlytics settings parsing and report sending, and analytics event logging. It also stores a
 * URI-encoded bundle with a timestamp, which isRefreshDue later compares against a configured
 * interval. Only logEvent reads variant.
 */
package app.animation2;

import renvitra.brain.games.R;

import B.q_2;


import O1.r_2;

import handlers.MultiCallback;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;


import com.google.android.gms.internal.ads.Yv;
import com.google.android.gms.internal.ads.d9;
import com.google.android.gms.internal.ads.nz;
import com.google.android.gms.internal.ads.xc;
import com.google.android.gms.internal.measurement.K1_2;

import renvitra.brain.games.Observacion.ObservacionEncontrarNumerosActivity;
import renvitra.brain.games.Observacion.ObservationWordsActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import l.i0_2;

import o2.A1_2;
import o2.C_2;
import o2.L0_2;
import o2.S_2;
import o2.Z_2;
import o2.a0_2;
import o2.f0_2;
import o2.j0_2;
import o2.l0_2;
import o2.t0_2;
import o2.w0_2;

import org.json.JSONException;
import org.json.JSONObject;

import parcelable.FlagRegistry;


/**
 * Shared callback implementation; {@code variant} selects the behaviour of the methods that switch on it,
 * and {@code target} holds the object the callbacks act on.
 */
public final class ClxComponent implements app.game.click.FullScreenListener, app.game.click.TimeoutListener, i0_2, r2.g, Yv, w1.e_2 {
    /**
     * Each constructor sets this: 24 for the no-argument one, 4 for the adapter one, 8 for the
     * controller one, and otherwise the caller's value. Only logEvent reads it, taking case 14 or
     * the default.
     */
    public final int variant;
    /**
     * Not final. The no-argument constructor leaves it null, so every method that casts it needs
     * it set first.
     */
    public Object target;

    public ClxComponent() {
        this.variant = 24;
    }

    /**
     * Only a one-character string is mapped through w0_2.e. Null, empty or longer text gives
     * UNINITIALIZED. For example, "a" becomes w0_2.e('a'), while "ab" becomes UNINITIALIZED. The
     * status becomes the target of a variant-12 instance.
     */
    public static ClxComponent forText(String text) {
        t0_2 status;
        if (!TextUtils.isEmpty(text) && text.length() <= 1) {
            status = w0_2.e(text.charAt(0));
        } else {
            status = t0_2.UNINITIALIZED;
        }
        return new ClxComponent(12, status);
    }

    /**
     * Dispatches on the config's numeric code after updating overlay.t. Codes 8152, 8153 and 8155
     * raise a named event with an empty map, 8157 resets overlay state, 8160 to 8162 raise a
     * failure event, and every other code, including 8154, does nothing.
     */
    public void handleOverlayEvent(nz lmdOverlayConfig) {
        r_2 overlay = (r_2) this.target;
        String value = lmdOverlayConfig.b;
        int code = lmdOverlayConfig.a;
        // Unboxing the registry value throws NullPointerException if the flag has no entry. When
        // the flag is true, a non-empty value is not copied.
        if (!TextUtils.isEmpty(value) && !((Boolean) FlagRegistry.instance.flags.get(d9.mc)).booleanValue()) {
            overlay.t = value;
        }
        switch (code) {
            case 8152:
                overlay.i("onLMDOverlayOpened", new HashMap());
                return;
            case 8153:
                overlay.i("onLMDOverlayClicked", new HashMap());
                return;
            case 8154:
            default:
                return;
            case 8155:
                overlay.i("onLMDOverlayClose", new HashMap());
                return;
            // Runs after the copy above, so a value just stored in t is discarded as well.
            case 8157:
                overlay.u = null;
                overlay.s = false;
                overlay.t = null;
                return;
            case 8160:
            case 8161:
            case 8162:
                // For example, code 8161 yields the map {"error": "8161"}.
                String valueOf = String.valueOf(code);
                HashMap hashMap = new HashMap();
                hashMap.put("error", valueOf);
                overlay.i("onLMDOverlayFailedToOpen", hashMap);
                return;
        }
    }

    /**
     * Elapsed time is wall-clock milliseconds since startTime. For example, a start of 1000 and a
     * current time of 1750 give 750, which is passed to z.b with cardId.
     */
    @Override
    public void B(int cardId, long startTime) {
        long elapsedTime = System.currentTimeMillis() - startTime;
        ((r1.e_2) this.target).z.b(cardId, elapsedTime);
    }

    /**
     * Variant 14 accepts only an empty str; a non-empty one throws IllegalStateException.
     * Otherwise the bundle is logged as an "_err" event with origin "auto" at the current time.
     * Every other variant treats target as A1_2. An empty str only logs a warning carrying str2,
     * and only when client.D exists. A non-empty str is posted as a C1.b_2 task through
     * client.b().y.
     */
    public void logEvent(String str, Bundle bundle, String str2) {
        switch (this.variant) {
            case 14:
                L0_2 controller = (L0_2) this.target;
                if (!TextUtils.isEmpty(str)) {
                    controller.getClass();
                    throw new IllegalStateException("Unexpected call on client side");
                }
                ((l0_2) controller.s_3).C.getClass();
                controller.u("auto", "_err", bundle, true, true, System.currentTimeMillis());
                return;
            default:
                final A1_2 client = (A1_2) this.target;
                if (TextUtils.isEmpty(str)) {
                    l0_2 service = client.D;
                    if (service != null) {
                        S_2 logger = service.x;
                        l0_2.l(logger);
                        logger.x.f(str2, "AppId not known when logging event");
                        return;
                    }
                    return;
                }
                client.b().y(new C1.b_2(this, str, str2, bundle));
                return;
        }
    }

    /**
     * Returns early when service.d() is true. Otherwise it encodes str as the path, with an empty
     * str becoming "auto", and adds each bundle key as a query parameter holding getString's
     * value. For example, "" and {a:"1"} give "auto?a=1". An empty bundle stores nothing.
     */
    public void sendBundleAsUri(String str, Bundle bundle) {
        l0_2 service = (l0_2) this.target;
        j0_2 worker = service.y;
        a0_2 store = service.w;
        l0_2.l(worker);
        worker.p();
        if (service.d()) {
            return;
        }
        String str2 = null;
        if (!bundle.isEmpty()) {
            if (true == str.isEmpty()) {
                str = "auto";
            }
            Uri.Builder builder = new Uri.Builder().path(str);
            for (String str3 : bundle.keySet()) {
                builder.appendQueryParameter(str3, bundle.getString(str3));
            }
            str2 = builder.build().toString();
        }
        if (str2 != null && !TextUtils.isEmpty(str2)) {
            l0_2.j(store);
            store.O.f(str2);
            // store.P is the time that hasTimestamp and isRefreshDue read back.
            Z_2 timestamp = store.P;
            service.C.getClass();
            timestamp.b(System.currentTimeMillis());
        }
    }

    /**
     * True only when a time was saved and strictly more than the C_2.k0 setting has passed since
     * then. For example, saved 10000, now 15000 and a setting of 4000 give 5000 > 4000, so it
     * returns true. A gap exactly equal to the setting returns false.
     */
    public boolean isRefreshDue() {
        if (hasTimestamp()) {
            l0_2 service = (l0_2) this.target;
            service.C.getClass();
            long currentTimeMillis = System.currentTimeMillis();
            a0_2 store = service.w;
            l0_2.j(store);
            if (currentTimeMillis - store.P.a() > service.v.w(null, C_2.k0)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * A zero or negative stored time counts as nothing saved.
     */
    public boolean hasTimestamp() {
        a0_2 store = ((l0_2) this.target).w;
        l0_2.j(store);
        if (store.P.a() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Clears every pending callback first, then finds menu in popup.z by reference. If menu is
     * absent, nothing more happens. Otherwise a C1.b_2 task carrying the following entry is posted
     * 200 ms ahead, with menu as its token. That entry is null when menu is last.
     */
    @Override
    public void b(k.l_2 menu, k.n_2 item) {
        k.f_2 popup = (k.f_2) this.target;
        Handler handler = popup.x;
        handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = popup.z;
        int size = arrayList.size();
        int i3 = 0;
        while (true) {
            if (i3 < size) {
                if (menu == ((k.e_2) arrayList.get(i3)).b) {
                    break;
                }
                i3++;
            } else {
                i3 = -1;
                break;
            }
        }
        if (i3 == -1) {
            return;
        }
        int i4 = i3 + 1;
        final k.e_2 next = (i4 < arrayList.size() ? (k.e_2) arrayList.get(i4) : null);
        // Using menu as the token lets d cancel exactly this delayed task.
        handler.postAtTime(new C1.b_2(this, next, item, menu, 5, false), menu, SystemClock.uptimeMillis() + 200L);
    }

    /**
     * Cancels only callbacks posted with this menu as token, such as the delayed task from b.
     */
    @Override
    public void d(k.l_2 menu, MenuItem item) {
        ((k.f_2) this.target).x.removeCallbacksAndMessages(menu);
    }

    /**
     * Bodies under 10000 bytes are written in full as "body". Larger ones are written only as
     * "bodydigest", the value w1.d.d returns for the Base64 text and "MD5", which is skipped when
     * null. "bodylength" is always the raw byte count; a 12000-byte body gives a digest plus
     * 12000.
     */
    @Override
    public void g(JsonWriter jsonWriter) throws IOException {
        Object ignored = w1.f_2.b;
        jsonWriter.name("params").beginObject();
        byte[] body = (byte[]) this.target;
        int length = body.length;
        // Flag 0 is Base64.DEFAULT, which wraps long output with line breaks.
        String body64 = Base64.encodeToString(body, 0);
        if (length < 10000) {
            jsonWriter.name("body").value(body64);
        } else {
            String md5sum = w1.d.d(body64, "MD5");
            if (md5sum != null) {
                jsonWriter.name("bodydigest").value(md5sum);
            }
        }
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }

    /**
     * Sets the flag that onDismissed checks to decide whether the reward was earned.
     */
    @Override
    public void onReady() {
        ObservationWordsActivity context = (ObservationWordsActivity) ((ServiceAdapter) this.target).target;
        context.rewardDelivered = true;
    }

    /**
     * The dialog may be absent, so it is dismissed only if present before the error toast.
     */
    @Override
    public void onTimeout() {
        ObservacionEncontrarNumerosActivity activity = (ObservacionEncontrarNumerosActivity) this.target;
        Dialog dialog = activity.progressDialog_video;
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.error_loading_ad), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoaded() {
        // Unlike onTimeout(), there is no null check, so loadingDialog must be set before this
        // runs. The ad is shown only while the player has not cancelled the loading dialog.
        ObservacionEncontrarNumerosActivity context = (ObservacionEncontrarNumerosActivity) this.target;
        context.progressDialog_video.dismiss();
        if (!context.adCancelled) {
            // Hands this instance to a MultiCallback, so later ad events can reach the same
            // activity.
            context.interstitialManager.d(new MultiCallback(4, this));
        }
    }

    /**
     * loadingDialog must be non-null because it is dismissed unconditionally. Without the reward
     * flag from onReady, a notice dialog is shown and nothing else happens. Otherwise the result
     * panel is shown and the countdown is restarted with extraSeconds in milliseconds; for
     * example, 10 becomes 10000.
     */
    @Override
    public void onDismissed() {
        final ObservationWordsActivity context = (ObservationWordsActivity) ((ServiceAdapter) this.target).target;
        context.loadingDialog.dismiss();
        if (!context.rewardDelivered) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.aviso);
            builder.setMessage(R.string.msn_anuncio_no_disponible);
            builder.setPositiveButton(R.string.aceptar, new app.games.DialogClickHandler(21));
            builder.show();
            return;
        }
        context.showResultPanel();
        context.startCountdown(context.extraSeconds * 1000);
    }

    /**
     * A null settings object only logs a warning and returns K1_2.k(null). Otherwise it combines
     * two tasks built from the reporter through K1_2.x.
     */
    @Override
    public r2.p_2 r(Object obj) {
        r3.a_2 settings = (r3.a_2) obj;
        j3.j_2 controller = (j3.j_2) this.target;
        j3.m_2 reporter = controller.e;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return K1_2.k(null);
        }
        return K1_2.x(Arrays.asList(new r2.p_2[]{j3.m_2.a(reporter), reporter.m.k(null, reporter.e.a)}));
    }

    /**
     * Same elapsed-time calculation as B, but it passes the collection and two nulls to z.e.
     */
    @Override
    public void s(int cardId, long startTime, String collection) {
        long elapsedTime = System.currentTimeMillis() - startTime;
        ((r1.e_2) this.target).z.e(cardId, elapsedTime, null, null, collection);
    }

    /**
     * Unlike onDismissed, it shows only an error toast and never reaches the result panel.
     */
    @Override
    public void onFailedToShow() {
        ObservationWordsActivity context = (ObservationWordsActivity) ((ServiceAdapter) this.target).target;
        context.loadingDialog.dismiss();
        Toast.makeText(context.getApplicationContext(), context.getString(R.string.error_loading_ad), Toast.LENGTH_LONG).show();
    }

    /**
     * Only settings_version 3 uses q.b_2; any other version logs an error and falls back to
     * o3.a_2. A missing or non-integer settings_version makes getInt throw JSONException.
     */
    public r3.a_2 parseSettings(JSONObject jSONObject) throws JSONException {
        int version = jSONObject.getInt("settings_version");
        r3.b_2 transform;
        if (version != 3) {
            Log.e("FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + version
                    + ". Using default settings values.", null);
            transform = new o3.a_2();
        } else {
            transform = new q.b_2();
        }
        return transform.a((M2.f_2) this.target, jSONObject);
    }

    /**
     * i3 is shifted to a zero-based index to choose a logger channel. 1 selects E and 4 selects F.
     * 2 selects y if z3, else x if z4, else z. 5 selects B if z3, else A if z4, else C. 3 and any
     * other value select D. List size then selects the formatter.
     */
    public void recordEvent(int i3, String str, List list, boolean z3, boolean z4) {
        xc channel;
        q_2 owner = (f0_2) this.target;
        switch (i3 - 1) {
            case 0: {
                S_2 logger = ((l0_2) owner.s_3).x;
                l0_2.l(logger);
                channel = logger.E;
                break;
            }
            case 1:
                if (!z3) {
                    if (!z4) {
                        S_2 logger = ((l0_2) owner.s_3).x;
                        l0_2.l(logger);
                        channel = logger.z;
                        break;
                    } else {
                        S_2 logger = ((l0_2) owner.s_3).x;
                        l0_2.l(logger);
                        channel = logger.x;
                        break;
                    }
                } else {
                    S_2 logger = ((l0_2) owner.s_3).x;
                    l0_2.l(logger);
                    channel = logger.y;
                    break;
                }
            case 2:
            default: {
                S_2 logger = ((l0_2) owner.s_3).x;
                l0_2.l(logger);
                channel = logger.D;
                break;
            }
            case 3: {
                S_2 logger = ((l0_2) owner.s_3).x;
                l0_2.l(logger);
                channel = logger.F;
                break;
            }
            case 4:
                if (z3) {
                    S_2 logger = ((l0_2) owner.s_3).x;
                    l0_2.l(logger);
                    channel = logger.B;
                    break;
                } else if (!z4) {
                    S_2 logger = ((l0_2) owner.s_3).x;
                    l0_2.l(logger);
                    channel = logger.C;
                    break;
                } else {
                    S_2 logger = ((l0_2) owner.s_3).x;
                    l0_2.l(logger);
                    channel = logger.A;
                    break;
                }
        }
        // Lists of one to three items go to f, g or h. Any other size, including empty, logs only
        // str through e.
        int size = list.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    channel.e(str);
                    return;
                } else {
                    channel.h(str, list.get(0), list.get(1), list.get(2));
                    return;
                }
            }
            // Argument order differs by size: f and g take str last, while h takes it first.
            channel.g(list.get(0), list.get(1), str);
            return;
        }
        channel.f(list.get(0), str);
    }

    public ClxComponent(int i3, Object obj) {
        this.variant = i3;
        this.target = obj;
    }

    /**
     * Registers a b3.b_2 wrapping this instance with the adapter, so the adapter's events reach
     * it. Variant 4 is fixed.
     */
    public ClxComponent(ServiceAdapter adapter, g2.h_2 handler) {
        this.variant = 4;
        this.target = handler;
        adapter.registerEventListener(new b3.b_2(1, this));
    }

    /**
     * str is accepted but not stored.
     */
    public ClxComponent(j3.j_2 controller, String str) {
        this.variant = 8;
        this.target = controller;
    }
}
