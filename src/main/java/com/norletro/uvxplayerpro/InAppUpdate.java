/*
 * Runs a flexible Play in-app update for one host activity. checkForAppUpdate starts the update
 * flow when an update is available and the flexible type is allowed, and it registers
 * updatedListener so that a finished download brings up a restart snackbar. The host must forward
 * its result, resume and destroy callbacks to onActivityResult, onResume and onDestroy.
 */
package com.norletro.uvxplayerpro;

import android.app.Activity;
import android.content.IntentSender;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

public class InAppUpdate {

    private final AppUpdateManager appUpdateManager;
    /**
     * The same type is checked with isUpdateTypeAllowed and also passed to the flow, so changing
     * it here changes both.
     */
    private final int appUpdateType = AppUpdateType.FLEXIBLE;
    private final int MY_REQUEST_CODE = 500;
    private Activity parentActivity;


    public InAppUpdate(Activity parentActivity) {
        this.parentActivity = parentActivity;
        appUpdateManager = AppUpdateManagerFactory.create(parentActivity);
    }

    /**
     * The snackbar stays until RESTART is tapped, which calls completeUpdate to install the
     * downloaded update.
     */
    private void popUpSnackBarForCompleteUpdate() {
        Snackbar snackbar =
                Snackbar.make(
                        parentActivity.findViewById(android.R.id.content),
                        "Update downloaded. Restart the app to apply the update.",
                        Snackbar.LENGTH_INDEFINITE
                );

        snackbar.setAction("RESTART", view -> {
            if (appUpdateManager != null) {
                appUpdateManager.completeUpdate();
            }
        });

        snackbar.show();
    }

    public void checkForAppUpdate() {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            boolean isUpdateAvailble = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE;
            boolean isUpdateAllowed = appUpdateInfo.isUpdateTypeAllowed(appUpdateType);

            // An available update whose flexible type is not allowed starts no flow and shows no
            // toast.
            if (isUpdateAvailble && isUpdateAllowed) {
                try {
                    // The outcome comes back through the host activity's result callback under
                    // MY_REQUEST_CODE, and a SendIntentException is rethrown as an unchecked
                    // exception.
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo,appUpdateType, parentActivity,MY_REQUEST_CODE);
                    Toast.makeText(parentActivity, "Update is available", Toast.LENGTH_SHORT).show();
                } catch (IntentSender.SendIntentException e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // Registration runs at once, without waiting for the info request to finish, and runs
        // again on each re-check from onActivityResult.
        appUpdateManager.registerListener(updatedListener);

    }

    /**
     * Only the DOWNLOADED status acts here, and other install states are ignored.
     */
    InstallStateUpdatedListener updatedListener =
            state -> {
                if(state.installStatus() == InstallStatus.DOWNLOADED){
                    popUpSnackBarForCompleteUpdate();
                }
            };

    /**
     * A cancel by the user (RESULT_CANCELED) only shows a toast. Any other non-OK result runs the
     * check again, so the offer reappears. RESULT_OK needs nothing more here.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == MY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_CANCELED){
                Toast.makeText(parentActivity, "Update Cancelled by User", Toast.LENGTH_SHORT).show();
            } else if (resultCode != Activity.RESULT_OK) {
                checkForAppUpdate();
            }
        }
    }

    public void onDestroy() {
        if (appUpdateManager != null) { // Check for potential null pointer exception
            appUpdateManager.unregisterListener(updatedListener);
        }
    }

    public void onResume(){
        if(appUpdateManager !=null){
            // Re-reads the install status on each resume, so an update that is downloaded but not
            // yet installed shows the restart snackbar again.
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo ->{
                if(appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED){
                    popUpSnackBarForCompleteUpdate();
                }
            });
        }

    }
}
