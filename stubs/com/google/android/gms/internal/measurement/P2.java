// Stand-in for the Play Install Referrer service interface (IGetInstallReferrerService).
package com.google.android.gms.internal.measurement;

public interface P2 {
}
