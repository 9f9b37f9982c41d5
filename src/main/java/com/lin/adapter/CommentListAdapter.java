/*
 * Renders each comment row of a paged list. The row's UserInfo comes from the inherited getItem,
 * and its city, name and email fill three text views. Rows reuse their views through a
 * CommentViewHolder kept as the tag. The name goes through buildEmotionText with the stored
 * context.
 */
package com.lin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lin.midea.R;
import com.lin.model.UserInfo;
import com.lin.feed2.PageSource;
import com.lin.feed2.SimpleListAdapter;
import com.lin.util.ImageUtils;

/**
 * 为包含评论部分的ListView设置的适配器
 */
public final class CommentListAdapter extends SimpleListAdapter {
	private LayoutInflater inflater = null;
	private ImageUtils imageUtils = null;
	private Context context;
	
	public CommentListAdapter(ListView listView, Context context, int state, int emptyMessage, PageSource pageSource) {
		// The superclass always receives loading_more and reloading, whatever is passed as state
		// and emptyMessage.
		super(listView, context, R.layout.loading_more, R.layout.reloading, pageSource);
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.imageUtils = new ImageUtils();
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder viewHolder;
		// A new row keeps its looked-up views in a holder set as its tag. A reused row reads them
		// back instead of searching again.
		if (convertView == null) {
			viewHolder = new CommentViewHolder();
			convertView = this.inflater.inflate(R.layout.it_comment, null);
			viewHolder.titleView = ((TextView) convertView.findViewById(R.id.name));
			viewHolder.authorView = ((TextView) convertView.findViewById(R.id.comContent));
			viewHolder.contentView = ((TextView) convertView.findViewById(R.id.time));
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (CommentViewHolder) convertView.getTag();
		}
		
		// 评论
		UserInfo comment = (UserInfo) getItem(position);

		// 填充评论项
		viewHolder.titleView.setText(comment.city);
		// buildEmotionText needs the context saved by the constructor.
		viewHolder.authorView.setText(this.imageUtils.buildEmotionText(comment.name, this.context));
		viewHolder.contentView.setText(comment.email);
		
		return convertView;
	}
}
