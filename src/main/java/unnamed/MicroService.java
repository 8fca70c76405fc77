package unnamed;

/**
 * 按名字注册、按名字查找的服务
 */
public abstract class MicroService {
}
