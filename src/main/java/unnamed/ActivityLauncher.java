/*
 * Contract for starting an activity from an Intent, tagged with a request code so its result can
 * be matched.
 */
package unnamed;

import android.content.Intent;

public interface ActivityLauncher {
    void launchForResult(Intent intent, int requestCode);
}
