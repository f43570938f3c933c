// Stand-in for an obfuscated measurement client (o2.A1_2; not served): its service and worker.
package o2;

public class A1_2 {
    public l0_2 D;
    public j0_2 worker;

    public j0_2 b() {
        return worker;
    }
}
