/*
 * Declares dealer operations: reading a dealer's comments after a given time, adding a comment
 * from a raw map, getNearByFours for a vehicle and an AMap location, and uploading a list of
 * comment image files.
 */
package cn.teldenix.go.presenter;

import cn.teldenix.go.model.entitiy.Vehicle;

import com.amap.api.location.AMapLocation;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface IAuthorizedDealerPresenter {
    void getCommentForAuthorizedDealer(String dealerId, String afterTime);

    void addComment(Map content);

    void getNearByFours(Vehicle vehicle, AMapLocation location);

    void uploadCommentImage(List<File> imageList);
}
