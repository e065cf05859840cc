package measurement;

import android.os.Bundle;
import android.os.RemoteException;

public interface ScreenService {
    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;

    void setConsent(Bundle consent, ServiceInfo app);
}
