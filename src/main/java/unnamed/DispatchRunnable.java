package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;

import androidx.media3.ui.PlayerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.norletro.uvxplayerpro.SettingsActivity;
import com.norletro.uvxplayerpro.StreamActivity;
import com.norletro.uvxplayerpro.ThemeActivity;
import com.norletro.uvxplayerpro.VideoFilesActivity;
import com.norletro.uvxplayerpro.VideoPlayerActivity;
import com.norletro.uvxplayerpro.VideosActivity;
import com.norletro.uvxplayerpro.WallpaperThemes;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs one action chosen by kind. The target must have the type that case casts to, otherwise run
 * throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                MaterialButton.b((MaterialButton) this.target);
                return;
            case 1:
                ((PositionTracker) this.target).pendingPosition = -1;
                return;
            case 2:
                ((PendingAction) this.target).perform();
                return;
            case 3:
                NetworkTypeCallback networkCallback = (NetworkTypeCallback) this.target;
                BandwidthSampleRef sampleRef = (BandwidthSampleRef) networkCallback.sampleRef.get();
                if (sampleRef != null) {
                    int networkType = networkCallback.networkTypeSource.getNetworkType();
                    BandwidthSample bandwidthSample = sampleRef.sample;
                    synchronized (bandwidthSample) {
                        int i = bandwidthSample.networkType;
                        // Re-evaluates only when no network type was recorded yet (0) or resets
                        // are enabled, and also only when the type changed or no country code is
                        // cached.
                        if ((i == 0 || bandwidthSample.resetOnNetworkChange) && (i != networkType || bandwidthSample.countryCode == null)) {
                            bandwidthSample.networkType = networkType;
                            // For types 0, 1 and 8, only networkType is updated; the estimate and
                            // window stay untouched.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                // The country code is looked up once and cached, so later network
                                // changes reuse it.
                                if (bandwidthSample.countryCode == null) {
                                    Context context = bandwidthSample.context;
                                    String buildInfo = MediaUtil.buildInfo;
                                    String countryCode;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    // Prefer the network's country, falling back to the default locale.
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone"))
                                            != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        countryCode = StringUtil.toUpperInvariant(networkCountryIso);
                                    } else {
                                        countryCode = StringUtil.toUpperInvariant(Locale.getDefault().getCountry());
                                    }
                                    bandwidthSample.countryCode = countryCode;
                                }
                                bandwidthSample.bitrateEstimate = bandwidthSample.initialBitrateEstimate(networkType);
                                bandwidthSample.clock.getClass();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // Elapsed time is reported only while a transfer is active. For
                                // example, start 1000 ms and now 1600 ms reports 600 ms with the
                                // bytes counted so far.
                                bandwidthSample.notifyBandwidthSample(bandwidthSample.activeTransferCount > 0 ? (int) (elapsedRealtime - bandwidthSample.sampleStartTimeMs) : 0, bandwidthSample.sampleBytesTransferred, bandwidthSample.bitrateEstimate);
                                // Counters restart after the report, so samples from the new
                                // network begin from zero.
                                bandwidthSample.sampleStartTimeMs = elapsedRealtime;
                                bandwidthSample.sampleBytesTransferred = 0L;
                                bandwidthSample.totalBytesTransferred = 0L;
                                bandwidthSample.totalElapsedTimeMs = 0L;
                                // Emptying the window drops samples collected on the previous
                                // network.
                                PercentileWindow percentileWindow = bandwidthSample.percentileWindow;
                                ((ArrayList) percentileWindow.samples).clear();
                                percentileWindow.sortOrder = -1;
                                percentileWindow.nextSampleIndex = 0;
                                percentileWindow.totalWeight = 0;
                            }
                        }
                    }
                }
                return;
            case 4:
                ((PlayerController) this.target).repeatMode--;
                return;
            case 5:
                ((DeferredTask) this.target).runDeferred();
                return;
            case 6:
                ((PlayerView) this.target).invalidate();
                return;
            case 7:
                ProcessLifecycleTracker lifecycleTracker = (ProcessLifecycleTracker) this.target;
                LifecycleDispatcher dispatcher = lifecycleTracker.registry;
                // ON_PAUSE is sent only when nothing is resumed. ON_STOP needs both zero started
                // and a pause already sent, so here stop never comes before pause.
                if (lifecycleTracker.resumedCount == 0) {
                    lifecycleTracker.pauseSent = true;
                    dispatcher.handleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (lifecycleTracker.startedCount == 0 && lifecycleTracker.pauseSent) {
                    dispatcher.handleEvent(LifecycleEvent.ON_STOP);
                    lifecycleTracker.stopSent = true;
                }
                return;
            case 8:
                ((DelayedUpdater) this.target).update();
                return;
            case 9:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                int defaultThemeIndex = SettingsActivity.DEFAULT_THEME_INDEX2;
                // Clearing the background is best-effort: any failure is logged, not thrown. The
                // same holds for cases 13, 17, 18, 21 and 23.
                try {
                    settingsActivity.rootLayout.setBackground(null);
                    return;
                } catch (Exception e) {
                    Log.e("SettingsActivity", "Error clearing background", e);
                    return;
                }
            case 10:
                PersistedQueue persistedQueue = (PersistedQueue) this.target;
                // Holding the queue lock keeps the written string consistent with one snapshot of
                // the queue.
                synchronized ((ArrayDeque) persistedQueue.queue) {
                    SharedPreferences.Editor editor = ((SharedPreferences) persistedQueue.preferences).edit();
                    String key = (String) persistedQueue.key;
                    StringBuilder builder = new StringBuilder();
                    // Every element is followed by the separator, including the last. For example,
                    // [a, b] with "," is stored as "a,b,".
                    for (String element : (ArrayDeque<String>) persistedQueue.queue) {
                        builder.append(element);
                        builder.append((String) persistedQueue.separator);
                    }
                    // apply() writes in the background, so this runnable does not wait for the
                    // disk.
                    editor.putString(key, builder.toString()).apply();
                }
                return;
            case 11:
                SheetSettleTracker settleTracker = (SheetSettleTracker) this.target;
                settleTracker.isContinuing = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTracker.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                // While settleStep keeps returning true, settling is posted again. When it stops,
                // w gets the target state only if h equals 2.
                if (dragHelper != null && dragHelper.settleStep()) {
                    settleTracker.continueSettling(settleTracker.targetState);
                    return;
                } else {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.w(settleTracker.targetState);
                        return;
                    }
                    return;
                }
            case 12:
                SurfaceHolderView surfaceView = (SurfaceHolderView) this.target;
                Surface surface = surfaceView.surface;
                if (surface != null) {
                    // Every listener's player drops the surface before it is released, so no
                    // player keeps a released surface.
                    for (SurfaceListener surfaceListener : (CopyOnWriteArrayList<SurfaceListener>) surfaceView.listeners) {
                        surfaceListener.player.setOutputSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = surfaceView.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are nulled, so a second run releases nothing twice.
                surfaceView.surfaceTexture = null;
                surfaceView.surface = null;
                return;
            case 13:
                StreamActivity streamActivity = (StreamActivity) this.target;
                int streamInitialValue = StreamActivity.INITIAL_VALUE;
                try {
                    streamActivity.rootLayout.setBackground(null);
                    return;
                } catch (Exception e2) {
                    Log.e("MainActivity", "Error clearing background", e2);
                    return;
                }
            case 14:
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.target;
                int[] layoutAttrs = SwipeRefreshLayout.R;
                swipeRefreshLayout.l();
                return;
            case 15:
                View view = ((DetachableView) this.target).view;
                ViewParent parent = view.getParent();
                // A view with no ViewGroup parent is left alone.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            case 16:
                ((TextInputLayout) this.target).l.requestLayout();
                return;
            case 17:
                ThemeActivity themeActivity = (ThemeActivity) this.target;
                int themeInitialValue = ThemeActivity.INITIAL_VALUE;
                try {
                    themeActivity.settingsLayout.setBackground(null);
                    return;
                } catch (Exception e3) {
                    Log.e("ThemeActivity", "Error clearing background", e3);
                    return;
                }
            case 18:
                VideoFilesActivity videoFilesActivity = (VideoFilesActivity) this.target;
                VideoListModel videoListModel = VideoFilesActivity.videoAdapter;
                try {
                    videoFilesActivity.rootLayout.setBackground(null);
                    return;
                } catch (Exception e4) {
                    Log.e("MainActivity", "Error clearing background", e4);
                    return;
                }
            case 19:
                FrameCallbackRelay frameCallback = (FrameCallbackRelay) this.target;
                frameCallback.choreographer.postVsyncCallback(frameCallback);
                return;
            case 20:
                ((VideoPlayerActivity) this.target).hdrOverlay.setVisibility(8);
                return;
            case 21:
                VideosActivity videosActivity = (VideosActivity) this.target;
                VideoListAdapter2 videoListAdapter2 = VideosActivity.videoAdapter;
                try {
                    videosActivity.rootLayout.setBackground(null);
                    return;
                } catch (Exception e5) {
                    Log.e("MainActivity", "Error clearing background", e5);
                    return;
                }
            case 22:
                View inputView = (View) this.target;
                ((InputMethodManager) inputView.getContext().getSystemService(InputMethodManager.class)).showSoftInput(inputView, 1);
                return;
            case 23:
                WallpaperThemes wallpaperThemes = (WallpaperThemes) this.target;
                int wallpaperId = WallpaperThemes.defaultWallpaperId;
                try {
                    wallpaperThemes.wallpaperLayout.setBackground(null);
                    return;
                } catch (Exception e6) {
                    Log.e("ContentValues", "Error clearing background", e6);
                    return;
                }
            case 24:
                PendingIntentWork intentWork = (PendingIntentWork) this.target;
                // On timeout the work completes with null, so anything waiting on it is released.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentWork.intent.getAction() + " finishing.");
                intentWork.completion.setResult(null);
                return;
            default:
                ListenerHost listenerHost = (ListenerHost) this.target;
                ((TaskPoster) listenerHost.handler).post(new MediaSourceFactory2(23, listenerHost));
                return;
        }
    }
}
