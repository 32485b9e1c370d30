// Stand-in for the maker's library com.nextjoy.library (app update dialog): shows the version and
// notes with an update button and a later/quit button.
package com.nextjoy.library.dialog;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UpdataDialog extends Dialog {
    public interface ButtonClickListener {
        /** Returns true when the click was handled. */
        boolean onClick();
    }

    private final String updateUrl;
    private final TextView title;
    private final TextView desc;
    private final Button button1;
    private final Button button2;

    public UpdataDialog(Context context, String updateUrl) {
        super(context);
        this.updateUrl = updateUrl;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        desc = new TextView(context);
        button1 = new Button(context);
        button1.setText("立即更新");
        button2 = new Button(context);
        button2.setText("以后再说");
        root.addView(title);
        root.addView(desc);
        root.addView(button1);
        root.addView(button2);
        setContentView(root);
    }

    /** Starts downloading the new package through the system download manager. */
    public void updata() {
        DownloadManager dm = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(updateUrl));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS, "update.apk");
        dm.enqueue(request);
        dismiss();
    }

    /** desc: the release notes; version: the new version shown in the title. */
    public void setTextDes(String desc, String version) {
        title.setText("发现新版本 " + version);
        this.desc.setText(desc);
    }

    public void setButton1(final ButtonClickListener listener) {
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }

    /** The second button; on a forced update it quits instead of postponing. */
    public void setButton2(boolean isForce, final ButtonClickListener listener) {
        button2.setText(isForce ? "退出应用" : "以后再说");
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick();
            }
        });
    }
}
