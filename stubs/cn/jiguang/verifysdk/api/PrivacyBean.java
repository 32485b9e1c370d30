// Stand-in for Jiguang one-click login (cn.jiguang.verifysdk): one agreement link on the auth page.
package cn.jiguang.verifysdk.api;

public class PrivacyBean {
    public final String name, url, separator;

    public PrivacyBean(String name, String url, String separator) {
        this.name = name;
        this.url = url;
        this.separator = separator;
    }
}
