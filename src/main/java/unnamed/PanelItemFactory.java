/*
 * Static helpers that each create one settings-list item, set its key, title and whichever of
 * text, position, state, checked and enabled that item type takes, and return it. The last three
 * wrap their constructors directly.
 */
package unnamed;

public final class PanelItemFactory {


    /**
     * Builds a CheckableEnabledItem field for field like createSelectItem. Neither sets enabled,
     * so it keeps the item's default.
     */
    public static CheckableEnabledItem createItem(String key, String title, String text, PositionedItem.Position position, CheckableEnabledItem.State state, boolean checked) {
        CheckableEnabledItem checkableItem = new CheckableEnabledItem();
        checkableItem.setKey(key);
        checkableItem.setTitle(title);
        checkableItem.setText(text);
        checkableItem.setPosition(position);
        checkableItem.setState(state);
        checkableItem.setChecked(checked);
        return checkableItem;
    }

    public static BooleanItem createSwitchItem(String key, String title, PositionedItem.Position position, boolean checked) {
        BooleanItem booleanItem = new BooleanItem();
        booleanItem.setKey(key);
        booleanItem.setTitle(title);
        booleanItem.setPosition(position);
        booleanItem.setChecked(checked);
        return booleanItem;
    }

    public static CheckableEnabledItem createSelectItem(String key, String title, String text, PositionedItem.Position position, CheckableEnabledItem.State state, boolean checked) {
        CheckableEnabledItem checkableEnabledItem = new CheckableEnabledItem();
        checkableEnabledItem.setKey(key);
        checkableEnabledItem.setTitle(title);
        checkableEnabledItem.setText(text);
        checkableEnabledItem.setPosition(position);
        checkableEnabledItem.setState(state);
        checkableEnabledItem.setChecked(checked);
        return checkableEnabledItem;
    }

    /**
     * The only factory that also sets the enabled flag.
     */
    public static CheckableEnabledItem createSelectItemWithFlag(String key, String title, String text, PositionedItem.Position position, CheckableEnabledItem.State state, boolean checked, boolean enabled) {
        CheckableEnabledItem checkableEnabledItem = new CheckableEnabledItem();
        checkableEnabledItem.setKey(key);
        checkableEnabledItem.setTitle(title);
        checkableEnabledItem.setText(text);
        checkableEnabledItem.setPosition(position);
        checkableEnabledItem.setState(state);
        checkableEnabledItem.setChecked(checked);
        checkableEnabledItem.setEnabled(enabled);
        return checkableEnabledItem;
    }

    /**
     * Builds a SwitchItem2 from the same arguments that createSwitchItem uses for a BooleanItem.
     */
    public static SwitchItem2 createCheckItem(String key, String title, PositionedItem.Position position, boolean checked) {
        SwitchItem2 switchItem2 = new SwitchItem2();
        switchItem2.setKey(key);
        switchItem2.setTitle(title);
        switchItem2.setPosition(position);
        switchItem2.setChecked(checked);
        return switchItem2;
    }

    public static TitleItem2 createTextItem(String key, String title) {
        TitleItem2 titleItem2 = new TitleItem2();
        titleItem2.setKey(key);
        titleItem2.setTitle(title);
        return titleItem2;
    }

    public static KeyValueItem createHeaderItem(String key, String value) {
        return new KeyValueItem(key, value);
    }


    /**
     * Builds a ClickableTextItem from the key and title.
     */
    public static ClickableTextItem createSeekItem(String key, String title) {
        return new ClickableTextItem(key, title);
    }


    /**
     * Builds a ProgressItem holding the key and int value.
     */
    public static ProgressItem createIntItem(String key, int value) {
        return new ProgressItem(key, value);
    }

}
