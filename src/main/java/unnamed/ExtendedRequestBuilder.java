/*
 * Mutable set of request fields whose setters return this, so calls chain. For example, new
 * ExtendedRequestBuilder().setCode(3).setTimeout(500L) yields one instance with code 3 and timeout
 * 500. Nothing is validated, and unset fields keep Java defaults: null for references, 0 for ints
 * and 0L for timeout.
 */
package unnamed;

public class ExtendedRequestBuilder {

    private String tag;
    private int code;
    private Object payload;
    private String url;
    private String message;
    private int status;
    private int count;
    private int priority;
    private long timeout;

    public int getCode() {
        return code;
    }

    public ExtendedRequestBuilder setCode(int code) {
        this.code = code;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public ExtendedRequestBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public Object getPayload() {
        return payload;
    }

    /**
     * Stored by reference, so later changes to the object show through getPayload.
     */
    public ExtendedRequestBuilder setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public ExtendedRequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public ExtendedRequestBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getCount() {
        return count;
    }

    public ExtendedRequestBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public ExtendedRequestBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public ExtendedRequestBuilder setStatus(int status) {
        this.status = status;
        return this;
    }

    public long getTimeout() {
        return timeout;
    }

    /**
     * Accepts any long, including zero and negative values, and enforces no unit.
     */
    public ExtendedRequestBuilder setTimeout(long timeout) {
        this.timeout = timeout;
        return this;
    }
}
