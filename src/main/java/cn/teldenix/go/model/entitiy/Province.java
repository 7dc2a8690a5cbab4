package cn.teldenix.go.model.entitiy;

import java.util.List;

/**
 * A province with its cities, for choosing where a fine is paid.
 */
public class Province {
    private String code;
    private String name;
    private List<City> citys;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public List<City> getCitys() {
        return citys;
    }
}
