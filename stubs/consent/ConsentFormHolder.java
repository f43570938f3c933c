// Stand-in for a User Messaging Platform internal (not served): the consent form request that holds the
// listener its dismissal is reported to.
package consent;

public class ConsentFormHolder {
    public Object listener;

    public ConsentFormHolder(Object listener) {
        this.listener = listener;
    }
}
