/*
 * Wraps the system clipboard service to put plain text on it and to read back the text of the
 * first clip item as a String.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 粘贴板工具类
 */

public class ClipboardUtils {

  public static void copyText(Context context, String text) {
    // The label is null, so only the text itself is stored in the clip.
    ClipData ClipData = android.content.ClipData.newPlainText(null, text);
    ClipboardManager ClipboardManager = ClipboardUtils.getClipboardManager(context);
    ClipboardManager.setPrimaryClip(ClipData);
  }

  public static String getText(Context context) {
    ClipboardManager ClipboardManager = getClipboardManager(context);
    String text = "";
    // Returns "" rather than null when there is no clip or the clip has no items.
    if (ClipboardManager.getPrimaryClip() == null || ClipboardManager.getPrimaryClip().getItemCount() < 1) {
      return text;
    }
    ClipData.Item item = ClipboardManager.getPrimaryClip().getItemAt(0);
    if (item.getText() != null) {
      // Appending to "" turns the item's CharSequence into a String; an item without text, such as
      // a URI-only clip, leaves the result "".
      text = text + item.getText();
    }
    return text;
  }

  public static ClipboardManager getClipboardManager(Context reactContext) {
    return (ClipboardManager) reactContext.getSystemService(Context.CLIPBOARD_SERVICE);
  }
}
