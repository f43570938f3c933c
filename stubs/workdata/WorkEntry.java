// Stand-in for a library internal: a WorkManager work spec (its id).
package workdata;

public class WorkEntry {
    public String id;
}
