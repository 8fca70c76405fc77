/*
 * Mutable holder of tag, code, payload, url and message whose setters return this for chaining.
 * For example, new RequestBuilder().setCode(2).setUrl(u).getCode() gives 2. Nothing is validated,
 * and unset fields stay null or 0.
 */
package unnamed;

public class RequestBuilder {

    private String tag;
    private int code;
    private Object payload;
    private String url;
    private String message;

    public int getCode() {
        return code;
    }

    public RequestBuilder setCode(int code) {
        this.code = code;
        return this;
    }

    public String getTag() {
        return tag;
    }

    public RequestBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public Object getPayload() {
        return payload;
    }

    /**
     * Keeps the payload by reference, not as a copy.
     */
    public RequestBuilder setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public RequestBuilder setUrl(String s) {
        this.url = s;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public RequestBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }
}
