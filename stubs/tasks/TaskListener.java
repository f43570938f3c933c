// Stand-in for a library internal: a task completion listener that is told to fire.
package tasks;

public interface TaskListener {
    void notifyListener();
}
