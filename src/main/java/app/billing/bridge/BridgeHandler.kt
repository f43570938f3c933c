package app.billing.bridge

import A4.w_2

import C4.t_2

import G0.q_2

import G2.n_2

import I0.AdCallback

import N.p_2
import N.q0_2
import N.s0_2

import O3.CombinedSource
import O3.Y_2
import O3.ConfigSource
import O3.SessionSource

import Q1.z_2

import T3.PurchaseScreen

import X0.j_2

import app.animation2.ServiceAdapter

import android.animation.Animator
import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.fragment.app.F_2
import androidx.fragment.app.v_2
import androidx.lifecycle.L_2
import androidx.lifecycle.M_2
import androidx.lifecycle.O_2
import androidx.lifecycle.P_2
import androidx.lifecycle.r_2
import androidx.lifecycle.y_2
import androidx.work.impl.WorkDatabase_Impl

import com.android.billingclient.api.Purchase
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.material.bottomsheet.BottomSheetBehavior

import renvitra.brain.games.MainActivity

import java.io.File
import java.io.IOException
import java.io.PrintWriter
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeoutException

import o2.B0_2
import o2.C_2
import o2.L0_2
import o2.S_2
import o2.a0_2
import o2.l0_2
import o2.o1

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import r2.i_2

class BridgeHandler : I1.TaskSource, A4.c_2, p_2, Q3.b_2, X0.c_2, J.c_2, d1.b_2 {
    @JvmField
    val kind: Int
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, secondary: Any?) {
        this.kind = kind
        this.secondary = secondary
    }

    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                z_2.h(context)
                val resources = context.resources
                primary = resources
                secondary = resources.getResourcePackageName(2131755194)
            }

            25 -> {
                primary = context
                secondary = null
            }

            else -> {
                primary = g(context, M1.f_2.b)
                // Lazily create the shared instance
                secondary = synchronized(e_2::class.java) {
                    if (e_2.w == null) {
                        e_2.w = e_2(context.applicationContext)
                    }
                    e_2.w
                }
            }
        }
    }

    constructor(primary: Any?, kind: Int, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(secondary: Any?, primary: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Both maps are weakly keyed and synchronized. Entries disappear once their pending result or
     * callback is no longer referenced elsewhere.
     */
    constructor() {
        kind = 8
        primary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
        secondary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
    }

    constructor(adapter: ServiceAdapter, parent: BridgeHandler) {
        kind = 22
        secondary = parent
        adapter.p(b3.b_2(0, this))
        primary = HashSet<Any?>()
    }

    constructor(name: String, source: W2.b_2, factory: f3.b_2) {
        kind = 7
        secondary = name
        primary = source
    }

    /**
     * Kind 13 builds its helper with mode 6, and every other kind uses mode 1. The database is
     * primary in both cases.
     */
    constructor(database: WorkDatabase_Impl, kind: Int) {
        this.kind = kind
        when (kind) {
            13 -> {
                primary = database
                secondary = S0.b_2(database, 6)
            }

            else -> {
                primary = database
                secondary = S0.b_2(database, 1)
            }
        }
    }

    /**
     * Fetches or creates the j0.b_2 view model in the given store under the default key, the
     * class's canonical name with the "DefaultKey:" prefix. A value of another type under that key
     * is replaced, and the replaced value has a() called on it.
     */
    constructor(owner: r_2, store: O_2) {
        kind = 26
        primary = owner
        val factory: f3.b_2 = j0.b_2.e
        val defaultExtras = i0.a_2.t
        val canonicalName = j0.b_2::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        var viewModel: Any? = store.b(key)
        if (!j0.b_2::class.java.isInstance(viewModel)) {
            val extras = i0.c_2(defaultExtras)
            extras.q(M_2.b, key)
            viewModel = try {
                factory.g(j0.b_2::class.java, extras)
            } catch (e: AbstractMethodError) {
                factory.c(j0.b_2::class.java)
            }
            val previous = store.a.put(key, viewModel) as L_2?
            previous?.a()
        }
        secondary = viewModel as j0.b_2
    }

    constructor(manager: F_2) {
        kind = 20
        primary = CopyOnWriteArrayList<v_2>()
        secondary = manager
    }

    /**
     * Builds parallel gradient arrays. Positions must have at least as many entries as colors, and
     * each entry must be an Int or Float, or the cast throws.
     */
    constructor(colors: ArrayList<*>, positions: ArrayList<*>) {
        kind = 3
        val size = colors.size
        val colorArray = IntArray(size)
        val positionArray = FloatArray(size)
        primary = colorArray
        secondary = positionArray
        for (i in 0 until size) {
            colorArray[i] = colors[i] as Int
            positionArray[i] = positions[i] as Float
        }
    }

    constructor(startColor: Int, endColor: Int) {
        kind = 3
        primary = intArrayOf(startColor, endColor)
        // Two colors get evenly spaced stops: 0 and 1.
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 3
        primary = intArrayOf(startColor, centerColor, endColor)
        // Three colors put the center stop at 0.5.
        secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    companion object {
        @JvmField
        var purchaseHandler: T0.f_2? = null

        @JvmStatic
        fun create(owner: r_2): BridgeHandler {
            return BridgeHandler(owner, (owner as P_2).d())
        }

        @JvmStatic
        fun readStoredString(container: K3.f_2, key: String?): String? {
            var configs: K3.h_2? = null
            // Use the cached task result when it is already complete
            val loaded = synchronized(container) {
                val cached = container.c
                if (cached != null && cached.j()) {
                    configs = container.c.h() as K3.h_2?
                    true
                } else {
                    false
                }
            }
            if (!loaded) {
                // A storage read that is interrupted, fails or times out is logged and treated as
                // having no configs, so the method returns null rather than throwing.
                configs = try {
                    K3.f_2.a(container.b()) as K3.h_2?
                } catch (e: InterruptedException) {
                    Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", e)
                    null
                } catch (e: ExecutionException) {
                    Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", e)
                    null
                } catch (e: TimeoutException) {
                    Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", e)
                    null
                }
            }
            val result = configs ?: return null
            // A key that is missing or not a string gives null instead of a JSONException.
            return try {
                result.b.getString(key)
            } catch (e: JSONException) {
                null
            }
        }

        @JvmStatic
        fun handlePurchaseResult(result: X0.f_2, purchases: List<*>?) {
            val handler = purchaseHandler
            val screen = handler!!.t as PurchaseScreen
            if (!screen.k) {
                val responseCode = result.a
                if (responseCode == 0 && purchases != null) {
                    // Only the first purchase in the list is looked at. An empty list with a
                    // success code throws.
                    val purchase = purchases[0] as Purchase
                    val billing = screen.j
                    val callback = I3.c_2(14, handler)
                    val listener = AdCallback(18, callback)
                    val json: JSONObject = purchase.c
                    // Acknowledge purchases that are not pending and not yet acknowledged
                    if (json.optInt("purchaseState", 1) != 4 && !json.optBoolean("acknowledged", true)) {
                        // Takes "token" and falls back to "purchaseToken" when "token" is absent.
                        val token = json.optString("token", json.optString("purchaseToken"))
                        if (token == null) {
                            throw IllegalArgumentException("Purchase token must be set")
                        }
                        val params = t_2()
                        params.t = token
                        (billing.primary as X0.b_2).a(params, listener)
                        return
                    }
                } else if (responseCode != 1) {
                    val context = screen.f
                    Toast.makeText(context, context.getString(2131755227), 1).show()
                }
            }
        }
    }

    fun getStringResourceByName(resName: String): String? {
        val packageName = secondary as String?
        val resources = primary as Resources
        val id = resources.getIdentifier(resName, "string", packageName)
        // getIdentifier returns 0 when no such string exists in the package, and that gives null
        // here.
        return if (id == 0) null else resources.getString(id)
    }

    fun queryTagsByWorkId(workId: String?): ArrayList<String?> {
        val db = primary as WorkDatabase_Impl
        // A null work id is bound as SQL NULL. Since "=" never matches NULL, the list is then
        // empty.
        val statement = u0.h_2.a(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workId == null) {
            statement.e(1)
        } else {
            statement.f(1, workId)
        }
        db.b()
        val cursor: Cursor = db.g(statement)
        try {
            val tags = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                tags.add(cursor.getString(0))
            }
            return tags
        } finally {
            // The cursor and statement are released even when reading a row throws.
            cursor.close()
            statement.g()
        }
    }

    fun insert(record: S0.c_2) {
        val db = primary as WorkDatabase_Impl
        // The insert runs in a transaction. If the insert throws, the transaction ends without
        // being marked successful, so nothing is committed.
        db.b()
        db.c()
        try {
            (secondary as S0.b_2).e(record)
            db.h()
        } finally {
            db.f()
        }
    }

    fun onTriggerFailure(error: Throwable) {
        val item = primary as o1?
        val controller = secondary as L0_2
        controller.p()
        controller.A = false
        val service = controller.s_3 as l0_2
        val config = service.v
        // Decides how a failed trigger registration is handled: retried later, retried after a
        // growing delay, or dropped. The state starts at 2, so any failure is retried with a delay
        // unless the config check below picks 1 or 3.
        val logger = service.x
        val useTriggerRetry = config.z(null, C_2.U0)
        // 1: retriable error, 2: retry after a delay, 3: drop the URI
        var state = 2
        if (useTriggerRetry) {
            val message = error.message
            controller.F = false
            if (message != null) {
                // IllegalStateException, a "garbage collected" message or a
                // ServiceUnavailableException counts as retriable (state 1). A SecurityException
                // whose message does not end with "READ_DEVICE_CONFIG" drops the URI (state 3).
                // Anything else keeps state 2. A null message skips all of this and keeps state 2.
                if (error !is IllegalStateException && !message.contains("garbage collected") &&
                    error.javaClass.simpleName != "ServiceUnavailableException") {
                    if (error is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        state = 3
                    }
                } else {
                    // The F flag is set only for retriable errors whose message mentions
                    // "Background". It was cleared above, so it never carries over from an earlier
                    // failure.
                    if (message.contains("Background")) {
                        controller.F = true
                    }
                    state = 1
                }
            }
        }
        when (state) {
            3 -> {
                l0_2.l(logger)
                logger.x.g(S_2.x(service.q().v()), error, "registerTriggerAsync failed. Dropping URI. App ID, Throwable")
                // Records the trigger's URI source before the delay counter is reset, so a dropped
                // URI still leaves its timestamp in storage.
                persistUriSources()
                controller.B = 1
                controller.O()
            }

            2 -> {
                val pending = controller.N()
                pending.add(item)
                // Once the delay in seconds passes the configured cap, it resets to 1 and no timer
                // is scheduled. The item stays queued for a later attempt.
                if (controller.B > (C_2.x0.a(null) as Int)) {
                    controller.B = 1
                    l0_2.l(logger)
                    logger.A.g(S_2.x(service.q().v()), S_2.x(error.toString()), "registerTriggerAsync failed. May try later. App ID, throwable")
                    return
                }
                l0_2.l(logger)
                logger.A.h("registerTriggerAsync failed. App ID, delay in seconds, throwable",
                    S_2.x(service.q().v()), S_2.x(controller.B.toString()), S_2.x(error.toString()))
                val delay = controller.B
                if (controller.C == null) {
                    // The delayed runner is created once and reused for every later retry on this
                    // controller.
                    controller.C = B0_2(controller, service, 1)
                }
                controller.C.b(delay * 1000L)
                val current = controller.B
                // Doubles the delay after each scheduled retry. Starting from 1, the waits are 1s,
                // 2s, 4s, 8s and so on, until the cap check above resets it.
                controller.B = current + current
            }

            else -> {
                // Retriable errors reset the backoff to 1 second and queue the item again without
                // scheduling a timer.
                l0_2.l(logger)
                logger.A.g(S_2.x(service.q().v()), S_2.x(error.toString()), "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable")
                controller.B = 1
                controller.N().add(item)
            }
        }
    }

    fun onAnalyticsMessage(messageCode: Int, extras: Bundle) {
        val logMessage = "Analytics listener received message. ID: $messageCode, Extras: $extras"
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", logMessage, null)
        }
        // Messages without a "name" are ignored. Params with origin "clx" go to the primary
        // target, and all others go to the secondary one.
        val analyticsEventName = extras.getString("name") ?: return
        val params = extras.getBundle("params") ?: Bundle()
        val origin = params.getString("_o")
        val destination: h3.b_2? = if ("clx" == origin) primary as e_2? else secondary as ServiceAdapter?
        destination?.l(analyticsEventName, params)
    }

    fun onTypefaceLoaded(result: K.f_2) {
        val handler = secondary as Handler
        val callback = primary as T0.f_2
        val resultCode = result.b
        // Result code 0 posts the loaded value to the callback. Any other code posts the failure
        // code, on the handler's thread in both cases.
        if (resultCode == 0) {
            handler.post(V2.a_2(callback, 8, result.a))
        } else {
            handler.post(q_2(callback, resultCode, 1))
        }
    }

    fun cancelPendingResults(flag: Boolean, status: Status) {
        // Copies each map under its own lock, then works on the copy. Callbacks that register or
        // complete during the loop cannot cause a concurrent modification.
        val pendingResults = primary as Map<*, *>
        val batchPendingMap = synchronized(pendingResults) { HashMap<Any?, Any?>(pendingResults) }
        val pendingCallbacks = secondary as Map<*, *>
        val batchPendingCallbackMap = synchronized(pendingCallbacks) { HashMap<Any?, Any?>(pendingCallbacks) }
        for ((key, value) in batchPendingMap) {
            // When flag is true, every entry is completed with the status. Otherwise only entries
            // whose value is true are.
            if (flag || value as Boolean) {
                (key as BasePendingResult<*>).Y(status)
            }
        }
        for ((key, value) in batchPendingCallbackMap) {
            if (flag || value as Boolean) {
                (key as r2.h_2).b(N1.d(status))
            }
        }
    }

    fun persistUriSources() {
        val service = (secondary as L0_2).s_3 as l0_2
        val store: a0_2 = service.w
        l0_2.j(store)
        @Suppress("UNCHECKED_CAST")
        val sources = store.v() as SparseArray<Any?>
        val trigger = primary as o1
        // Adds or overwrites this trigger's entry in the stored map before it is written back, so
        // the saved arrays always include it.
        sources.put(trigger.u, trigger.t)
        val target: a0_2 = service.w
        l0_2.j(target)
        // Splits the SparseArray into parallel arrays. Index i of "uriSources" matches index i of
        // "uriTimestamps". Every value must be a Long, or the cast throws.
        val keys = IntArray(sources.size())
        val values = LongArray(sources.size())
        for (i in 0 until sources.size()) {
            keys[i] = sources.keyAt(i)
            values[i] = sources.valueAt(i) as Long
        }
        val metadata = Bundle()
        metadata.putIntArray("uriSources", keys)
        metadata.putLongArray("uriTimestamps", values)
        target.F.B(metadata)
    }

    override fun getTask(): r2.p_2 {
        val source = (primary as g).a()
        val wrapper = ServiceAdapter(9, this)
        return source.f(i_2.a, wrapper)
    }

    fun showErrorDialog(message: String) {
        val activity = secondary as MainActivity
        Log.e("ContentValues", "**** Math games Error: $message")
        // Exceptions from building or showing the dialog are swallowed, for example when the
        // activity is already gone.
        try {
            AlertDialog.Builder(activity, 2131821153)
                .setTitle(activity.getString(2131755098))
                .setMessage("Error: $message")
                .setPositiveButton(android.R.string.ok, Q4.b_2(1))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
        } catch (ignored: Exception) {
        }
    }

    fun createMarkerFile() {
        val name = primary as String
        try {
            val crashlyticsPathManager = secondary as p3.c_2
            // IOException is only logged. If the marker file already exists, createNewFile returns
            // false and nothing changes.
            File(crashlyticsPathManager.c as File?, name).createNewFile()
        } catch (ioe: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $name", ioe)
        }
    }

    override fun onBillingSetup(result: X0.f_2) {
        val localIAPTransactionListener = secondary as BridgeHandler
        // A non-zero setup code shows an error dialog and skips the product query.
        if (result.a != 0) {
            localIAPTransactionListener.showErrorDialog("Problem setting up in-app billing: $result")
            return
        }
        val items = ArrayList<j_2>()
        items.add(X0.i_2().also {
            it.a = "premium"
            it.b = "inapp"
        }.a())
        items.add(X0.i_2().also {
            it.a = "premium2"
            it.b = "inapp"
        }.a())
        items.add(X0.i_2().also {
            it.a = "premium3"
            it.b = "inapp"
        }.a())
        val params = I3.c_2(21, false)
        if (items.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String?>()
        for (product in items) {
            // Products of type "play_pass_subs" are left out of the same-type check. Every other
            // product must share a single type.
            if ("play_pass_subs".equals(product.b, ignoreCase = false)) continue
            productTypes.add(product.b)
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        val wrapped = com.google.android.gms.internal.play_billing.r_2.i(items)
        params.t = wrapped
        val client = localIAPTransactionListener.primary as X0.b_2
        if (wrapped == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }
        client.c(T0.f_2(params), T0.f_2(19, this))
    }

    override fun e() {
        (primary as AdCallback?)?.r(null)
    }

    /**
     * Forwards to the parent fragment manager first. Callbacks in this list are skipped when the
     * flag is true.
     */
    fun dispatchCreate(issuePreviousLifecycleCallbacks: Boolean) {
        val parent = (secondary as F_2).v
        if (parent != null) {
            parent.o().l.dispatchCreate(true)
        }
        for (callback in primary as CopyOnWriteArrayList<v_2>) {
            if (issuePreviousLifecycleCallbacks) {
                continue
            }
            callback.a
        }
    }

    override fun get(): Any {
        return when (kind) {
            9 -> {
                val primaryState = (primary as c4.a_2).get() as ConfigSource?
                val sharedState = (secondary as Q3.c_2).get() as SessionSource?
                CombinedSource(primaryState, sharedState)
            }

            else -> {
                val context = (primary as O2.f_2).s as Context?
                val onDestroy = (secondary as ServiceAdapter).get()
                c1.d(context, onDestroy as e_2?)
            }
        }
    }

    override suspend fun h(collector: A4.d) {
        when (kind) {
            1 -> {
                // Collect the upstream flow and pass any failure to the handler
                val failure = w_2.b(primary as A4.c_2, collector) as Throwable?
                if (failure != null) {
                    (secondary as Y_2).d(collector, failure)
                }
            }

            else -> {
                val sink = A4.m_2(secondary as R3.c_2, collector)
                try {
                    (primary as d0.a_2).h(sink)
                } catch (exception: B4.a_2) {
                    // Only the abort raised by this collector ends collection quietly
                    if (exception.s !== sink) {
                        throw exception
                    }
                }
            }
        }
    }

    fun dispatchActivityCreated(issuePreviousLifecycleCallbacks: Boolean) {
        val host = secondary as F_2
        host.t.G
        val parent = host.v
        if (parent != null) {
            parent.o().l.dispatchActivityCreated(true)
        }
        for (callback in primary as CopyOnWriteArrayList<v_2>) {
            if (issuePreviousLifecycleCallbacks) {
                continue
            }
            callback.a
        }
    }

    fun dispatchStart(issuePreviousLifecycleCallbacks: Boolean) {
        val parent = (secondary as F_2).v
        if (parent != null) {
            parent.o().l.dispatchStart(true)
        }
        for (callback in primary as CopyOnWriteArrayList<v_2>) {
            if (issuePreviousLifecycleCallbacks) {
                continue
            }
            callback.a
        }
    }

    fun dispatchResume(issuePreviousLifecycleCallbacks: Boolean) {
        val parent = (secondary as F_2).v
        if (parent != null) {
            parent.o().l.dispatchResume(true)
        }
        for (callback in primary as CopyOnWriteArrayList<v_2>) {
            if (issuePreviousLifecycleCallbacks) {
                continue
            }
            callback.a
        }
    }

    fun dispatchPause(issuePreviousLifecycleCallbacks: Boolean) {
        val parent = (secondary as F_2).v
        if (parent != null) {
            parent.o().l.dispatchPause(true)
        }
        for (callback in primary as CopyOnWriteArrayList<v_2>) {
            if (issuePreviousLifecycleCallbacks) {
                continue
            }
            callback.a
        }
    }

    fun dispatchStop(issuePreviousLifecycleCallbacks: Boolean) {
        val parent = (secondary as F_2).v
        if (parent != null) {
            parent.o().l.dispatchStop(true)
        }
        for (callback in primary as CopyOnWriteArrayList<v_2>) {
            if (issuePreviousLifecycleCallbacks) {
                continue
            }
            callback.a
        }
    }

    fun dispatchDestroyView(issuePreviousLifecycleCallbacks: Boolean) {
        val host = secondary as F_2
        host.t.G
        val parent = host.v
        if (parent != null) {
            parent.o().l.dispatchDestroyView(true)
        }
        for (callback in primary as CopyOnWriteArrayList<v_2>) {
            if (issuePreviousLifecycleCallbacks) {
                continue
            }
            callback.a
        }
    }

    fun dispatchDestroy(issuePreviousLifecycleCallbacks: Boolean) {
        val parent = (secondary as F_2).v
        if (parent != null) {
            parent.o().l.dispatchDestroy(true)
        }
        for (callback in primary as CopyOnWriteArrayList<v_2>) {
            if (issuePreviousLifecycleCallbacks) {
                continue
            }
            callback.a
        }
    }

    override fun onCancel() {
        (primary as Animator).end()
        if (F_2.I(2)) {
            Log.v("FragmentManager", "Animator from operation ${secondary as androidx.fragment.app.P_2?} has been canceled.")
        }
    }

    /**
     * Applies window insets to a bottom sheet view. Padding is measured from the paddings captured
     * at setup, not the current ones, so repeated inset passes do not add up.
     */
    override fun p(view: View, windowInsetsCompat: s0_2): s0_2 {
        val initialState = primary as L.i_2
        val initialPadding = secondary as n_2
        val initialStartPadding = initialPadding.a
        val initialEndPadding = initialPadding.b
        val initialBottomPadding = initialPadding.c
        val insets: q0_2 = windowInsetsCompat.a
        // Type mask 7 is used for the padding and margins; mask 32 supplies the gesture inset used
        // further down.
        val combinedInsets = insets.f(7)
        val gestureInsets = insets.f(32)
        val behavior = initialState.u as BottomSheetBehavior<*>
        behavior.w = combinedInsets.b
        // In RTL layouts, start and end swap sides. The initial end padding goes on the left and
        // the start padding on the right.
        val isRtl = view.layoutDirection == 1
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val adjustBottom = behavior.o
        if (adjustBottom) {
            behavior.v = windowInsetsCompat.a()
            paddingBottom = behavior.v + initialBottomPadding
        }
        if (behavior.p) {
            paddingLeft = (if (isRtl) initialEndPadding else initialStartPadding) + combinedInsets.a
        }
        if (behavior.q) {
            paddingRight = (if (isRtl) initialStartPadding else initialEndPadding) + combinedInsets.c
        }
        val mlp = view.layoutParams as ViewGroup.MarginLayoutParams
        var marginChanged = false
        if (behavior.s) {
            if (mlp.leftMargin != combinedInsets.a) {
                mlp.leftMargin = combinedInsets.a
                marginChanged = true
            }
        }
        if (behavior.t) {
            if (mlp.rightMargin != combinedInsets.c) {
                mlp.rightMargin = combinedInsets.c
                marginChanged = true
            }
        }
        if (behavior.u) {
            if (mlp.topMargin != combinedInsets.b) {
                mlp.topMargin = combinedInsets.b
                marginChanged = true
            }
        }
        // Layout params are reassigned only when a margin actually changed, which avoids an extra
        // layout pass.
        if (marginChanged) {
            view.layoutParams = mlp
        }
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        val useGestureInsets = initialState.t
        if (useGestureInsets) {
            behavior.m = gestureInsets.d
        }
        // Refreshes the behavior only when a value it reads, the bottom inset or the gesture
        // inset, may have changed.
        if (adjustBottom || useGestureInsets) {
            behavior.I()
        }
        return windowInsetsCompat
    }

    fun dispatchOptionsCreated(issuePreviousLifecycleCallbacks: Boolean) {
        val parent = (secondary as F_2).v
        if (parent != null) {
            parent.o().l.dispatchOptionsCreated(true)
        }
        for (callback in primary as CopyOnWriteArrayList<v_2>) {
            if (issuePreviousLifecycleCallbacks) {
                continue
            }
            callback.a
        }
    }

    fun dispatchOptionsItemSelected(issuePreviousLifecycleCallbacks: Boolean) {
        val parent = (secondary as F_2).v
        if (parent != null) {
            parent.o().l.dispatchOptionsItemSelected(true)
        }
        for (callback in primary as CopyOnWriteArrayList<v_2>) {
            if (issuePreviousLifecycleCallbacks) {
                continue
            }
            callback.a
        }
    }

    fun dispatchContextItemSelected(issuePreviousLifecycleCallbacks: Boolean) {
        val parent = (secondary as F_2).v
        if (parent != null) {
            parent.o().l.dispatchContextItemSelected(true)
        }
        for (callback in primary as CopyOnWriteArrayList<v_2>) {
            if (issuePreviousLifecycleCallbacks) {
                continue
            }
            callback.a
        }
    }

    fun dispatchOptionsMenuClosed(issuePreviousLifecycleCallbacks: Boolean) {
        val parent = (secondary as F_2).v
        if (parent != null) {
            parent.o().l.dispatchOptionsMenuClosed(true)
        }
        for (callback in primary as CopyOnWriteArrayList<v_2>) {
            if (issuePreviousLifecycleCallbacks) {
                continue
            }
            callback.a
        }
    }

    override fun toString(): String {
        return when (kind) {
            26 -> {
                val sb = StringBuilder(128)
                sb.append("LoaderManager{")
                // Hex identity hashes tell instances apart in dumps without calling their own
                // toString.
                sb.append(Integer.toHexString(System.identityHashCode(this)))
                sb.append(" in ")
                val owner = primary as r_2
                val cls = owner.javaClass
                sb.append(cls.simpleName)
                sb.append("{")
                sb.append(Integer.toHexString(System.identityHashCode(cls)))
                sb.append("}}")
                sb.toString()
            }

            else -> return super.toString()
        }
    }

    fun dispatchViewCreated(fragment: androidx.fragment.app.o_2, view: View, issuePreviousLifecycleCallbacks: Boolean) {
        val parent = (secondary as F_2).v
        if (parent != null) {
            parent.o().l.dispatchViewCreated(fragment, view, true)
        }
        for (callback in primary as CopyOnWriteArrayList<v_2>) {
            if (issuePreviousLifecycleCallbacks) {
                continue
            }
            val listener = callback.a
            val manager = secondary as F_2
            // Once the listener's fragment has its view, the listener is removed from the
            // manager's list under that list's lock. At most one registration is removed, and then
            // the view goes into the listener's container.
            if (fragment === listener.t as androidx.fragment.app.o_2?) {
                // Unregister this listener, then attach the view to its container
                val dispatcher = manager.l
                val registrations = dispatcher.primary as CopyOnWriteArrayList<v_2>
                synchronized(registrations) {
                    val size = registrations.size
                    for (i in 0 until size) {
                        if (registrations[i].a === listener) {
                            registrations.removeAt(i)
                            break
                        }
                    }
                }
                androidx.viewpager2.adapter.c_2.j(view, listener.u as FrameLayout?)
            }
        }
    }

    fun dispatchDetach(issuePreviousLifecycleCallbacks: Boolean) {
        val parent = (secondary as F_2).v
        if (parent != null) {
            parent.o().l.dispatchDetach(true)
        }
        for (callback in primary as CopyOnWriteArrayList<v_2>) {
            if (issuePreviousLifecycleCallbacks) {
                continue
            }
            callback.a
        }
    }

    fun dumpLoaders(prefix: String, writer: PrintWriter) {
        val manager = secondary as j0.b_2
        // Prints nothing when there are no loaders.
        if (manager.c.u > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            val suffix = "$prefix    "
            var i = 0
            while (i < manager.c.u) {
                val instance = manager.c.t[i] as j0.a_2
                writer.print(prefix)
                writer.print("  #")
                writer.print(manager.c.s[i])
                writer.print(": ")
                writer.println(instance.toString())
                writer.print(suffix); writer.print("mId="); writer.print(0); writer.print(" mArgs=")
                writer.println(null as Any?)
                writer.print(suffix); writer.print("mLoader="); writer.println(instance.l)
                val loader = instance.l
                val nestedSuffix = "$suffix  "
                writer.print(nestedSuffix); writer.print("mId="); writer.print(0); writer.print(" mListener="); writer.println(loader.a)
                if (loader.b || loader.e) {
                    writer.print(nestedSuffix); writer.print("mStarted="); writer.print(loader.b)
                    writer.print(" mContentChanged="); writer.print(loader.e)
                    writer.print(" mProcessingChange="); writer.println(false)
                }
                if (loader.c || loader.d) {
                    writer.print(nestedSuffix); writer.print("mAbandoned="); writer.print(loader.c)
                    writer.print(" mReset="); writer.println(loader.d)
                }
                if (loader.g != null) {
                    writer.print(nestedSuffix); writer.print("mTask="); writer.print(loader.g)
                    writer.print(" waiting="); writer.println(false)
                }
                if (loader.h != null) {
                    writer.print(nestedSuffix); writer.print("mCancellingTask="); writer.print(loader.h)
                    writer.print(" waiting="); writer.println(false)
                }
                if (instance.n != null) {
                    writer.print(suffix); writer.print("mCallbacks="); writer.println(instance.n)
                    val callbacks = instance.n
                    val callbacksSuffix = "$suffix  "
                    writer.print(callbacksSuffix); writer.print("mDeliveredData="); writer.println(callbacks.t)
                }
                writer.print(suffix); writer.print("mData=")
                val rawData = instance.e
                // The placeholder value stands for "no data yet"
                val data = if (rawData !== y_2.k) rawData else null
                val dataBuilder = StringBuilder(64)
                if (data == null) {
                    dataBuilder.append("null")
                } else {
                    val clazz = data.javaClass
                    dataBuilder.append(clazz.simpleName)
                    dataBuilder.append("{")
                    dataBuilder.append(Integer.toHexString(System.identityHashCode(clazz)))
                    dataBuilder.append("}")
                }
                writer.println(dataBuilder.toString())
                writer.print(suffix); writer.print("mStarted="); writer.println(instance.c > 0)
                i++
            }
        }
    }

    @Throws(J3.b_2::class)
    fun parseRollouts(configContainer: K3.h_2): N3.d {
        val rolloutsMetadata: JSONArray = configContainer.e
        val metadataTimestamp = configContainer.d

        val rolloutAssignments = HashSet<Any?>()
        var i = 0
        while (i < rolloutsMetadata.length()) {
            try {
                val rolloutMetadata: JSONObject = rolloutsMetadata.getJSONObject(i)
                val rolloutId = rolloutMetadata.getString("rolloutId")
                val affectedKeys = rolloutMetadata.getJSONArray("affectedParameterKeys")
                if (affectedKeys.length() > 1) {
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, affectedKeys))
                }
                // Only the first affected key is used. An empty key array gives the key "".
                val affectedParameterKey = affectedKeys.optString(0, "")
                // Looks the value up in the primary container first, then the secondary one. If
                // both miss, it becomes "" so the assignment is still built.
                var configValue = readStoredString(primary as K3.f_2, affectedParameterKey)
                if (configValue == null) {
                    configValue = readStoredString(secondary as K3.f_2, affectedParameterKey)
                    if (configValue == null) {
                        configValue = ""
                    }
                }
                val rolloutAssignment = N3.b_2()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                rolloutAssignment.a = rolloutId
                val variantId = rolloutMetadata.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                rolloutAssignment.b = variantId
                if (affectedParameterKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                rolloutAssignment.c = affectedParameterKey
                rolloutAssignment.d = configValue
                rolloutAssignment.e = metadataTimestamp
                // Sets bit 0 of the builder's flag byte, alongside the template version assigned
                // just before.
                rolloutAssignment.f = (rolloutAssignment.f.toInt() or 1).toByte()
                rolloutAssignments.add(rolloutAssignment.a())
                i++
            } catch (e: JSONException) {
                throw J3.b_2("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return N3.d(rolloutAssignments)
    }

    fun getLongPreference(key: String?): Long? {
        val db = primary as WorkDatabase_Impl
        val statement = u0.h_2.a(1, "SELECT long_value FROM Preference where `key`=?")
        statement.f(1, key)
        db.b()
        val cursor: Cursor = db.g(statement)
        val result = try {
            // Returns null both when no row exists and when the stored value is NULL.
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            statement.g()
        }
        return result
    }
}
