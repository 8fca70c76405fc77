/*
 * Mutable result holder whose setters return this for chaining and store each value unchecked.
 */
package unnamed;

public class ResultBuilder {
    private Object data;
    private String name;
    /**
     * Starts at -1 while the other ints start at 0, so getCode returns -1 until setCode runs.
     * Callers can therefore tell an unset code from an explicit 0.
     */
    private int code = -1;
    private String description;
    /**
     * count, level, limit and retries start at 0 and accept any int, negative values included.
     */
    private int count;
    private int level;
    private int limit;
    private int retries;
    private String uri;

    public String getUri() {
        return uri;
    }

    public ResultBuilder setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public Object getData() {
        return data;
    }

    /**
     * Stores data by reference.
     */
    public ResultBuilder setData(Object data) {
        this.data = data;
        return this;
    }

    public String getName() {
        return name;
    }

    public ResultBuilder setName(String name) {
        this.name = name;
        return this;
    }

    public int getCode() {
        return code;
    }

    public ResultBuilder setCode(int code) {
        this.code = code;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public ResultBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public int getCount() {
        return count;
    }

    public ResultBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public int getLevel() {
        return level;
    }

    public ResultBuilder setLevel(int level) {
        this.level = level;
        return this;
    }

    public int getLimit() {
        return limit;
    }

    public ResultBuilder setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public int getRetries() {
        return retries;
    }

    public ResultBuilder setRetries(int retries) {
        this.retries = retries;
        return this;
    }
}
