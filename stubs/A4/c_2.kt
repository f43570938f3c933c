// Stand-in for the internal A4.c_2 (obfuscated): a kotlinx Flow (h = collect into a collector).
package A4

interface c_2 {
    suspend fun h(collector: d)
}
