// Stand-in for the Lenovo Qc ad SDK's download record (com.lenovo.sdk.sr.dl.domain): the values
// a download is started with.
package com.lenovo.sdk.sr.dl.domain;

public class DownloadInfo {
    public String pid, url, iconUrl, title, packageName, reportInfo;

    public static class Builder {
        private final DownloadInfo info = new DownloadInfo();

        public Builder setPid(String pid) {
            info.pid = pid;
            return this;
        }

        public Builder setUrl(String url) {
            info.url = url;
            return this;
        }

        public Builder setIconurl(String iconUrl) {
            info.iconUrl = iconUrl;
            return this;
        }

        public Builder setTitle(String title) {
            info.title = title;
            return this;
        }

        public Builder setPackageName(String packageName) {
            info.packageName = packageName;
            return this;
        }

        public Builder setReportInfo(String reportInfo) {
            info.reportInfo = reportInfo;
            return this;
        }

        public DownloadInfo build() {
            return info;
        }
    }
}
