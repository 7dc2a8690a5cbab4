/*
 * Lets a host be told which BaseFragment is currently selected.
 */
package refactor.common.base;

public interface BaseBackHandleInterface {
     /**
      * 将当前的fragment置为Selected状态
      *
      * @param selectedFragment
      */
     void setSelectedFragment(BaseFragment selectedFragment);

 }
