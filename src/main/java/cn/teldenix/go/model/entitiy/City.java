/*
 * A city's code and name, with getters only and no setters.
 */
package cn.teldenix.go.model.entitiy;

public class City {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
