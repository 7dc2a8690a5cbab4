/*
 * Holds the user's saved home and company places as two pairs, each a display name and a location.
 * Every field has its own setter, and nothing links a name to its location. Callers therefore set
 * both halves of a pair together, or the name and the point can disagree.
 */
package cn.teldenix.go.model.entitiy;

/**
 * The user's home and company: a name each and a "longitude,latitude" location each.
 */
public class HomeAndOfficeAddress {
    private String homeAddress;
    /**
     * Longitude comes first: splitting "116.4,39.9" on the comma gives longitude "116.4" at index
     * 0 and latitude "39.9" at index 1.
     */
    private String homeLocation;
    private String companyAddress;
    private String companyLocation;

    public String getHomeAddress() {
        return homeAddress;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public String getHomeLocation() {
        return homeLocation;
    }

    public void setHomeLocation(String homeLocation) {
        this.homeLocation = homeLocation;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getCompanyLocation() {
        return companyLocation;
    }

    public void setCompanyLocation(String companyLocation) {
        this.companyLocation = companyLocation;
    }
}
