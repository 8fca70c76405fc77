package unnamed;

/**
 * 页面可见状态
 */
public enum PageState {

  /**
   * 页面加载
   */
  ON_LOAD,
  /**
   * 页面显示
   */
  ON_SHOW,
  /**
   * 页面隐藏
   */
  ON_HIDE
}
