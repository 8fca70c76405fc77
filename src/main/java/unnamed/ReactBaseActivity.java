/*
 * Base activity that hosts a React Native screen by forwarding lifecycle, intent, permission, key
 * and back events to an RctActivityDelegate built from the subclass's main component name. The
 * delegate is created in onCreate after super, so it is null before then. Wherever the delegate
 * reports an event as handled, the default handling is skipped.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

public abstract class ReactBaseActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {

    private RctActivityDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createDelegate can be overridden to supply a different delegate.
        delegate = createDelegate();
        delegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down before super.onDestroy, the reverse of the creation order.
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The default handling runs only when the delegate returns false.
        if (!delegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the delegate; the base class is not called.
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initSystemBarColor(){

    }
    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        delegate.requestPermissions(permissions, requestCode, listener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Marks the save as a restore both in the bundle and in the RestoreState singleton before
        // the base class saves.
        outState.putBoolean("restore", true);
        RestoreState.getInstance().markRestored();
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The base class sees the key only when the delegate does not consume it.
        return delegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (!delegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Reached when React leaves the back press unhandled; it goes straight to the default,
        // because calling onBackPressed would route back into the delegate.
        super.onBackPressed();
    }

    protected RctActivityDelegate createDelegate() {
        return new RctActivityDelegate(this, getMainComponentName());
    }

    protected abstract String getMainComponentName();

    public ReactContext getReactContext() {
        // The current React context may be null while React is still starting, and this call needs
        // the delegate from onCreate.
        return delegate.getReactInstanceManager().getCurrentReactContext();
    }
}
