/*
 * Wraps a view supplied by the caller as dialog content, passing -1 where the other contents pass
 * a layout id; setValue ignores its arguments.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.tuya.smart.commonbiz.bean.IDpParseBean;

public class CustomViewDialogContent extends DialogContent {
  public CustomViewDialogContent(Context context, View contentView) {
    super(context, -1, contentView);
    this.contentView = contentView;
  }

  @Override
  public void setValue(Object o, IDpParseBean bean) {

  }
}
