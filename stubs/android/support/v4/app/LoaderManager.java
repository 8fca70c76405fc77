// Stand-in for the support library's LoaderManager: starts Loaders for an owner and reports their results to callbacks.
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.content.Loader;

public abstract class LoaderManager {

    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int id, Bundle args);

        void onLoadFinished(Loader<D> loader, D data);

        void onLoaderReset(Loader<D> loader);
    }

    public abstract <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callback);

    // Obfuscated name of initLoader(int, Bundle, LoaderCallbacks).
    public <D> Loader<D> a(int id, Bundle args, LoaderCallbacks<D> callback) {
        return initLoader(id, args, callback);
    }
}
