// Stand-in for the internal A4.d (obfuscated): a kotlinx FlowCollector (receives the values of a flow).
package A4

interface d
