/*
 * Event carrying an integer result code, fixed at construction and read via getCode.
 */
package unnamed;

public class ResultCodeEvent {

    private int code;

    public ResultCodeEvent(int resultObj) {
        this.code = resultObj;
    }

    public int getCode() {
        return code;
    }
}
