/*
 * Holds four untyped fields whose meaning depends on which constructor built the instance. Each
 * method casts those fields back to the types its own constructor stored, so a method only works
 * on an instance from its matching constructor. The Activity constructor drives ads: b loads or
 * reuses the interstitial in the static interstitialAd, c starts a 20-second AdTimeoutTimer and
 * requests a rewarded ad that CallbackAdapter stores in extra, and d shows that stored ad. Other
 * constructors back a per-id wrapper cache (B, u), a view intent with custom tab extras (a), a
 * cached string preference (e, f) and item list building (h).
 */
package app.game.click;

import renvitra.brain.games.R;

import Q1.z_2;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.Cb;
import com.google.android.gms.internal.ads.JL;
import com.google.android.gms.internal.ads.Q3_2;
import com.google.android.gms.internal.ads.SA;
import com.google.android.gms.internal.ads.W_2;
import com.google.android.gms.internal.ads.d4_2;
import com.google.android.gms.internal.ads.j0_2;
import com.google.android.gms.internal.ads.jP;
import com.google.android.gms.internal.ads.kP;
import com.google.android.gms.internal.ads.m2_2;
import com.google.android.gms.internal.ads.o2_2;
import com.google.android.gms.internal.ads.oP;
import com.google.android.gms.internal.ads.pe;
import com.google.android.gms.internal.ads.q9;
import com.google.android.gms.internal.ads.r0_2;
import com.google.android.gms.internal.ads.rA;
import com.google.android.gms.internal.ads.rP;
import com.google.android.gms.internal.ads.uP;
import com.google.android.gms.internal.ads.vA;
import com.google.android.gms.internal.ads.xA;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import o2.a0_2;

import parcelable.L_2;
import parcelable.t_2;

public final class AdManager implements W_2, rP {
    /**
     * Static, so an interstitial loaded through one AdManager is reused by b on any other;
     * InterstitialLoadCallback sets it and FullScreenLogCallback clears it once the ad is shown.
     */
    public static x1.a_2 interstitialAd;

    public Object target;

    public Object extra;

    /**
     * Its meaning depends on the role: the rewarded load has expired in c, the preference has been
     * read in e, the instant apps value in a, a non-3 type has been seen in B, and the flag passed
     * to each item in h.
     */
    public boolean timedOut;

    public Object timer;

    public AdManager(d4_2 source) {
        this.timedOut = false;
        this.target = null;
        this.extra = null;
        this.timer = source;
    }

    @Override
    public r0_2 B(int id, int type) {
        W_2 delegate = (W_2) this.target;
        // Only type 3 results are cached, with one wrapper per id, so calling B(5, 3) twice asks
        // the delegate once and returns the same wrapper both times; any other type goes straight
        // to the delegate and sets timedOut so that u later flags the cached wrappers.
        if (type != 3) {
            this.timedOut = true;
            return delegate.B(id, type);
        }
        SparseArray sparseArray = (SparseArray) this.timer;
        o2_2 existing = (o2_2) sparseArray.get(id);
        if (existing != null) {
            return existing;
        }
        o2_2 created = new o2_2(delegate.B(id, 3), (m2_2) this.extra);
        sparseArray.put(id, created);
        return created;
    }

