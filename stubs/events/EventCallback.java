// Stand-in for a library internal: the analytics connector's event listener.
package events;

import android.os.Bundle;

public interface EventCallback {
    void onEventLogged(Bundle params);
}
