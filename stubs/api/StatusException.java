// Stand-in for the Play services ApiException (not served): a failure that carries its status code.
package api;

public class StatusException extends Exception {
    public Status status;

    public static final class Status {
        public int code;
    }
}