    public g2.h_2 a() {
        Intent intent = (Intent) this.target;
        // When no session was given, the session key is added with a null binder, so the intent
        // carries the key either way.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        // Both intent constructors set timedOut to true, so instant apps are enabled unless the
        // field is changed before a is called.
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.timedOut);
        ((M2.f_2) this.extra).getClass();
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        int sdkInt = Build.VERSION.SDK_INT;
        // The Accept-Language header is added only from API 24, only when the language string is
        // non-empty, and only if no header of that name is set yet, so a value the caller already
        // supplied is kept.
        if (sdkInt >= 24) {
            String acceptLanguage = o.g.a();
            if (!TextUtils.isEmpty(acceptLanguage)) {
                Bundle bundleExtra = intent.hasExtra("com.android.browser.headers") ? intent.getBundleExtra("com.android.browser.headers") : new Bundle();
                if (!bundleExtra.containsKey("Accept-Language")) {
                    bundleExtra.putString("Accept-Language", acceptLanguage);
                    intent.putExtra("com.android.browser.headers", bundleExtra);
                }
            }
        }
        // From API 34 ActivityOptions are created on demand; below that, timer stays as
        // constructed, which is null for both intent constructors, so the returned bundle is null.
        if (sdkInt >= 34) {
            if (((ActivityOptions) this.timer) == null) {
                this.timer = o.f_2.a();
            }
            o.h_2.a((ActivityOptions) this.timer, false);
        }
        ActivityOptions activityOptions = (ActivityOptions) this.timer;
        return new g2.h_2(intent, 28, activityOptions != null ? activityOptions.toBundle() : null);
    }

    public void b() {
        // When an interstitial is already loaded, no new request is made; only the logging
        // callback is reattached, and a RemoteException is logged and swallowed.
        x1.a_2 ad = interstitialAd;
        if (ad != null) {
            Log.d("zzzADS", "loadInterstitial() - onLoadedAd - ya estaba cargado");
            x1.a_2 loadedAd = interstitialAd;
            FullScreenLogCallback fullScreenLogCallback = new FullScreenLogCallback();
            Cb cb = (Cb) loadedAd;
            cb.getClass();
            try {
                L_2 remote = cb.c;
                if (remote != null) {
                    remote.k2(new t_2(fullScreenLogCallback));
                    return;
                }
                return;
            } catch (RemoteException e) {
                w1.i_2.k("#007 Could not call remote method.", e);
                return;
            }
        }
        Log.d("zzzADS", "Pide anuncio");
        m1.e_2 builder = new m1.e_2(3);
        m1.f_2 request = new m1.f_2(builder);
        Activity activity = (Activity) this.target;
        x1.a_2.a(activity, activity.getString(R.string.adUnitIdInterstitial), request, new InterstitialLoadCallback(this));
    }

    public void c(TimeoutListener timeoutListener) {
        // Reset first so that an earlier timeout doesn't make CallbackAdapter drop this new load.
        this.timedOut = false;
        // The timer starts before the request, so the 20 seconds count from here; CallbackAdapter
        // cancels it through this field when the ad arrives in time.
        this.timer = new AdTimeoutTimer(this, timeoutListener);
        ((CountDownTimer) this.timer).start();
        Activity activity = (Activity) this.target;
        PreferenceManager.getDefaultSharedPreferences(activity);
        m1.e_2 builder = new m1.e_2(3);
        m1.f_2 request = new m1.f_2(builder);
        CallbackAdapter callbackAdapter = new CallbackAdapter(this, timeoutListener);
        pe.a(activity, activity.getString(R.string.adUnitIdBonificado), request, callbackAdapter);
    }

    public void d(FullScreenListener fullScreenListener) {
        pe loadedAd = (pe) this.extra;
        // Nothing is shown and no listener method runs when no rewarded ad is stored, for example
        // before c has reported onLoaded or after a dismissal has cleared extra.
        if (loadedAd != null) {
            FullScreenCallback fullScreenCallback = new FullScreenCallback(this, fullScreenListener);
            // The callback is attached before showing so that dismissal and show failure reach the
            // listener.
            loadedAd.c.s = fullScreenCallback;
            loadedAd.b((Activity) this.target, new callbacks.PurchaseCallback(17, fullScreenListener));
        }
    }

    public String e() {
        // The first call reads the preference and caches it, caching null if the key is missing;
        // later calls return the cache without rereading, so writes made elsewhere to the same key
        // are not seen.
        if (!this.timedOut) {
            this.timedOut = true;
            a0_2 store = (a0_2) this.timer;
            String key = (String) this.target;
            this.extra = store.t().getString(key, null);
        }
        return (String) this.extra;
    }

    /**
     * Writes with apply, which doesn't wait for disk, and updates the cache so that e returns the
     * new value.
     */
    public void f(String value) {
        SharedPreferences.Editor edit = ((a0_2) this.timer).t().edit();
        edit.putString((String) this.target, value);
        edit.apply();
        this.extra = value;
    }

    @Override
    public SA h(int groupIndex, q9 group, int[] supports) {
        oP options = (oP) this.extra;
        // One shared object is built per call and handed to every item.
        kP shared = new kP((uP) this.target, options);
        int groupValue = ((int[]) this.timer)[groupIndex];
        vA empty = xA.t;
        JL.x(4, "initialCapacity");
        Object[] items = new Object[4];
        int size = 0;
        // One item is built per entry of the group, each using supports[index], so supports needs
        // at least group.a entries. With group.a = 3 the starting capacity of 4 is enough and no
        // copy happens; the array is copied only when the capacity computed for size + 1 exceeds
        // its length.
        for (int index = 0; index < group.a; index++) {
            boolean flag = this.timedOut;
            jP item = new jP(groupIndex, group, index, options, supports[index], flag, shared);
            int capacity = items.length;
            int newSize = size + 1;
            int newCapacity = rA.d(capacity, newSize);
            if (newCapacity > capacity) {
                items = Arrays.copyOf(items, newCapacity);
            }
            items[size] = item;
            size = newSize;
        }
        return xA.o(items, size);
    }

    @Override
    public void u() {
        ((W_2) this.target).u();
        // Wrappers are flagged only after B has seen a type other than 3, and then every cached
        // wrapper gets its i field set.
        if (this.timedOut) {
            for (int index = 0; index < ((SparseArray) this.timer).size(); index++) {
                ((o2_2) ((SparseArray) this.timer).valueAt(index)).i = true;
            }
        }
    }

    @Override
    public void x(j0_2 value) {
        ((W_2) this.target).x(value);
    }

    public AdManager(Object target, Q3_2 extra) {
        this.timedOut = false;
        this.target = target;
        this.extra = extra;
        this.timer = null;
    }

    /**
     * timedOut starts false, so u flags nothing until B sees a type other than 3.
     */
    public AdManager(W_2 delegate, m2_2 extra) {
        this.target = delegate;
        this.extra = extra;
        this.timer = new SparseArray();
    }

    public AdManager(a0_2 store, String key) {
        this.timer = store;
        z_2.e(key);
        this.target = key;
    }

    /**
     * For the ad methods b, c and d, which read target as the Activity; the other fields start
     * null or false.
     */
    public AdManager(Activity activity) {
        this.target = activity;
    }

    public AdManager(p3.c_2 source, boolean flag) {
        this.timer = source;
        this.extra = new AtomicReference(null);
        this.timedOut = flag;
        this.target = new AtomicMarkableReference(new l3.d(flag ? 8192 : 1024), false);
    }

    public AdManager(Context context, String name, j3.k_2 config, boolean flag) {
        this.target = context;
        this.extra = name;
        this.timer = config;
        this.timedOut = flag;
    }

    /**
     * Builds a bare view intent with instant apps enabled and no package or session; a adds the
     * remaining extras.
     */
    public AdManager() {
        this.target = new Intent("android.intent.action.VIEW");
        this.extra = new M2.f_2(20);
        this.timedOut = true;
    }

    public AdManager(Q0.i_2 connection) {
        this.target = new Intent("android.intent.action.VIEW");
        this.extra = new M2.f_2(20);
        this.timedOut = true;
        // With a connection, the intent is tied to that package and carries its session, so a
        // keeps that session instead of adding a null one.
        if (connection != null) {
            ((Intent) this.target).setPackage(((ComponentName) connection.w).getPackageName());
            o.e_2 session = (o.e_2) connection.v;
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", session);
            ((Intent) this.target).putExtras(bundle);
        }
    }

    /**
     * Leaves every field at its default of null or false.
     */
    public AdManager(int i) {
    }
}
