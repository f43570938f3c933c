package app.animation2;

import B.q_2;

import N.O_2;
import N.p_2;
import N.q0_2;
import N.s0_2;

import O1.r_2;

import Y3.o_2;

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

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.P_2;
import androidx.fragment.app.y_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.Yv;
import com.google.android.gms.internal.ads.d9;
import com.google.android.gms.internal.ads.nz;
import com.google.android.gms.internal.ads.xc;
import com.google.android.gms.internal.consent_sdk.w_2;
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

import l.E0_2;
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

import parcelable.s_2;

import t0.F_2;
import t0.G_2;
import t0.T_2;
import t0.c0_2;

/**
 * Shared callback implementation; {@code variant} selects the behaviour of the methods that switch on it,
 * and {@code target} holds the object the callbacks act on.
 */
public final class ClxComponent implements T3.f_2, T3.g, androidx.activity.result.b_2, J.c_2, i0_2, r2.g, E0_2, k.j_2, Yv, c0_2, w1.e_2, p_2 {
    /**
     * Fixed at construction; the constructors use 24 (no-arg), 4, 8 and 12, and any other value
     * comes from the (int, Object) constructor.
     */
    public final int variant;
    public Object target;

    public ClxComponent() {
        this.variant = 24;
    }

    /**
     * Only a string of exactly one character maps through w0_2.e; null, empty or longer text
     * yields UNINITIALIZED. The result always has variant 12.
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
     * A non-empty value is stored in overlay.t only while the d9.mc flag is off; an empty value
     * never clears an earlier one.
     */
    public void handleOverlayEvent(nz lmdOverlayConfig) {
        r_2 overlay = (r_2) this.target;
        String value = lmdOverlayConfig.b;
        int code = lmdOverlayConfig.a;
        if (!TextUtils.isEmpty(value) && !((Boolean) s_2.e.c.a(d9.mc)).booleanValue()) {
            overlay.t = value;
        }
        // 8154 and unlisted codes are ignored. 8157 clears u, s and t without raising an event.
        // 8160 to 8162 share one failure event that carries the code as its "error" string.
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
            case 8157:
                overlay.u = null;
                overlay.s = false;
                overlay.t = null;
                return;
            case 8160:
            case 8161:
            case 8162:
                String valueOf = String.valueOf(code);
                HashMap hashMap = new HashMap();
                hashMap.put("error", valueOf);
                overlay.i("onLMDOverlayFailedToOpen", hashMap);
                return;
        }
    }

    @Override
    public void B(int cardId, long startTime) {
        // Elapsed time is measured on the wall clock, so startTime must come from
        // System.currentTimeMillis too.
        long elapsedTime = System.currentTimeMillis() - startTime;
        ((r1.e_2) this.target).z.b(cardId, elapsedTime);
    }

    /**
     * Variant 14 accepts only an empty str and otherwise throws; it always logs "_err" with origin
     * "auto". Other variants drop the event with a warning when no app id is given, and otherwise
     * post it to the client's worker.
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
     * worker.p() runs before any state is read, so this must be called where that check passes.
     * Example: str "" with bundle {a="1"} stores "auto?a=1" and then the current time.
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
        // An empty bundle leaves str2 null, so nothing is stored and the timestamp is not
        // refreshed.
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
            Z_2 timestamp = store.P;
            service.C.getClass();
            timestamp.b(System.currentTimeMillis());
        }
    }

    /**
     * True only when a timestamp exists and is older than the C_2.k0 limit. An age equal to the
     * limit is not yet due.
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
     * A stored value of 0 or less counts as never written.
     */
    public boolean hasTimestamp() {
        a0_2 store = ((l0_2) this.target).w;
        l0_2.j(store);
        if (store.P.a() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public int a() {
        F_2 layout = (F_2) this.target;
        return layout.o - layout.D();
    }

    /**
     * The menu is the post token, so d() can cancel just this delayed call. A menu not found in
     * popup.z posts nothing. The last entry gets a null next. The delay is 200 ms of uptime.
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
        handler.postAtTime(new C1.b_2(this, next, item, menu, 5, false), menu, SystemClock.uptimeMillis() + 200L);
    }

    @Override
    public int c(View view) {
        // Edge measured outside the view: its top, minus the b.top inset, minus the top margin.
        ViewGroup.MarginLayoutParams layoutParams = (G_2) view.getLayoutParams();
        return view.getTop() - ((G_2) view.getLayoutParams()).b.top - layoutParams.topMargin;
    }

    @Override
    public void d(k.l_2 menu, MenuItem item) {
        ((k.f_2) this.target).x.removeCallbacksAndMessages(menu);
    }

    @Override
    public boolean e(k.l_2 menu, MenuItem item) {
        // Variant 10 stops at the first listener whose p() returns true. The default branch always
        // returns false.
        switch (this.variant) {
            case 10:
                l.n_2 listener = ((ActionMenuView) this.target).R;
                if (listener != null) {
                    Iterator it = ((CopyOnWriteArrayList) ((Toolbar) ((o_2) listener).t).b0.u).iterator();
                    while (it.hasNext()) {
                        if (((y_2) it.next()).a.p()) {
                            return true;
                        }
                    }
                }
                return false;
            default:
                Toolbar toolbar = (Toolbar) this.target;
                toolbar.getClass();
                return false;
        }
    }

    @Override
    public void f(Object obj) {
        // keySet and values of the same map iterate in matching order, so permissions[i] pairs
        // with grantResults[i]. A granted permission maps to 0 and a denied one to -1.
        Map res = (Map) obj;
        androidx.fragment.app.F_2 fragmentManager = (androidx.fragment.app.F_2) this.target;
        String[] permissions = (String[]) res.keySet().toArray(new String[0]);
        ArrayList resultValues = new ArrayList(res.values());
        int[] grantResults = new int[resultValues.size()];
        for (int i3 = 0; i3 < resultValues.size(); i3++) {
            grantResults[i3] = ((Boolean) resultValues.get(i3)).booleanValue() ? 0 : -1;
        }
        // Results are matched to requests first-in, first-out. An empty queue only logs, and an
        // unknown fragment is only logged too.
        androidx.fragment.app.C_2 pendingRequest = (androidx.fragment.app.C_2) fragmentManager.C.pollFirst();
        if (pendingRequest == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }
        String fragmentWho = pendingRequest.s;
        if (fragmentManager.c.i(fragmentWho) == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + fragmentWho);
        }
    }

    @Override
    public void g(JsonWriter jsonWriter) throws IOException {
        Object ignored = w1.f_2.b;
        jsonWriter.name("params").beginObject();
        byte[] body = (byte[]) this.target;
        int length = body.length;
        // Flag 0 is Base64.DEFAULT, which inserts line breaks into the encoded text.
        String body64 = Base64.encodeToString(body, 0);
        if (length < 10000) {
            jsonWriter.name("body").value(body64);
        } else {
            String md5sum = w1.d.d(body64, "MD5");
            if (md5sum != null) {
                jsonWriter.name("bodydigest").value(md5sum);
            }
        }
        // Raw byte count, not the Base64 length.
        jsonWriter.name("bodylength").value(length);
        jsonWriter.endObject();
    }

    @Override
    public void h(k.l_2 menu) {
        // The default branch notifies listeners only when there is no presenter or its h() returns
        // false.
        switch (this.variant) {
            case 10:
                ActionMenuView actionMenuView = (ActionMenuView) this.target;
                if (actionMenuView.M != null) {
                    actionMenuView.M.h(menu);
                    return;
                }
                return;
            default:
                Toolbar toolbar = (Toolbar) this.target;
                l.k_2 presenter = toolbar.s.L;
                if (presenter == null || !presenter.h()) {
                    Iterator it = ((CopyOnWriteArrayList) toolbar.b0.u).iterator();
                    while (it.hasNext()) {
                        ((y_2) it.next()).a.t();
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void i() {
        ObservationWordsActivity context = (ObservationWordsActivity) ((ServiceAdapter) this.target).target;
        context.rewardDelivered = true;
    }

    /**
     * Only codes 1, 2, 4 and 8 forward op.b and op.c, each to its own D method; any other code is
     * ignored.
     */
    public void dispatchUpdate(t0.a_2 op) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int i3 = op.a;
        if (i3 != 1) {
            if (i3 != 2) {
                if (i3 != 4) {
                    if (i3 != 8) {
                        return;
                    }
                    recyclerView.D.a0(op.b, op.c);
                    return;
                }
                recyclerView.D.c0(op.b, op.c);
                return;
            }
            recyclerView.D.b0(op.b, op.c);
            return;
        }
        recyclerView.D.Y(op.b, op.c);
    }

    @Override
    public void k() {
        ObservacionEncontrarNumerosActivity activity = (ObservacionEncontrarNumerosActivity) this.target;
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Toast.makeText(activity.getApplicationContext(), activity.getString(2131755226), 1).show();
    }

    @Override
    public View l(int i3) {
        return ((F_2) this.target).u(i3);
    }

    @Override
    public int m() {
        return ((F_2) this.target).G();
    }

    @Override
    public void n() {
        // Unlike k(), there is no null check, so loadingDialog must be set before this runs. The
        // ad helper is called again only while no reward was granted.
        ObservacionEncontrarNumerosActivity context = (ObservacionEncontrarNumerosActivity) this.target;
        context.loadingDialog.dismiss();
        if (!context.adRewardGranted) {
            context.adHelper.d(new o_2(4, this));
        }
    }

    @Override
    public int o(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (G_2) view.getLayoutParams();
        return view.getBottom() + ((G_2) view.getLayoutParams()).b.bottom + layoutParams.bottomMargin;
    }

    @Override
    public void onCancel() {
        ((P_2) this.target).a();
    }

    @Override
    public s0_2 p(View view, s0_2 insets) {
        q0_2 impl = insets.a;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        if (!Objects.equals(coordinatorLayout.F, insets)) {
            coordinatorLayout.F = insets;
            coordinatorLayout.G_3 = insets != null && insets.d() > 0;
            coordinatorLayout.setWillNotDraw(!coordinatorLayout.G_3 && coordinatorLayout.getBackground() == null);
            if (!impl.m()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i3 = 0; i3 < childCount; i3++) {
                    View childAt = coordinatorLayout.getChildAt(i3);
                    WeakHashMap weakHashMap = O_2.a;
                    if (childAt.getFitsSystemWindows()) {
                        if (((z.d) childAt.getLayoutParams()).a != null && impl.m()) {
                            break;
                        }
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    @Override
    public void q() {
        final ObservationWordsActivity context = (ObservationWordsActivity) ((ServiceAdapter) this.target).target;
        context.loadingDialog.dismiss();
        if (!context.rewardDelivered) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(2131755098);
            builder.setMessage(2131755498);
            builder.setPositiveButton(2131755039, new Q4.b_2(21));
            builder.show();
            return;
        }
        context.showResultPanel();
        context.startCountdown(context.roundSeconds * 1000);
    }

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

    @Override
    public void s(int cardId, long startTime, String collection) {
        long elapsedTime = System.currentTimeMillis() - startTime;
        ((r1.e_2) this.target).z.e(cardId, elapsedTime, null, null, collection);
    }

    @Override
    public void t() {
        ObservationWordsActivity context = (ObservationWordsActivity) ((ServiceAdapter) this.target).target;
        context.loadingDialog.dismiss();
        Toast.makeText(context.getApplicationContext(), context.getString(2131755226), 1).show();
    }

    /**
     * Holders whose h() is true never match. The first match whose view is not in childHelper.v is
     * returned at once, and a match found in v is only kept for the check after the loop.
     */
    public T_2 findViewHolder(int position) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int count = recyclerView.w.x();
        T_2 viewholder = null;
        for (int i4 = 0; i4 < count; i4++) {
            T_2 holder = RecyclerView.J(recyclerView.w.w(i4));
            if (holder != null && !holder.h() && holder.c == position) {
                g2.e_2 childHelper = recyclerView.w;
                if (!((ArrayList) childHelper.v).contains(holder.a)) {
                    return holder;
                }
                viewholder = holder;
            }
        }
        if (viewholder != null) {
            g2.e_2 childHelper = recyclerView.w;
            if (!((ArrayList) childHelper.v).contains(viewholder.a)) {
                return viewholder;
            }
            return null;
        }
        return null;
    }

    /**
     * The range is half-open, [i3, i3 + i4). Example: i3 = 5 and i4 = 3 touch positions 5, 6 and 7
     * only. Holders whose o() is true are skipped.
     */
    public void markRemoved(int i3, int i4) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int count = recyclerView.w.x();
        int i5 = i3 + i4;
        for (int i6 = 0; i6 < count; i6++) {
            View child = recyclerView.w.w(i6);
            T_2 holder = RecyclerView.J(child);
            if (holder != null && !holder.o()) {
                int i7 = holder.c;
                if (i7 >= i3 && i7 < i5) {
                    holder.a(2);
                    holder.a(1024);
                    ((G_2) child.getLayoutParams()).c = true;
                }
            }
        }
        w_2 recycler = recyclerView.t;
        ArrayList arrayList = (ArrayList) recycler.f;
        // Walked from the end while matching entries are passed to recycler.f by index.
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            T_2 viewholder = (T_2) arrayList.get(size);
            if (viewholder != null) {
                int i8 = viewholder.c;
                if (i8 >= i3 && i8 < i5) {
                    viewholder.a(2);
                    recycler.f(size);
                }
            }
        }
        recyclerView.A0 = true;
    }

    /**
     * Holders at position i3 or later get l(i4, false); earlier ones are untouched. Example: i3 =
     * 4 and i4 = 2 touch the holders at 4 and beyond, not the one at 3.
     */
    public void offsetPositionsForAdd(int i3, int i4) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int count = recyclerView.w.x();
        for (int i5 = 0; i5 < count; i5++) {
            T_2 holder = RecyclerView.J(recyclerView.w.w(i5));
            if (holder != null && !holder.o() && holder.c >= i3) {
                holder.l(i4, false);
                recyclerView.w0.f = true;
            }
        }
        ArrayList arrayList = (ArrayList) recyclerView.t.f;
        int size = arrayList.size();
        for (int i6 = 0; i6 < size; i6++) {
            T_2 viewholder = (T_2) arrayList.get(i6);
            if (viewholder != null && viewholder.c >= i3) {
                viewholder.l(i4, false);
            }
        }
        recyclerView.requestLayout();
        recyclerView.z0 = true;
    }

    /**
     * The range between from and to is inclusive. Example: from = 2 and to = 5 give holder 2 l(3)
     * and holders 3 to 5 l(-1). From = 5 and to = 2 give holder 5 l(-3) and holders 2 to 4 l(1).
     */
    public void offsetPositionsForMove(int from, int to) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        int count = recyclerView.w.x();
        // Stays -1 for a forward move. The cached pass sets it to 1 only when from > to, mirroring
        // inBetweenOffset.
        int cachedOffset = -1;
        int start;
        int end;
        int inBetweenOffset;
        if (from < to) {
            start = from;
            end = to;
            inBetweenOffset = -1;
        } else {
            end = from;
            start = to;
            inBetweenOffset = 1;
        }
        for (int i7 = 0; i7 < count; i7++) {
            T_2 holder = RecyclerView.J(recyclerView.w.w(i7));
            if (holder != null) {
                int position = holder.c;
                if (position >= start && position <= end) {
                    if (position == from) {
                        holder.l(to - from, false);
                    } else {
                        holder.l(inBetweenOffset, false);
                    }
                    recyclerView.w0.f = true;
                }
            }
        }
        w_2 recycler = recyclerView.t;
        ArrayList arrayList = (ArrayList) recycler.f;
        int cachedStart;
        int cachedEnd;
        if (from < to) {
            cachedStart = from;
            cachedEnd = to;
        } else {
            cachedEnd = from;
            cachedStart = to;
            cachedOffset = 1;
        }
        int size = arrayList.size();
        for (int i8 = 0; i8 < size; i8++) {
            T_2 viewholder = (T_2) arrayList.get(i8);
            if (viewholder != null) {
                int position = viewholder.c;
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        viewholder.l(to - from, false);
                    } else {
                        viewholder.l(cachedOffset, false);
                    }
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.z0 = true;
    }

    /**
     * A missing or non-integer settings_version throws JSONException. Only version 3 uses q.b_2;
     * every other version logs and falls back to o3.a_2.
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
     * i3 is one-based. Codes 2 and 5 also pick a channel by z3 and then z4, and codes outside 1 to
     * 5 share code 3's channel. Example: i3 = 2, z3 false, z4 true picks logger.x.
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
        // Lists of 1 to 3 items are passed as arguments. An empty list, or one with more than 3
        // items, logs only str and drops the items.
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
     * The listener wrapping this is registered right away, so events can arrive as soon as
     * construction returns.
     */
    public ClxComponent(ServiceAdapter adapter, g2.h_2 handler) {
        this.variant = 4;
        this.target = handler;
        adapter.registerEventListener(new b3.b_2(1, this));
    }

    /**
     * str is not kept.
     */
    public ClxComponent(j3.j_2 controller, String str) {
        this.variant = 8;
        this.target = controller;
    }
}
