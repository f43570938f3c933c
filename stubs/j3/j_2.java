// Stand-in for an obfuscated Crashlytics controller (j3.j_2; not served): keeps its report sender.
package j3;

public class j_2 {
    public m_2 e;
}
