// Stand-in for the internal R3.c_2 (obfuscated): a suspending predicate on flow values.
package R3

interface c_2
