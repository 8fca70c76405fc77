/*
 * Event carrying a function-list wrapper; the final field is assigned once in the constructor and
 * only read back through its getter.
 */
package unnamed;

import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;

public class FunctionListEvent {

    private final FunctionListBeanWrapper wrapper;

    public FunctionListEvent(FunctionListBeanWrapper list) {
        this.wrapper = list;
    }

    public FunctionListBeanWrapper getWrapper() {
        return wrapper;
    }

}
