/*
 * Loads data for a caller in one of two ways chosen by loaderType. Type 0 treats the source as a
 * File, reads it into a ByteBuffer and passes that to the callback, or reports the IOException as
 * a failure; every other type passes the source object through unchanged. cancel and cleanup do
 * nothing, and the data source code is 1 for every type.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class FileByteBufferFetcher implements DataLoader {
    public final Object source;
    public final int loaderType;

    private void onStartLoading() {
    }

    private void onStopLoading() {
    }

    private void onPauseLoading() {
    }

    private void onResetLoading() {
    }

    public FileByteBufferFetcher(int loaderType, Object source) {
        this.loaderType = loaderType;
        this.source = source;
    }

    @Override
    public final Class getDataClass() {
        switch (this.loaderType) {
            case 0:
                return ByteBuffer.class;
            default:
                // Reports the source's runtime class, so a null source throws NullPointerException
                // here.
                return this.source.getClass();
        }

    }

    @Override
    public final void cancel() {
        switch (this.loaderType) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void cleanup() {
        switch (this.loaderType) {
            case 0:
            default:
                return;
        }
    }

    @Override
    public final void loadData(LoadPriority priority, LoadCallback dataCallback) {
        switch (this.loaderType) {
            case 0:

                try {
                    // A source that is not a File fails the cast with ClassCastException, which
                    // the IOException handler does not catch.
                    dataCallback.onDataReady(BufferHolder.toByteBuffer((File) this.source));
                } catch (IOException e) {

                    if (Log.isLoggable("ByteBufferFileLoader", 3)) {
                        String str = "ByteBufferFileLoader";
                        Log.d(str, "Failed to obtain ByteBuffer for file", e);
                    }
                    dataCallback.onLoadFailed(e);
                }
                break;
            default:
                dataCallback.onDataReady(this.source);
                break;
        }

    }

    @Override
    public final int getDataSource() {
        switch (this.loaderType) {
            case 0:
            default:
                return 1;
        }

    }
}
