// Stand-in for the app's fork of the jaygoo M3U8 downloader (jaygoo.library.m3u8downloader.bean): one definition name.
package jaygoo.library.m3u8downloader.bean;

import java.io.Serializable;

public class DefListBean implements Serializable {
    private String def_name;

    public String getDef_name() { return def_name; }
    public void setDef_name(String def_name) { this.def_name = def_name; }
}
