// Stand-in for the internal B4.a_2 (obfuscated): kotlinx's AbortFlowException (s = the collector that aborted).
package B4

import kotlin.coroutines.cancellation.CancellationException

/**
 * This keeps a full stack trace, unlike kotlinx's AbortFlowException, which clears it.
 */
class a_2(@JvmField val s: Any) : CancellationException("Flow was aborted, no more elements needed")
