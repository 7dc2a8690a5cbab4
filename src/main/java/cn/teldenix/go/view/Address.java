package cn.teldenix.go.view;

import java.io.Serializable;

/**
 * A place picked on AddressSelectionActivity (result extra "addressInfo").
 */
public class Address implements Serializable {

    private String poiName;

    public Address(String poiName) {
        this.poiName = poiName;
    }

    public String getPoiName() {
        return poiName;
    }
}
