// Stand-in for Play Core's AppUpdateManager. There is no app store on this host: the store answers
// that no update is available, so no update flow starts and nothing is downloaded or installed.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

public final class AppUpdateManager {
    AppUpdateManager() {
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN), null);
    }

    /** Returns whether the store's update screen was started: only for an update it offers. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int appUpdateType, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        // Always false, even for an info that reports an update; Play Core would start the store's
        // screen then.
        return false;
    }

    /** The listener would hear of download and install progress; with no update there is none. */
    public void registerListener(InstallStateUpdatedListener listener) {
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
    }

    /** Fails: no update has been downloaded, so there is nothing to install. */
    public Task<Void> completeUpdate() {
        return new Task<>(null, new IllegalStateException("No downloaded update to install"));
    }
}
