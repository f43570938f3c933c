// Stand-in for a library internal: the measurement SDK's clock (its callers read System time themselves).
package measurement;

public class Clock {
}
