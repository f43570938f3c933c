// Stand-in for an obfuscated measurement component (o2.f0_2; not served) owned by a measurement service.
package o2;

public class f0_2 extends B.q_2 {
}
