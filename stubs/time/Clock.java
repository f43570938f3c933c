// Stand-in for a library internal: the analytics SDK's clock (its callers read System time themselves).
package time;

public class Clock {
}
