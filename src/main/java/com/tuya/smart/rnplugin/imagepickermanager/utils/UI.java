/*
 * Builds the picker dialog for the image picker module: parsed options supply parallel lists of
 * labels, shown as rows, and values, which decide the callback. A tapped row's value is routed to
 * one OnAction method: "library", "photo", "cancel", or any other value passed through as a custom
 * action id. The negative button and dialog cancellation also report onCancelled. Each callback
 * receives the module through a weak reference, so it may receive null.
 */
package com.tuya.smart.rnplugin.imagepickermanager.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ArrayAdapter;

import com.facebook.react.bridge.ReadableMap;
import com.tuya.smart.rnplugin.imagepickermanager.ImagePickerManager;
import com.tuya.smart.rnplugin.imagepickermanager.R;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AlertDialog2;
import unnamed.PickerOptions;
import unnamed.ReadableMapUtil;

public class UI {
    @NonNull
    public static AlertDialog2 createPickerDialog(@Nullable final ImagePickerManager module,
                                                  @NonNull ReadableMap options,
                                                  @Nullable final OnAction action) {
        final Activity activity = module.getActivity();
        if (activity == null) {
            // No dialog is built without an activity, so callers receive null here.
            return null;
        }
        // The listeners hold only this weak reference, so the dialog does not keep the module
        // reachable; each get() can return null once the module is collected.
        final WeakReference<ImagePickerManager> weakModule = new WeakReference<ImagePickerManager>(module);
        final PickerOptions parsedOptions = PickerOptions.parse(options);
        final List<String> labels = parsedOptions.getLabels();
        // Row index maps straight into this list, so values must be at least as long as labels and
        // in the same order as the adapter rows.
        final List<String> values = parsedOptions.getValues();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.list_item, labels);

        AlertDialog2.Builder builder = new AlertDialog2.Builder(activity, module.getDialogThemeId());
        // The title is set only when "title" is present and non-null; otherwise the dialog has
        // none.
        if (ReadableMapUtil.hasNonNull(options, "title")) {
            String title = options.getString("title");
            builder.setTitle(title);
        }
        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Example: with values ["photo", "library", "share"], tapping row 2 reaches the
                // default branch and calls onCustomSelected with "share".
                switch (values.get(which)) {
                case "library":
                    action.onLibrarySelected(weakModule.get());
                    break;
                case "photo":
                    action.onPhotoSelected(weakModule.get());
                    break;
                case "cancel":
                    action.onCancelled(weakModule.get());
                    break;
                default ://custom
                    action.onCustomSelected(weakModule.get(), values.get(which));
                }
            }
        });

        // The button text comes from the parsed cancel button title, and tapping it reports the
        // same onCancelled as the "cancel" row.
        builder.setNegativeButton(parsedOptions.cancelButton.title, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                action.onCancelled(weakModule.get());
                dialog.dismiss();
            }
        });

        AlertDialog2 dialog = builder.create();
        // Covers cancellation through the dialog itself rather than a row or button, so every
        // cancel path reaches onCancelled.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(@NonNull DialogInterface dialog) {
                action.onCancelled(weakModule.get());
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * Receivers of the dialog's outcomes; exactly one method runs per tap or cancel, and the
     * module argument is null if it has been collected.
     */
    public interface OnAction {
        void onPhotoSelected(@Nullable ImagePickerManager module);
        void onLibrarySelected(@Nullable ImagePickerManager module);
        void onCancelled(@Nullable ImagePickerManager module);
        void onCustomSelected(@Nullable ImagePickerManager module, String idOfAction);
    }
}
