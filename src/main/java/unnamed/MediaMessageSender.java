/*
 * Packs a media URL and type into a Bundle and opens the "video_or_pic" scheme with it on the UI
 * thread of the context's Activity; a null context does nothing.
 */
package unnamed;

import android.os.Bundle;

/**
 * 媒体消息发送类
 */
public class MediaMessageSender {

  public static void sendMedia(final HybridActivityContext context, String mediaUrl, String mediaType) {
    final Bundle bundle = new Bundle();
    bundle.putString("message_media_url", mediaUrl);
    bundle.putString("message_media_type", mediaType);
    if (context != null) {
      context.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "video_or_pic", bundle));
        }
      });
    }
  }

}
