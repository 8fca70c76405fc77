/*
 * Device ROM families, each carrying a lowercase vendor prefix string returned by getPrefix.
 */
package unnamed;

public enum RomType {
    MIUI("xiaomi"), EMUI("huawei"), MEIZU("meizu"), OTHER("others");
    
    private String prefix;
    RomType(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }
}
