// Stand-in for the Play services ApiException (not served): a failure that carries its status code.
package api;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(int code) {
        super(String.valueOf(code));
        this.status = new Status(code);
    }

    public static final class Status {
        public final int code;

        public Status(int code) {
            this.code = code;
        }
    }
}
