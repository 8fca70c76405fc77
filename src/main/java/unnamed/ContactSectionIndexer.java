package unnamed;

import com.tuya.smart.uispecs.component.contact.ContactItemInterface;

import java.util.List;
import java.util.Locale;

/**
 * 字母分段：每段以 getItemForIndex 的首字母为标题
 */
public class ContactSectionIndexer {

    private List<ContactItemInterface> items;

    public ContactSectionIndexer(List<ContactItemInterface> items) {
        this.items = items;
    }

    public void setItems(List<ContactItemInterface> items) {
        this.items = items;
    }

    public String getSectionTitle(String indexableItem) {
        if (indexableItem == null || indexableItem.trim().isEmpty()) {
            return "#";
        }
        char first = indexableItem.trim().charAt(0);
        return Character.isLetter(first) ? String.valueOf(first).toUpperCase(Locale.ENGLISH) : "#";
    }

    /** 该位置是一段的第一项 */
    public boolean isSectionStart(int index) {
        if (index <= 0) {
            return true;
        }
        if (index >= items.size()) {
            return false;
        }
        return !getSectionTitle(items.get(index).getItemForIndex()).equals(getSectionTitle(items.get(index - 1).getItemForIndex()));
    }
}
