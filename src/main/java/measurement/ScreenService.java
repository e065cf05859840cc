/*
 * Remote contract: set the current screen (this may throw RemoteException), push consent, and
 * fetch trigger URIs for an app.
 */
package measurement;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

public interface ScreenService {
    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;

    void setConsent(Bundle consent, ServiceInfo app);

    List<TriggerUri> getTriggerUris(ServiceInfo app);
}
