/*
 * Holds one string value, set once in the constructor.
 */
package unnamed;

/**
 * 文本持有者
 */
public class TextHolder {

  private String value;

  public TextHolder(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
