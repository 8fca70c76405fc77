/*
 * Native component that fetches the domain whitelist over the network, stores it in WhiteListCache
 * and sets a static flag once a fetch succeeds. When asked to reload, it then sends the given
 * headers to the webview component whether the fetch succeeded or failed. The fetcher is created
 * on the first request, and the component registers itself as a lifecycle listener at that point
 * so the fetcher is destroyed with the host.
 */
package unnamed;

import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.jsbridge.R;
import com.tuya.smart.jsbridge.base.LifecycleEventListener;
import com.tuya.smart.jsbridge.base.component.INativeComponent;
import com.tuya.smart.jsbridge.data.WhiteListData;

import java.util.Map;

public class WhiteListComponent implements
    LifecycleEventListener, INativeComponent {

  WhiteListBusiness fetcher;

  /**
   * Static, so once any instance succeeds it stays true for the whole process and all pages; only
   * a successful fetch sets it.
   */
  public static boolean loaded = false;

  @Override
  public Object execute(HybridActivityContext context, int action, Object args) {
    // The request action expects args of the form Object[]{Boolean reload, Map headers}; other
    // array lengths are ignored. The update action only reports the loaded flag, and any other
    // action returns null.
    if (action == R.id.whitelist_request_list_action) {
      if (args != null) {
        Object[] argArray = (Object[]) args;
        if (argArray.length == 2) {
          boolean reload = (boolean) argArray[0];
          fetchWhiteList(context, reload, (Map<String, String>) argArray[1]);
        }
      }
    } else if (action == R.id.whitelist_update_list_action) {
      return loaded;
    }
    return null;
  }

  public void fetchWhiteList(HybridActivityContext context, final boolean reload,
      final Map<String, String> headers) {
    // The listener is added only when the fetcher is created, so later requests on the same
    // instance do not add it again.
    if (fetcher == null) {
      fetcher = new WhiteListBusiness();
      context.addLifecycleListener(this);
    }
    fetcher.requestWhiteList(new Business.ResultListener() {
      @Override
      public void onFailure(BusinessResponse businessResponse, Object o, String s) {
        handleFailure(businessResponse, (WhiteListData) o, s);
      }

      @Override
      public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
        handleSuccess(businessResponse, (WhiteListData) o, s);
      }

      public void handleSuccess(BusinessResponse businessResponse, WhiteListData data, String s) {
        // The cache is written before the reload dispatch, so anything that dispatch triggers and
        // that reads WhiteListCache sees the new list.
        WhiteListCache.save(data);
        loaded = true;
        if (reload) {
          context.getNativeComponents().dispatch(R.id.webview_component,
              R.id.webview_load_header_action, headers);
        }
      }

      public void handleFailure(BusinessResponse businessResponse, WhiteListData data,
          String s) {
        // A failure keeps the old cache and loaded flag but still reloads, so the page loads
        // without a fresh whitelist.
        if (reload) {
          context.getNativeComponents().dispatch(R.id.webview_component,
              R.id.webview_load_header_action, headers);
        }
      }
    });
  }

  @Override
  public int getId() {
    return R.id.whitelist_component;
  }

  @Override
  public void onHostResume() {

  }

  @Override
  public void onHostPause() {

  }

  @Override
  public void onHostStop() {

  }

  @Override
  public void onHostDestroy() {
    // The fetcher is null when no request was ever made on this instance.
    if (fetcher != null) {
      fetcher.onDestroy();
    }
  }
}
