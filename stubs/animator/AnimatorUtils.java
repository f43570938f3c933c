// Stand-in for a library helper (not served) that ResourceStore's constructor takes and does not use.
package animator;

public class AnimatorUtils {
}
