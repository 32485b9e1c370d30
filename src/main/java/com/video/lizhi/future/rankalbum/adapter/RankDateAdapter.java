/*
 * Binds a list of ranked titles into rows that show a rank badge, cover, genres, description and
 * cast, and opens the title's detail page on tap. The RecyclerView inflates every row through
 * onCreateViewHolder and then calls onBindViewHolder, which passes the list entry and its index to
 * the holder's bindData. The adapter's context and value are shared by every holder, and value is
 * sent with each click log.
 */
package com.video.lizhi.future.rankalbum.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.lizhi.R;
import com.video.lizhi.future.video.activity.TVParticularsActivity;
import com.video.lizhi.future.video.holder.RecyclerItemBaseHolder;
import com.video.lizhi.server.entry.RankInfo;
import com.video.lizhi.utils.BitmapLoader;
import com.video.lizhi.utils.UMUpLog;

import java.util.HashMap;
import java.util.List;

public class RankDateAdapter extends RecyclerView.Adapter{
	private static final String TAG = "PichAdapter";
	
	private Context context;
	/**
	 * Only the caller's list reference is stored, so getItemCount needs it to be non-null, and the
	 * owner must notify the adapter when it changes the list.
	 */
	private List<RankInfo.Lists> detaList ;
	/**
	 * Passed unchanged into each click log, both as "value" and as the prefix of "des".
	 */
	private String value;

	public RankDateAdapter(Context context, List<RankInfo.Lists> detaList,String value) {
		this.context = context;
		this.detaList = detaList;
		this.value=value;
	}

	@Override
	public int getItemCount() {
		return detaList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i){
		// The cast holds because onCreateViewHolder builds a RankItemHolder for every view type.
		RankItemHolder holder = (RankItemHolder)viewHolder;
		holder.bindData(detaList.get(i),i);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int pos) {
		View view = LayoutInflater.from(context).inflate(R.layout.rank_date_item_film_az, viewGroup, false);
		return new RankItemHolder(view);
	}

	class RankItemHolder extends RecyclerItemBaseHolder {
		ImageView advertImage;
		TextView titleView,formView,describeView,actorView,rankPositionView;
		LinearLayout itemLayout;
		View dividerLine;
		View itemView;

		public RankItemHolder(View itemView) {
			super(itemView);
			this.itemView=itemView;
			advertImage = (ImageView)itemView.findViewById(R.id.iv_advert);  //封面
			titleView=(TextView)itemView.findViewById(R.id.tv_title);//标题
			formView=(TextView)itemView.findViewById(R.id.tv_form);//题材
			describeView=(TextView)itemView.findViewById(R.id.tv_describe);//描述
			dividerLine=itemView.findViewById(R.id.v_line);
			actorView=(TextView)itemView.findViewById(R.id.tv_actor);//主演
			rankPositionView=(TextView)itemView.findViewById(R.id.tv_rank_position);


		}

		public void bindData(final RankInfo.Lists item , final int position) {

			dividerLine.setVisibility(View.GONE);
			rankPositionView.setVisibility(View.VISIBLE);
			// Indexes 0 to 2 get a medal drawable and no text. From index 3 on, the row shows its
			// 1-based rank in italics on a plain background, so index 3 shows "4".
			if(position>2){
				SpannableString spannableString = new SpannableString((position+1)+"");
				StyleSpan span = new StyleSpan(Typeface.ITALIC);
				spannableString.setSpan(span,0,spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				rankPositionView.setText(spannableString);
				rankPositionView.setBackgroundResource(R.drawable.no_bg_az);
			}else{
				// The text is cleared because a recycled holder may still carry a number from a
				// row ranked lower down.
				rankPositionView.setText("");
				switch (position){
					case 0:
						rankPositionView.setBackgroundResource(R.drawable.number1_az);
						break;
					case 1:
						rankPositionView.setBackgroundResource(R.drawable.number2_az);
						break;
					case 2:
						rankPositionView.setBackgroundResource(R.drawable.number3_az);
						break;
				}

			}

			// On a null item only the rank badge is updated, and the other views keep what the
			// recycled holder last showed.
			if (item == null) {
				return;
			}
			String act=item.getAct();
			// A null or empty cast becomes the "unknown" label. Otherwise commas become two
			// spaces, so "A,B" shows as "主演：A  B".
			if(TextUtils.isEmpty(act)){
				act="主演：未知";
			}else{
				act="主演："+act.replaceAll(",","  ");
			}

			dividerLine.setVisibility(View.GONE);
			BitmapLoader.ins().loadImage(context,item.getVer_pic(), R.drawable.def_fanqie_v_az,advertImage);
			String types=item.getCat();
			String desc=item.getDesc();
			describeView.setText("简介："+desc);
			// "a,b" becomes "a · b". A null or empty value gives an empty string, and the genre
			// view is hidden.
			types=TextUtils.isEmpty(types)?"":types.replace(","," · ");
			if(!TextUtils.isEmpty(types)){
				formView.setVisibility(View.VISIBLE);

			}else{
				formView.setVisibility(View.GONE);

			}
			// On API 24 and later the text is parsed in legacy mode. The older path first rewrites
			// a red span into a font tag, which calls replace on getTitle(), so the title must be
			// non-null there.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
				formView.setText(Html.fromHtml(types,Html.FROM_HTML_MODE_LEGACY));
				titleView.setText(Html.fromHtml(item.getTitle(),Html.FROM_HTML_MODE_LEGACY));
				actorView.setText(Html.fromHtml(act,Html.FROM_HTML_MODE_LEGACY));
			}else{
				formView.setText(Html.fromHtml(types));
				titleView.setText(Html.fromHtml(item.getTitle().replace("<span style=\"color:red\">","<font color='#ff0033'>").replace("</span>","</font>")));
				actorView.setText(Html.fromHtml(act.replace("<span style=\"color:red\">","<font color='#ff0033'>").replace("</span>","</font>")));
			}



			// The listener captures the item and position from this bind. It logs the 1-based
			// rank, then opens the detail page by news id.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					HashMap<String, String> params = new HashMap<>();
					params.put("newsid",item.getNews_id());
					params.put("title", item.getTitle());
					params.put("value",value);
					params.put("des", value+"_"+item.getTitle());
					params.put("position",""+(position+1));
					UMUpLog.upLog(context,"click_rank_list_video",params);
					TVParticularsActivity.instens(context,item.getNews_id());

				}
			});
		}
	}
}
