package com.video.lizhi.utils.views.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nextjoy.library.core.event.MessageCenter;
import com.nextjoy.library.net.StringResponseCallback;
import com.video.lizhi.AppConfig2;
import com.video.lizhi.R;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.api.API_TV;
import com.video.lizhi.server.entry.PichVariethBean;
import com.video.lizhi.server.entry.TVPlayLinkItemBean;
import com.video.lizhi.utils.DLUtils;
import com.video.lizhi.utils.DowloadTransferUtils;
import com.video.lizhi.utils.GsonUtils;
import com.video.lizhi.utils.ToastUtil;
import com.video.lizhi.utils.net.AESKeyResponseCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.TreeSet;

import jaygoo.library.m3u8downloader.bean.DefListBean;
import jaygoo.library.m3u8downloader.bean.DownBean;

/**
 * Download picker of the detail page and the download list: a definition and the episodes to
 * download (the named issues of pichs, or the episode names the list gives, else the series'
 * episodes the backend lists, the one being played until they come). "开始下载" asks the backend
 * for each episode's play address in the chosen definition, as the detail page does for play,
 * sends event 6180 and closes once the event is delivered; each answer queues its DownBean
 * (status 0, the address as path, with the show's episode names) in the download list and starts
 * the queue; startDowload starts the first waiting entry when none is running.
 */
public class TVSelectVideoDowloadPopup extends PopupWindow implements View.OnClickListener {

    private final Activity activity;
    private final String cover, title, newsId, plId, newsType;
    private final ArrayList<PichVariethBean> pichs;
    private final HashMap<String, String> header;
    private final View rootView;
    private final ArrayList<String> defNames = new ArrayList<>();
    private final ArrayList<String> episodes = new ArrayList<>();
    private final TreeSet<Integer> selected = new TreeSet<>();
    private ArrayList<DefListBean> defs;
    private int def, first, retry, next;
    private String site;
    private ArrayList<String> names;

