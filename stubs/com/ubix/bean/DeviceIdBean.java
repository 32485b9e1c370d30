// Stand-in for the UBiX ad SDK (com.ubix): device ids; this stand-in reads none and gives "".
package com.ubix.bean;

public class DeviceIdBean {
    public String imei = "";
    public String oaid = "";
    public String android_id = "";
    public String android_id_md5 = "";
    public String mac = "";
    public String wifi_mac = "";
    public String ssid = "";
    public String imsi = "";
}
