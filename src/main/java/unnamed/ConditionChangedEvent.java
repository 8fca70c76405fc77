package unnamed;

/**
 * 条件值已选好：条件列表页替换对应条件
 */
public class ConditionChangedEvent {
    private final Object condition;

    public ConditionChangedEvent(Object condition) {
        this.condition = condition;
    }

    public Object getCondition() {
        return condition;
    }
}