    public TVSelectVideoDowloadPopup(Activity activity, String cover, String title, int position, String newsId, String plId,
                                     ArrayList<PichVariethBean> pichs, String newsType, HashMap<String, String> header, String site, int from) {
        this.activity = activity;
        this.cover = cover;
        this.title = title;
        this.newsId = newsId;
        this.plId = plId;
        this.pichs = pichs;
        this.newsType = newsType;
        this.header = header;
        this.site = site;
        rootView = LayoutInflater.from(activity).inflate(R.layout.popup_select_dowload_az, null);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(title);
        rootView.findViewById(R.id.iv_back).setOnClickListener(this);
        rootView.findViewById(R.id.tv_download).setOnClickListener(this);
        RecyclerView rvDef = rootView.findViewById(R.id.rv_def);
        rvDef.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvDef.setAdapter(new TextAdapter(defNames, false));
        RecyclerView rvEpisode = rootView.findViewById(R.id.rv_episode);
        rvEpisode.setLayoutManager(new GridLayoutManager(activity, 5));
        rvEpisode.setAdapter(new TextAdapter(episodes, true));
        setWidth(AppConfig2.getScreenWidth());
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable());
        setContentView(rootView);
    }

    /** The download list's form: the episodes are the names the record keeps. */
    public TVSelectVideoDowloadPopup(Activity activity, String cover, String title, int position, String newsId, String plId,
                                     ArrayList<String> names, String newsType, HashMap<String, String> header, String site) {
        this(activity, cover, title, position, newsId, plId, null, newsType, header, site, 0);
        this.names = names;
    }

    /** Shows the picker as high as view; position is the playing episode (-1: none). */
    public void show(View view, ArrayList<DefListBean> defs, int position, int retry, int next, String site, boolean fromDetail) {
        this.defs = defs;
        this.retry = retry;
        this.next = next;
        this.site = site;
        defNames.clear();
        if (defs != null) {
            for (DefListBean bean : defs) defNames.add(bean.getDef_name());
        }
        def = 0;
        episodes.clear();
        selected.clear();
        first = 0;
        if (pichs != null && pichs.size() > 0) {
            for (PichVariethBean bean : pichs) episodes.add(bean.getName());
        } else if (names != null && names.size() > 0) {
            episodes.addAll(names);
        } else if (position >= 0) {
            first = position;
            episodes.add(String.valueOf(position + 1));
            loadEpisodes(position);
        }
        if (position >= 0 && episodes.size() > 0) selected.add(episodes.size() == 1 ? 0 : Math.min(position, episodes.size() - 1));
        ((RecyclerView) rootView.findViewById(R.id.rv_def)).getAdapter().notifyDataSetChanged();
        ((RecyclerView) rootView.findViewById(R.id.rv_episode)).getAdapter().notifyDataSetChanged();
        setAnimationStyle(R.style.popwin_anim_style);
        setHeight(view.getHeight());
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /** A series without pichs (news type 12): its episodes as the backend lists them, the playing one chosen. */
    private void loadEpisodes(final int position) {
        API_TV.ins().getEpisodeList("download", newsId, new StringResponseCallback() {
            @Override
            public boolean onStringResponse(String body, int code, String msg, int id, boolean isCache) {
                ArrayList<PichVariethBean> list = TextUtils.isEmpty(body) ? new ArrayList<PichVariethBean>() : GsonUtils.jsonToList(body, PichVariethBean.class);
                if (list.size() <= position) {
                    return false;
                }
                episodes.clear();
                for (PichVariethBean bean : list) episodes.add(bean.getName());
                first = 0;
                selected.clear();
                selected.add(position);
                ((RecyclerView) rootView.findViewById(R.id.rv_episode)).getAdapter().notifyDataSetChanged();
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_download) {
            if (selected.isEmpty()) {
                ToastUtil.showBottomToast("请选择要下载的剧集");
                return;
            }
            queue();
            // after event 6180's delivery (the event bus delivers on the main looper), which the
            // download list screen's dismiss listener reads
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
            return;
        }
        dismiss();
    }

    private void queue() {
        LinkedList<DownBean> list = DLUtils.ins().getDownLoadInfo();
        final String defName = defNames.isEmpty() ? "" : defNames.get(def);
        for (int i : selected) {
            final DownBean bean = new DownBean();
            bean.setId(newsId + "_" + (first + i) + "_" + defName);
            if (list.contains(bean)) continue;
            bean.setNewsid(newsId);
            bean.setVsch(String.valueOf(first + i + 1));
            bean.setVname(title);
            bean.setVmname(episodes.get(i));
            bean.setNames(new ArrayList<>(episodes));
            bean.setVcover(cover);
            bean.setPl_id(plId);
            bean.setNewsType(newsType);
            bean.setSite(site);
            bean.setHeader(header);
            bean.setDef_list(defs);
            bean.setVquatly(defName);
            bean.setRetry(retry);
            bean.setNext(next);
            String num = pichs != null && pichs.size() > i ? pichs.get(i).getPlaylink_num() : bean.getVsch();
            API_TV.ins().getTvURL("download", newsId, retry, next, num, defName, activity, new AESKeyResponseCallback() {
                @Override
                public boolean onStringResponse(String responseStr, int id, String error, int request, boolean isSusses) {
                    TVPlayLinkItemBean link = id == 200 && !TextUtils.isEmpty(responseStr) ? GsonUtils.json2Bean(responseStr, TVPlayLinkItemBean.class) : null;
                    if (link == null || link.getUrl_list() == null || link.getUrl_list().isEmpty()) {
                        ToastUtil.showBottomToast(error);
                        return false;
                    }
                    // the definition's address, else the first, as the page picks it for play
                    TVPlayLinkItemBean.url_listItem item = link.getUrl_list().get(0);
                    for (TVPlayLinkItemBean.url_listItem u : link.getUrl_list()) {
                        if (TextUtils.equals(u.getDef_name(), defName)) item = u;
                    }
                    bean.setPath(item.getSurl());
                    if (item.getPh() != null) bean.setHeader(item.getPh());
                    LinkedList<DownBean> saved = DLUtils.ins().getDownLoadInfo();
                    if (!saved.contains(bean)) {
                        saved.add(bean);
                        DLUtils.ins().setDownLoadInfo(saved);
                    }
                    startDowload();
                    return false;
                }
            });
        }
        ToastUtil.showBottomToast("已加入下载列表");
        MessageCenter.getInstance().sendMessage(6180, 0, 0, null);
    }

    /** Starts the first waiting download unless one is running. */
    public void startDowload() {
        LinkedList<DownBean> list = DLUtils.ins().getDownLoadInfo();
        for (DownBean bean : list) {
            if (bean.getStatus() == 1) return;
        }
        for (DownBean bean : list) {
            if (bean.getStatus() == 0) {
                // saved before the hand-over, whose failures save the entry's own status
                bean.setStatus(1);
                DLUtils.ins().setDownLoadInfo(list);
                DowloadTransferUtils.Companion.get().DowloadTruns(bean, activity);
                return;
            }
        }
    }

    /** Names in a row; single choice (definitions) or several (episodes). */
    private class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<String> names;
        private final boolean multi;

        TextAdapter(ArrayList<String> names, boolean multi) {
            this.names = names;
            this.multi = multi;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerItemBaseHolder(LayoutInflater.from(activity).inflate(R.layout.item_pich_az, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            TextView tv = holder.itemView.findViewById(R.id.tv_name);
            tv.setText(names.get(position));
            tv.setSelected(multi ? selected.contains(position) : position == def);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!multi) def = position;
                    else if (!selected.remove(position)) selected.add(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }
}
