/*
 * Dispatches many unrelated callbacks through one class, choosing behavior from the integer kind
 * passed to its constructor and from two untyped slots, primary and secondary. Each constructor
 * fills the slots with the collaborators one role needs, and each method casts them back to fixed
 * types, so a method only works on an instance built by the matching constructor. The roles
 * include Play Billing setup and purchase acknowledgement, Remote Config rollout parsing from two
 * stores, trigger-registration retry with a doubling delay, analytics routing, bulk cancellation
 * of pending results and gradient color stops. The shared purchaseHandler must be set before any
 * purchase update arrives.
 */
package app.billing.bridge

import renvitra.brain.games.R

import A4.w_2

import C4.t_2

import G0.q_2


import callbacks.AdCallback
import callbacks.PurchaseCallback


import O3.CombinedSource
import O3.Y_2
import O3.ConfigSource
import O3.SessionSource

import Q1.z_2

import app.game.click.PurchaseScreen
import app.games.DialogClickHandler
import library.version.TaggedHolder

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


import com.android.billingclient.api.Purchase
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult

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

/**
 * One object implements every listener interface; methods that depend on the role branch on kind,
 * and others rely on the caller having built the instance with the right slot contents.
 */
class BridgeHandler : app.setid.TaskSource, A4.c_2, Q3.b_2, X0.c_2, com.android.billingclient.api.PurchasesUpdatedListener, androidx.core.os.CancellationSignal.OnCancelListener, d1.b_2 {
    /**
     * Fixed at construction; get(), h() and onBillingSetup branch on it, and gradient, map and
     * resource roles are also recognized by it.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped first collaborator; its real type depends on kind and is cast at each use, so a
     * mismatch fails with ClassCastException.
     */
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null

    /**
     * Leaves both slots null, which suits only paths that never read them, such as onBillingSetup
     * when kind is 19.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, secondary: Any?) {
        this.kind = kind
        this.secondary = secondary
    }

    /**
     * Kind 10 prepares getStringResourceByName, kind 25 keeps only the context, and every other
     * kind receives the lazily created shared instance.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                z_2.h(context)
                val resources = context.resources
                primary = resources
                // Resolving the package name from a known resource makes later getIdentifier
                // lookups target the package that owns that resource.
                secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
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
     * Weak-key synchronized maps used by cancelPendingResults: keys are pending results or
     * callbacks, values are Boolean flags, and entries disappear once a key is no longer
     * referenced elsewhere.
     */
    constructor() {
        kind = 8
        primary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
        secondary = Collections.synchronizedMap(WeakHashMap<Any, Any>())
    }

    constructor(adapter: ServiceAdapter, parent: BridgeHandler) {
        kind = 22
        secondary = parent
        adapter.registerEventListener(b3.b_2(0, this))
        primary = HashSet<Any?>()
    }

    constructor(name: String, source: builder.ClientBuilder, factory: params.ConsentParams) {
        kind = 7
        secondary = name
        primary = source
    }

    /**
     * Copies parallel lists into gradient stops; positions needs at least as many elements as
     * colors, and elements that are not Int or Float throw ClassCastException.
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

    /**
     * Two stops spread evenly: startColor at 0.0 and endColor at 1.0.
     */
    constructor(startColor: Int, endColor: Int) {
        kind = 3
        primary = intArrayOf(startColor, endColor)
        secondary = floatArrayOf(0.0f, 1.0f)
    }

    /**
     * Three stops with the center color fixed at the midpoint 0.5.
     */
    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        kind = 3
        primary = intArrayOf(startColor, centerColor, endColor)
        secondary = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    companion object {
        /**
         * Shared by every instance; handlePurchaseResult dereferences it with !!, so it must be
         * assigned before a purchase update is delivered.
         */
        @JvmField
        var purchaseHandler: PurchaseCallback? = null

        /**
         * Reads one string from a config's JSON values, using the container's cached task only
         * when it has completed and otherwise loading through the container; any interruption,
         * execution failure or timeout while waiting is logged and yields null.
         */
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
            // No loaded config means null, and a key absent from the JSON makes getString throw,
            // which is also turned into null.
            val result = configs ?: return null
            return try {
                result.b.getString(key)
            } catch (e: JSONException) {
                null
            }
        }

