/*
 * Play services client for the notification telemetry service. Its overrides return the start
 * action, the service interface name, a fixed number and the feature list, and turn a bound
 * IBinder into a TelemetryStub. The constructor passes all arguments straight to the superclass.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

public final class NotificationTelemetryClient extends com.google.android.gms.common.internal.a {
    @Override
    public final String k() {
        return "com.google.android.gms.common.telemetry.notification.service.START";
    }

    @Override
    public final boolean l() {
        return true;
    }

    @Override
    public final int g() {
        return 253600000;
    }

    @Override
    public final String j() {
        return "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService";
    }

    @Override
    public final Feature[] d() {
        return UriUtils.TELEMETRY_FEATURES;
    }

    @Override
    public final IInterface a(IBinder iBinder) {
        // A null binder yields null. A same-process stub found under the interface name is
        // returned as is; otherwise a new TelemetryStub wraps the remote binder with that name.
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientNotificationTelemetryService");
        if (localInterface instanceof TelemetryStub) {
            return (TelemetryStub) localInterface;
        }
        return new TelemetryStub(iBinder, "com.google.android.gms.common.internal.service.IClientNotificationTelemetryService", 0);
    }

    public NotificationTelemetryClient(Context context, Looper looper, int i, ClientSettings clientSettings, EventListener eventListener, FailureListener failureListener, int i2) {
        super(context, looper, i, clientSettings, eventListener, failureListener, i2);
    }
}
