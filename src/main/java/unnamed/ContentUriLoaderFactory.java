/*
 * Loads data for Android URIs whose scheme is file, content or android.resource. handles() filters
 * by scheme, and buildLoadData() pairs a URI-based key with a fetcher chosen by the config's mode.
 * buildLoadData() does not check the scheme itself, so it relies on handles() having filtered
 * first.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import android.net.Uri;

public final class ContentUriLoaderFactory implements SourceLoader {
    public static final Set SUPPORTED_SCHEMES;
    public final ContentConfig delegate;

    static {
        final String[] array = {"file", "content", "android.resource"};
        SUPPORTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList(array)));
    }

    public ContentUriLoaderFactory(ContentConfig f) {
        this.delegate = f;
    }

    @Override
    public final boolean handles(final Object o) {
        final Uri uri = (Uri)o;
        // A URI with no scheme gives null, which the set does not contain, so such URIs are not
        // handled.
        return ContentUriLoaderFactory.SUPPORTED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public final LoadResult buildLoadData(final Object o, final int n, final int n2, final LoadOptions options) {
        final Uri uri = (Uri)o;
        final UriKey uriKey = new UriKey(uri);
        final ContentConfig delegate = this.delegate;
        UriFetcher fetcher;
        // Modes 0 and 1 build the same fetcher class and pass the mode on; any other mode value
        // gets the stream fetcher.
        switch (delegate.mode) {
            case 0:
                fetcher = new ContentDataFetcher(delegate.resolver, uri, delegate.thumbnail, 0);
                break;
            case 1:
                fetcher = new ContentDataFetcher(delegate.resolver, uri, delegate.thumbnail, 1);
                break;
            default:
                Object shared = StreamUriFetcher.SHARED;
                fetcher = new StreamUriFetcher(delegate.resolver, uri, delegate.thumbnail);
                break;
        }
        return new LoadResult(uriKey, fetcher);
    }
}