        /**
         * Purchase updates are ignored while the screen reports purchasing. Response 0 with a list
         * examines only the first purchase, response 1 is silent, and any other code, or 0 with a
         * null list, shows the error toast.
         */
        @JvmStatic
        fun handlePurchaseResult(result: X0.f_2, purchases: List<*>?) {
            val handler = purchaseHandler
            val screen = handler!!.target as PurchaseScreen
            if (!screen.purchasing) {
                val responseCode = result.a
                if (responseCode == 0 && purchases != null) {
                    val purchase = purchases[0] as Purchase
                    val billing = screen.billingClient
                    val callback = TaggedHolder(14, handler)
                    val listener = AdCallback(18, callback)
                    val json: JSONObject = purchase.c
                    // Acknowledge purchases that are not pending and not yet acknowledged
                    if (json.optInt("purchaseState", 1) != 4 && !json.optBoolean("acknowledged", true)) {
                        // The "token" field wins; "purchaseToken" is only the fallback when
                        // "token" is absent.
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
                    val context = screen.activity
                    Toast.makeText(context, context.getString(R.string.error_compra), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    /**
     * Needs the kind-10 constructor; getIdentifier returns 0 for an unknown name, so for example a
     * missing "aviso" gives null instead of throwing.
     */
    fun getStringResourceByName(resName: String): String? {
        val packageName = secondary as String?
        val resources = primary as Resources
        val id = resources.getIdentifier(resName, "string", packageName)
        return if (id == 0) null else resources.getString(id)
    }

    /**
     * Classifies a trigger-registration failure and either drops, retries later or queues the
     * item. With the retry flag off the state stays 2; with it on, a null message also stays 2.
     */
    fun onTriggerFailure(error: Throwable) {
        val item = primary as o1?
        val controller = secondary as L0_2
        controller.p()
        controller.A = false
        val service = controller.s_3 as l0_2
        val config = service.v
        val logger = service.x
        val useTriggerRetry = config.z(null, C_2.U0)
        // 1: retriable error, 2: retry after a delay, 3: drop the URI
        var state = 2
        if (useTriggerRetry) {
            val message = error.message
            controller.F = false
            if (message != null) {
                // IllegalStateException, a "garbage collected" message or
                // ServiceUnavailableException count as retriable; among the rest only a
                // SecurityException whose message does not end in READ_DEVICE_CONFIG is dropped.
                if (error !is IllegalStateException && !message.contains("garbage collected") &&
                    error.javaClass.simpleName != "ServiceUnavailableException") {
                    if (error is SecurityException && !message.endsWith("READ_DEVICE_CONFIG")) {
                        state = 3
                    }
                } else {
                    if (message.contains("Background")) {
                        controller.F = true
                    }
                    state = 1
                }
            }
        }
        when (state) {
            // Dropping records the trigger's timestamp through persistUriSources and resets the
            // backoff to 1 before calling O().
            3 -> {
                l0_2.l(logger)
                logger.x.g(S_2.x(service.q().v()), error, "registerTriggerAsync failed. Dropping URI. App ID, Throwable")
                persistUriSources()
                controller.B = 1
                controller.O()
            }

            2 -> {
                // The item is re-queued before the limit check, so it stays pending even when no
                // retry is scheduled.
                val pending = controller.N()
                pending.add(item)
                // Once the delay passes the configured ceiling the backoff resets to 1 and nothing
                // is scheduled.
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
                // The delayed runner is created once and reused for every later retry.
                if (controller.C == null) {
                    controller.C = B0_2(controller, service, 1)
                }
                // B holds seconds; multiplying by 1000 gives milliseconds.
                controller.C.b(delay * 1000L)
                val current = controller.B
                // Doubles the delay: starting from 1 the waits are 1, 2, 4, 8 seconds until the
                // ceiling is exceeded.
                controller.B = current + current
            }

            else -> {
                l0_2.l(logger)
                logger.A.g(S_2.x(service.q().v()), S_2.x(error.toString()), "registerTriggerAsync failed with retriable error. Will try later. App ID, throwable")
                // Retriable errors reset the backoff and queue the item without scheduling a
                // retry.
                controller.B = 1
                controller.N().add(item)
            }
        }
    }

    fun onAnalyticsMessage(messageCode: Int, extras: Bundle) {
        val logMessage = "Analytics listener received message. ID: $messageCode, Extras: $extras"
        // Level 2 is VERBOSE, so the message is built but only written when verbose logging is
        // enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", logMessage, null)
        }
        // Messages without an event name are ignored; missing params become an empty Bundle.
        val analyticsEventName = extras.getString("name") ?: return
        val params = extras.getBundle("params") ?: Bundle()
        val origin = params.getString("_o")
        // Origin "clx" routes to primary and anything else to secondary; a null destination
        // silently drops the event.
        val destination: analytics.AnalyticsEventListener? = if ("clx" == origin) primary as e_2? else secondary as ServiceAdapter?
        destination?.logAnalyticsEvent(analyticsEventName, params)
    }

    /**
     * Both outcomes are posted to the handler so the callback runs on that handler's thread; code
     * 0 carries result.a, and any other code is forwarded as the failure reason.
     */
    fun onTypefaceLoaded(result: K.f_2) {
        val handler = secondary as Handler
        val callback = primary as tasking.CallbackHolder
        val resultCode = result.b
        if (resultCode == 0) {
            handler.post(app.tasks.TaskRunnable(callback, 8, result.a))
        } else {
            handler.post(q_2(callback, resultCode, 1))
        }
    }

    fun cancelPendingResults(flag: Boolean, status: Status) {
        val pendingResults = primary as Map<*, *>
        // Each map is copied while holding its own lock, so the loops below run on snapshots and
        // call out without holding either lock.
        val batchPendingMap = synchronized(pendingResults) { HashMap<Any?, Any?>(pendingResults) }
        val pendingCallbacks = secondary as Map<*, *>
        val batchPendingCallbackMap = synchronized(pendingCallbacks) { HashMap<Any?, Any?>(pendingCallbacks) }
        for ((key, value) in batchPendingMap) {
            // With flag true every entry is completed with the status; otherwise only entries
            // whose value is true, and a null value would fail the cast.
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

    /**
     * Merges the trigger's u to t pair into the stored sparse array, replacing any earlier value
     * for the same key, then saves all pairs as two parallel arrays.
     */
    fun persistUriSources() {
        val service = (secondary as L0_2).s_3 as l0_2
        val store: a0_2 = service.w
        l0_2.j(store)
        @Suppress("UNCHECKED_CAST")
        val sources = store.v() as SparseArray<Any?>
        val trigger = primary as o1
        sources.put(trigger.u, trigger.t)
        val target: a0_2 = service.w
        l0_2.j(target)
        // SparseArray keeps keys sorted, so both arrays come out in ascending key order with
        // matching indexes; every stored value must be a Long.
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
        // This instance is wrapped as a kind-9 ServiceAdapter and used as the continuation for the
        // source's task.
        val wrapper = ServiceAdapter(9, this)
        return source.f(i_2.a, wrapper)
    }

    /**
     * Requires a MainActivity in secondary; the message is logged before the dialog so it is
     * recorded even if showing the dialog throws, which is swallowed.
     */
    fun showErrorDialog(message: String) {
        val activity = secondary as MainActivity
        Log.e("ContentValues", "**** Math games Error: $message")
        try {
            AlertDialog.Builder(activity, R.style.ProgressDialogTheme)
                .setTitle(activity.getString(R.string.aviso))
                .setMessage("Error: $message")
                .setPositiveButton(android.R.string.ok, DialogClickHandler(1))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Creates an empty file named by primary inside the directory held in the path manager's c
     * field; an existing file is left as is, and IO errors are only logged.
     */
    fun createMarkerFile() {
        val name = primary as String
        try {
            val crashlyticsPathManager = secondary as p3.c_2
            File(crashlyticsPathManager.c as File?, name).createNewFile()
        } catch (ioe: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $name", ioe)
        }
    }

    override fun onPurchasesUpdated(result: X0.f_2, purchases: List<Purchase>?) {
        // Routes through the companion so the shared purchaseHandler decides what to do.
        handlePurchaseResult(result, purchases)
    }

    override fun onBillingSetup(result: X0.f_2) {
        // Kind 19 is the main menu's connection at start: it only keeps the client connected so
        // that purchase updates reach BridgeHandler(17). Kind 16 loads the purchase dialog's prices.
        if (kind == 19) {
            return
        }
        // Any kind other than 19 expects the purchase listener in secondary, whose primary slot
        // holds the billing client.
        val localIAPTransactionListener = secondary as BridgeHandler
        // A nonzero setup response reports through the listener's error dialog and queries
        // nothing.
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
        // Request object whose value receives the wrapped product list below.
        val params = TaggedHolder(21, false)
        if (items.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String?>()
        // play_pass_subs entries are left out of the type check; the three products here are all
        // "inapp", so the set has one entry and the check passes.
        for (product in items) {
            if ("play_pass_subs".equals(product.b, ignoreCase = false)) continue
            productTypes.add(product.b)
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        val wrapped = com.google.android.gms.internal.play_billing.r_2.i(items)
        params.value = wrapped
        val client = localIAPTransactionListener.primary as X0.b_2
        if (wrapped == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }
        // The product details query completes into a kind-19 PurchaseCallback that wraps this
        // instance.
        client.c(params, PurchaseCallback(19, this))
    }

    override fun e() {
        (primary as AdCallback?)?.r(null)
    }

    override fun get(): Any {
        // Kind 9 combines the two suppliers' current values into one CombinedSource; every other
        // kind builds its result from a context and the adapter's value.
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

    override fun onCancel() {
        (primary as Animator).end()
        if (androidx.fragment.app.FragmentManager.isLoggingEnabled(2)) {
            Log.v("FragmentManager", "Animator from operation $secondary has been canceled.")
        }
    }

    override fun toString(): String {
        // No kind has its own text, so the default Object representation is always returned.
        return when (kind) {
            else -> return super.toString()
        }
    }

    /**
     * Turns each rollout entry into an assignment. Only the first affected key is used, or "" when
     * the list is empty, and its value comes from the primary store, then the secondary store,
     * then "". Any JSONException, such as a missing rolloutId or variantId, aborts the whole
     * parse.
     */
    @Throws(J3.b_2::class)
    fun parseRollouts(configContainer: K3.h_2): N3.d {
        val rolloutsMetadata: JSONArray = configContainer.e
        val metadataTimestamp = configContainer.d

        val rolloutAssignments = HashSet<Any?>()
        var i = 0
        // The index advances only after an entry succeeds; a failing entry leaves the loop by
        // throwing.
        while (i < rolloutsMetadata.length()) {
            try {
                val rolloutMetadata: JSONObject = rolloutsMetadata.getJSONObject(i)
                val rolloutId = rolloutMetadata.getString("rolloutId")
                val affectedKeys = rolloutMetadata.getJSONArray("affectedParameterKeys")
                if (affectedKeys.length() > 1) {
                    // Example: affectedParameterKeys ["a","b"] logs this warning and records only
                    // "a".
                    Log.w("FirebaseRemoteConfig", String.format("Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s", rolloutId, affectedKeys))
                }
                val affectedParameterKey = affectedKeys.optString(0, "")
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
                // Sets the low bit of f and keeps its other bits.
                rolloutAssignment.f = (rolloutAssignment.f.toInt() or 1).toByte()
                // The set drops any assignment equal to one already built, so duplicate entries
                // appear once in the result.
                rolloutAssignments.add(rolloutAssignment.a())
                i++
            } catch (e: JSONException) {
                throw J3.b_2("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return N3.d(rolloutAssignments)
    }

}
