// Stand-in for Play Core's AppUpdateInfo: what the store said about this app's updates.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateInfo {
    private final int updateAvailability;
    private final int installStatus;

    AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    /** An update type is allowed only for an update the store offers. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // appUpdateType is ignored here; Play Core also checks that type.
        return updateAvailability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
