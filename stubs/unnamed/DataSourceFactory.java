// Stand-in for media3's DefaultDataSourceFactory: where media bytes come from, and the user agent
// sent with HTTP requests.
package unnamed;

import android.content.Context;

public final class DataSourceFactory {
    public final Context context;
    public final String userAgent;

    public DataSourceFactory(Context context, String userAgent) {
        this.context = context;
        this.userAgent = userAgent;
    }
}
