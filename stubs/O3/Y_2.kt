// Stand-in for the internal O3.Y_2 (obfuscated): the action of kotlinx's catch operator (d = handle a failure, may emit to the collector).
package O3

interface Y_2 {
    suspend fun d(collector: A4.d, failure: Throwable)
}
