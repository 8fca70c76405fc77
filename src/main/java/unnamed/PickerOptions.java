package unnamed;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图对话框的按键：拍照、相册、自定义按键（customButtons 的 name/title）与取消
 */
public class PickerOptions {

    public final Button photoButton;
    public final Button libraryButton;
    public final Button cancelButton;
    public final List<Button> customButtons;

    private PickerOptions(Button photoButton, Button libraryButton, Button cancelButton, List<Button> customButtons) {
        this.photoButton = photoButton;
        this.libraryButton = libraryButton;
        this.cancelButton = cancelButton;
        this.customButtons = customButtons;
    }

    public static PickerOptions parse(ReadableMap options) {
        Button photo = button(options, "takePhotoButtonTitle", "Take Photo…", "photo");
        Button library = button(options, "chooseFromLibraryButtonTitle", "Choose from Library…", "library");
        Button cancel = button(options, "cancelButtonTitle", "Cancel", "cancel");
        List<Button> custom = new ArrayList<>();
        if (ReadableMapUtil.hasNonNull(options, "customButtons")) {
            ReadableArray array = options.getArray("customButtons");
            for (int i = 0; i < array.size(); i++) {
                ReadableMap item = array.getMap(i);
                custom.add(new Button(item.getString("title"), item.getString("name")));
            }
        }
        return new PickerOptions(photo, library, cancel, custom);
    }

    // 键存在且为 null 时不显示该按键
    private static Button button(ReadableMap options, String key, String defaultTitle, String action) {
        if (options.hasKey(key)) {
            return options.isNull(key) ? null : new Button(options.getString(key), action);
        }
        return new Button(defaultTitle, action);
    }

    public List<String> getLabels() {
        List<String> labels = new ArrayList<>();
        for (Button button : buttons()) {
            labels.add(button.title);
        }
        return labels;
    }

    public List<String> getValues() {
        List<String> values = new ArrayList<>();
        for (Button button : buttons()) {
            values.add(button.action);
        }
        return values;
    }

    private List<Button> buttons() {
        List<Button> list = new ArrayList<>();
        if (photoButton != null) {
            list.add(photoButton);
        }
        if (libraryButton != null) {
            list.add(libraryButton);
        }
        list.addAll(customButtons);
        return list;
    }

    public static class Button {
        public final String title;
        public final String action;

        public Button(String title, String action) {
            this.title = title;
            this.action = action;
        }
    }
}
