// Stand-in for the internal A4.m_2 (obfuscated): kotlinx's take-while collector (built around a predicate and a downstream collector).
package A4

class m_2(predicate: R3.c_2, downstream: d) : d
