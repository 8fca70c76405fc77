/*
 * Builds and shows a dialog whose title area and button footer are each chosen from which strings
 * are non-empty, around the given custom view. isFamilyDialog makes it dismissible both by outside
 * touch and by cancel.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class SplashDialogs extends FamilyDialogUtils {

   public static Dialog createDialog(Context context, String title, String msg,
                                     String cancelStr, String confirmStr,
                                     boolean isFamilyDialog, View customView,
                                     BooleanConfirmAndCancelListener btnOnClick) {
       // Returns null without showing anything for a null context or one that is neither an
       // Activity nor a Service.
       if (context == null || (!(context instanceof Activity) && !(context instanceof Service))) {
           return null;
       }
       DialogTitle titleMsgDialogContent = null;
       if (!TextUtils.isEmpty(msg) || !TextUtils.isEmpty(title)) {
           // With only one of title and msg present, that one is shown as a message alone; for
           // example, title "Hi" with an empty msg gives a message-only block of "Hi". Both empty
           // leave the title slot null.
           if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(title)) {
               String combineTitle = TextUtils.isEmpty(title) ? msg : title;
               titleMsgDialogContent = new DialogMessageOnly(context, combineTitle, true);
           } else {
               titleMsgDialogContent = new DialogTitleMessage(context, title, msg, true);
           }
       }

       DialogBuilderHost.Builder dialogBuilder = DialogBuilderHost.Builder
               .newBuilder()
               .setTitle(titleMsgDialogContent)
               .setContent(new CustomViewDialogContent(context, customView));
       DialogButtons dialogFooter = null;
       // No labels give no footer; one label gives a single-button footer with that text; two
       // labels give confirm plus cancel, all sharing btnOnClick.
       if (TextUtils.isEmpty(cancelStr) && TextUtils.isEmpty(confirmStr)) {
           dialogFooter = null;
       } else if (TextUtils.isEmpty(cancelStr) || TextUtils.isEmpty(confirmStr)) {
           dialogFooter = new ConfirmFooter(context, btnOnClick, TextUtils.isEmpty(cancelStr) ? confirmStr : cancelStr);
       } else {
           dialogFooter = new ConfirmCancelFooter(context, confirmStr, cancelStr, btnOnClick);
       }

       dialogBuilder.setFooter(dialogFooter)
               .setCancelOnTouchOutside(Boolean.valueOf(isFamilyDialog))
               .setCancelable(isFamilyDialog);

       return dialogBuilder.build().show(context);
   }
}
