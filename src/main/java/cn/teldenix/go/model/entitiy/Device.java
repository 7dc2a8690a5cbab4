package cn.teldenix.go.model.entitiy;

/**
 * The phone as reported to the server: Android id, model and OS version, plus channel, app
 * version, manufacturer and user agent (rom) when known.
 */
public class Device {
    private String deviceCode;
    private String mobileType;
    private String osVersion;
    private String channel;
    private String appVersion;
    private String manufacturer;
    private String rom;

    public Device(String deviceCode, String mobileType, String osVersion) {
        this.deviceCode = deviceCode;
        this.mobileType = mobileType;
        this.osVersion = osVersion;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setRom(String rom) {
        this.rom = rom;
    }
}
