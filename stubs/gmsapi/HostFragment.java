// Stand-in for a library internal: Play services' lifecycle fragment (it starts activities for a result).
package gmsapi;

import android.content.Intent;

public interface HostFragment {
    void startActivityForResult(Intent intent, int requestCode);
}
