/*
 * Callbacks for tapping or unbinding a car item, given its index.
 */
package cn.teldenix.go.view;

import android.view.View;

public interface CarItemClickListener {

    void onCarItemClick(View view, int carIndex);


    void onUnBindCar(View view, int carIndex);

}
