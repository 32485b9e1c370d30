// Stand-in for the app's fork of the jaygoo M3U8 downloader (jaygoo.library.m3u8downloader.bean): one offline video
// entry of the app's download list. status 0 waiting, 1 downloading, 2 paused, 3 done; dloadType 0 m3u8, 1 segmented;
// path is the m3u8 (or segment) address the downloader fetches; vmname is the episode's name, names the show's episode names.
// Entries are equal when their ids are.
package jaygoo.library.m3u8downloader.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class DownBean implements Serializable {
    private String id, newsid, vsch, vname, vmname, vcover, pl_id, newsType, site, path, surl, wurl, vquatly;
    private ArrayList<String> names;
    private int status, dloadType, retry, next;
    private HashMap<String, String> header;
    private ArrayList<DefListBean> def_list;
    private boolean isSafety, isRetryType;
    private double dowloadSizi;
    private float progress;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getNewsid() { return newsid; }
    public void setNewsid(String newsid) { this.newsid = newsid; }
    public String getVsch() { return vsch; }
    public void setVsch(String vsch) { this.vsch = vsch; }
    public String getVname() { return vname; }
    public void setVname(String vname) { this.vname = vname; }
    public String getVmname() { return vmname; }
    public void setVmname(String vmname) { this.vmname = vmname; }
    public String getVcover() { return vcover; }
    public void setVcover(String vcover) { this.vcover = vcover; }
    public String getPl_id() { return pl_id; }
    public void setPl_id(String pl_id) { this.pl_id = pl_id; }
    public ArrayList<String> getNames() { return names; }
    public void setNames(ArrayList<String> names) { this.names = names; }
    public String getNewsType() { return newsType; }
    public void setNewsType(String newsType) { this.newsType = newsType; }
    public String getSite() { return site; }
    public void setSite(String site) { this.site = site; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getSurl() { return surl; }
    public void setSurl(String surl) { this.surl = surl; }
    public String getWurl() { return wurl; }
    public void setWurl(String wurl) { this.wurl = wurl; }
    public String getVquatly() { return vquatly; }
    public void setVquatly(String vquatly) { this.vquatly = vquatly; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public int getDloadType() { return dloadType; }
    public void setDloadType(int dloadType) { this.dloadType = dloadType; }
    public int getRetry() { return retry; }
    public void setRetry(int retry) { this.retry = retry; }
    public int getNext() { return next; }
    public void setNext(int next) { this.next = next; }
    public HashMap<String, String> getHeader() { return header; }
    public void setHeader(HashMap<String, String> header) { this.header = header; }
    public ArrayList<DefListBean> getDef_list() { return def_list; }
    public void setDef_list(ArrayList<DefListBean> def_list) { this.def_list = def_list; }
    public boolean isSafety() { return isSafety; }
    public void setSafety(boolean safety) { isSafety = safety; }
    public boolean isRetryType() { return isRetryType; }
    public void setRetryType(boolean retryType) { isRetryType = retryType; }
    public double getDowloadSizi() { return dowloadSizi; }
    public void setDowloadSizi(double dowloadSizi) { this.dowloadSizi = dowloadSizi; }
    public float getProgress() { return progress; }
    public void setProgress(float progress) { this.progress = progress; }

    @Override
    public boolean equals(Object o) {
        return o instanceof DownBean && Objects.equals(id, ((DownBean) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
