// Stand-in for the Play services IObjectWrapper interface (not served): an object passed across a binder.
package wrapper;

import android.os.IInterface;

public interface ObjectWrapper extends IInterface {
}
