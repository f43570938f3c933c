// Stand-in for a library internal: a request parcel sent to a Play services broker (here the AppSet ID request).
package service.broker;

import android.os.Parcel;

public class BrokerRequest {
    public String packageName;

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(packageName);
    }
}
