// Stand-in for the internal o2.o1 (obfuscated): a trigger URI to register (u = its source, t = its timestamp).
package o2;

public class o1 extends analytics.TriggerRecord {
    public int u;
    public long t;
}
