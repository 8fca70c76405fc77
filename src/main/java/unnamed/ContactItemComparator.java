package unnamed;

import com.tuya.smart.uispecs.component.contact.ContactItemInterface;

import java.util.Comparator;

/**
 * 按 getItemForIndex 的字母顺序排列
 */
public class ContactItemComparator implements Comparator<ContactItemInterface> {

    @Override
    public int compare(ContactItemInterface lhs, ContactItemInterface rhs) {
        String left = lhs.getItemForIndex() == null ? "" : lhs.getItemForIndex();
        String right = rhs.getItemForIndex() == null ? "" : rhs.getItemForIndex();
        return left.compareToIgnoreCase(right);
    }
}
