package unnamed;

public class ConditionChangedEvent {}
