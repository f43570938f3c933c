// Stand-in for the internal d0.a_2 (obfuscated): an upstream kotlinx Flow (h = collect into a collector).
package d0

interface a_2 {
    suspend fun h(collector: A4.d)
}
