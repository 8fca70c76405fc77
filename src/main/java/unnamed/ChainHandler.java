/*
 * Base of a singly linked chain of handlers. process runs handle and, only on 2, forwards the same
 * input to the next handler, returning 3 when none is left. Any other code ends the walk and is
 * returned as is.
 */
package unnamed;

public abstract class ChainHandler<T> {
    private ChainHandler nexHandler;

    public ChainHandler getNext() {
        return nexHandler;
    }

    /**
     * Returns the handler just attached, so chained calls append one handler after another.
     */
    public ChainHandler setNext(ChainHandler handler) {
        this.nexHandler = handler;
        return this.nexHandler;
    }

    /**
     * 对当前的Handler进行处理
     *
     * @param t 入参对象
     * @return 结果
     */
    public int process(T t) {
        int result = handle(t);
        if (result == 2) {
            if (getNext() != null) {
                //继续传递给下一个Handler处理
                result = getNext().process(t);
            } else {
                //没有下一个处理器，则终止
                result = 3;
            }
        }
        return result;
    }

    /**
     * 当前handler的实现
     *
     * @param t 为当前的Handler执行真实的逻辑
     * @return 执行结果
     */
    abstract int handle(T t);

    /**
     * 重置状态，比如起一些中间值
     */
    abstract void reset();

    public void resetChain() {
        reset();
        if (getNext() != null) {
            getNext().resetChain();
        }
    }
}
