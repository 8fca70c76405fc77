// Stand-in for the support library's LoaderManager implementation: loaders follow the owner's start/stop/destroy and report on the main thread.
package android.support.v4.app;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.Loader;
import android.util.SparseArray;

class LoaderManagerImpl extends LoaderManager implements GenericLifecycleObserver {
    private final LifecycleOwner mOwner;
    private final SparseArray<LoaderInfo<?>> mLoaders = new SparseArray<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    LoaderManagerImpl(LifecycleOwner owner) {
        mOwner = owner;
        owner.getLifecycle().addObserver(this);
    }

    private boolean isStarted() {
        return mOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <D> Loader<D> initLoader(int id, Bundle args, LoaderCallbacks<D> callback) {
        LoaderInfo<D> info = (LoaderInfo<D>) mLoaders.get(id);
        if (info == null) {
            return createAndStart(id, args, callback);
        }
        info.mCallbacks = callback;
        if (info.mHasData) {
            callback.onLoadFinished(info.mLoader, info.mData);
        }
        return info.mLoader;
    }

    private <D> Loader<D> createAndStart(int id, Bundle args, LoaderCallbacks<D> callback) {
        Loader<D> loader = callback.onCreateLoader(id, args);
        if (loader == null) {
            throw new IllegalArgumentException("Object returned from onCreateLoader must not be null");
        }
        LoaderInfo<D> info = new LoaderInfo<>(id, loader, callback);
        mLoaders.put(id, info);
        if (isStarted()) {
            loader.startLoading();
        }
        return loader;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        for (int i = 0; i < mLoaders.size(); i++) {
            Loader<?> loader = mLoaders.valueAt(i).mLoader;
            if (event == Lifecycle.Event.ON_START && !loader.isStarted()) {
                loader.startLoading();
            } else if (event == Lifecycle.Event.ON_STOP) {
                loader.stopLoading();
            }
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            for (int i = 0; i < mLoaders.size(); i++) {
                mLoaders.valueAt(i).destroy();
            }
            mLoaders.clear();
        }
    }

    private final class LoaderInfo<D> implements Loader.OnLoadCompleteListener<D> {
        final Loader<D> mLoader;
        LoaderCallbacks<D> mCallbacks;
        D mData;
        boolean mHasData;

        LoaderInfo(int id, Loader<D> loader, LoaderCallbacks<D> callbacks) {
            mLoader = loader;
            mCallbacks = callbacks;
            loader.registerListener(id, this);
        }

        @Override
        public void onLoadComplete(final Loader<D> loader, final D data) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoadComplete(loader, data);
                    }
                });
                return;
            }
            if (mLoaders.get(loader.getId()) != this) {
                return;
            }
            mData = data;
            mHasData = true;
            mCallbacks.onLoadFinished(loader, data);
        }

        void destroy() {
            mLoader.stopLoading();
            if (mHasData) {
                mCallbacks.onLoaderReset(mLoader);
            }
            mLoader.unregisterListener(this);
            mLoader.reset();
        }
    }
}
