// Stand-in for the internal A4.w_2 (obfuscated): kotlinx's catch operator core (collects a flow, returns what it threw or null).
package A4

import kotlin.coroutines.cancellation.CancellationException

object w_2 {
    @JvmStatic
    suspend fun b(flow: c_2, collector: d): Any? {
        return try {
            flow.h(collector)
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e
        }
    }
}
