/*
 * Message record of text and type, plus either a time or a name, depending on which constructor
 * built it.
 */
package unnamed;

public class MessageInfo {
    private long time;
    public String text;
    public int type;
    private String name;

    /**
     * Leaves name null.
     */
    public MessageInfo(long time, String text, int type) {
        this.text = text;
        this.time = time;
        this.type = type;
    }

    /**
     * Leaves time at 0.
     */
    public MessageInfo(String name, String text, int type) {
        this.name = name;
        this.text = text;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public long getTime() {
        return time;
    }

    public String getName() {
        return name;
    }
}
