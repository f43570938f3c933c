// Stand-in for an obfuscated Google library class (g2.h_2; not served), used as the analytics listener type
// and (kind 28) as the custom-tabs intent.
package g2;

public class h_2 {
    /** kind 28 (AdManager.a): the custom-tabs intent and its start options. */
    public Object intent;

    public int kind;

    public Object options;

    public h_2(Object intent, int kind, Object options) {
        this.intent = intent;
        this.kind = kind;
        this.options = options;
    }
}
