// Stand-in for an obfuscated Crashlytics report sender (j3.m_2; not served): sends the stored reports as tasks.
package j3;

import com.google.android.gms.internal.measurement.K1_2;

import r2.p_2;

public class m_2 {
    public final Sender m = new Sender();
    public final Ids e = new Ids();

    /** Sends the reports kept on this sender; it keeps none, so the task is already done. */
    public static p_2 a(m_2 reporter) {
        return K1_2.k(null);
    }

    public static final class Sender {
        public p_2 k(Object executor, Object id) {
            return K1_2.k(null);
        }
    }

    public static final class Ids {
        public String a;
    }
}
