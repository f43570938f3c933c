// Stand-in for a library internal: the local session state of the Firebase sessions settings.
package O3;

public class SessionSource {
}
