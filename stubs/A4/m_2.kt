// Stand-in for the internal A4.m_2 (obfuscated): kotlinx's take-while collector (passes values on while the predicate holds, then aborts the flow).
package A4

class m_2(@JvmField val predicate: R3.c_2, @JvmField val downstream: d) : d {
    override suspend fun emit(value: Any?) {
        if (predicate.a(value)) {
            downstream.emit(value)
        } else {
            throw B4.a_2(this)
        }
    }
}
