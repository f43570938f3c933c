// Stand-in for the Play services Tasks API Task under the name ServiceAdapter uses for it (not served); r2.p_2 extends it.
package tasks;

public class TaskResult extends Task {
}
