/*
 * Keeps callbacks in a concurrent map keyed by string ID so a result can reach whichever callback
 * registered under that ID. An entry stays until unregister is called, so each dispatch to the
 * same ID calls the same callback again.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.jsbridge.base.Callback;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 回调注册表
 */
public class CallbackRegistry {

  ConcurrentHashMap<String, Callback> callbacks;

  public CallbackRegistry() {
    callbacks = new ConcurrentHashMap<>();
  }

  public void dispatch(String id, Object result) {
    // A null or empty ID is filtered out before the lookup, since ConcurrentHashMap rejects null
    // keys; an unknown ID does nothing.
    if (!TextUtils.isEmpty(id)) {
      Callback callback = callbacks.get(id);
      if (callback != null) {
        callback.onResult(result);
      }
    }
  }

  /**
   * 注册回调
   * @param id 回调ID
   * @param callback 回调实体
   */
  public void register(String id, Callback callback) {
    callbacks.put(id, callback);
  }

  /**
   * 反注册回调
   * @param id 回调ID
   */
  public void unregister(String id) {
    callbacks.remove(id);
  }
}
