// Stand-in for Play Games' "increment achievement" call (obfuscated D1.a_2): steps and achievement id.
package D1;

public final class a_2 {
    public final int a;
    public final String b;

    public a_2(int steps, String achievementId) {
        this.a = steps;
        this.b = achievementId;
    }
}
