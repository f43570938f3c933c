// Stand-in for an obfuscated Google measurement base class (B.q_2; not served): a component that keeps its owning service.
package B;

public class q_2 {
    public Object s_3;
}
