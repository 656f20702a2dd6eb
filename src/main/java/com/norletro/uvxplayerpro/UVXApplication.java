package com.norletro.uvxplayerpro;

import android.app.Application;

import unnamed.CastContextHolder;
import unnamed.CastInitCallback;
import unnamed.Logger;
import unnamed.ThreadChecker;
import unnamed.CastParams;
import com.google.common.base.Preconditions;

/**
 * Application subclass that starts Cast setup once, when the process starts.
 */
public class UVXApplication extends Application {
	
	@Override
	public final void onCreate() {
		super.onCreate();

		// Initialize Cast
		CastContextHolder castHolder = CastContextHolder.getInstance(this);
		CastParams castOptions = CastParams.DEFAULT;

		// Ensure castOptions is not null
		Preconditions.checkNotNull(castOptions, "castParams must not be null.");

		// Callback that starts the initialization
		CastInitCallback callback = new CastInitCallback(0, castHolder, castOptions);

		// Must be called on the main thread
		ThreadChecker.assertMainThread();

		// If a context already exists, it is passed castOptions.toCastOptionsModifier(appContext). If an earlier attempt
		// failed, only a warning is logged. If setup is in progress, the options are kept as
		// pendingCastParams; otherwise setup starts with the callback.
		if (castHolder.castContext != null) {
			castHolder.castContext.applyOptionsModifier(castOptions.toCastOptionsModifier(castHolder.appContext));
		} else if (castHolder.castInitError != null) {

			Logger.warn("Cast", "Tried to initialize Cast after already failed initialization.");
		} else {
			if (castHolder.castInitInProgress) {
				castHolder.pendingCastParams = castOptions;
			} else {
				castHolder.startCastInit(callback);
			}
		}
	}
}
