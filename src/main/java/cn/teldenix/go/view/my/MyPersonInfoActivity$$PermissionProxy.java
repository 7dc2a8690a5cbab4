/*
 * Routes camera-permission results for MyPersonInfoActivity by request code. For code 2, grant
 * calls requestSdcardSuccess and denied calls requestSdcardFailed. Every other code is ignored,
 * rationale does nothing, and needShowRationale always returns false.
 */
package cn.teldenix.go.view.my;

import com.zhy.m.permission.PermissionProxy;

public class MyPersonInfoActivity$$PermissionProxy implements PermissionProxy<MyPersonInfoActivity> {

  @Override
  public void grant(MyPersonInfoActivity source,int requestCode) {
    switch(requestCode) {
            case 2:
                source.requestSdcardSuccess();
            break;
            default:break;
    }
  }

  @Override
  public void denied(MyPersonInfoActivity source,int requestCode) {
    switch(requestCode) {
            case 2:
                source.requestSdcardFailed();
            break;
            default:break;
    }
  }

  @Override
  public void rationale(MyPersonInfoActivity source,int requestCode) {

  }

  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
