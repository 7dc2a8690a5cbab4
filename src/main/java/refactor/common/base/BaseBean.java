package refactor.common.base;

import java.io.Serializable;

/**
 * @file Model 的基类
 */
public interface BaseBean extends Serializable {}
