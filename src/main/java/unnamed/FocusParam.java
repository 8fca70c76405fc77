package unnamed;

/**
 * 预置点动作（ipc_preset_action）的参数，以 JSON 下发
 */
public class FocusParam {
}
