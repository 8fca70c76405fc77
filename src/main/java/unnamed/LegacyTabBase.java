package unnamed;

/**
 * 旧版首页 tab 的基类，留给仍继承 DeprecatedTabBase 的 tab
 */
public class LegacyTabBase {
}
