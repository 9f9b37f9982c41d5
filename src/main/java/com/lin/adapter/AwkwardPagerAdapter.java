/*
 * Shows a list of ItemInfo entries as ViewPager pages. Each page carries the item's text, a large
 * image, like, save and comment buttons, and a paged comment list below a header. instantiateItem
 * builds a page once per position and stores it in cachedPages. It stores the page's comment
 * adapter in commentAdapters. Later calls for the same position refill that cached view and reuse
 * that adapter. Each call ends with releaseBitmaps, which clears and recycles large images more
 * than three positions from the page just built. recycleDistantBitmaps runs the same kind of pass
 * on request.
 */
package com.lin.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lin.midea.R;
import com.lin.model.ItemInfo;
import com.lin.model.UserInfo;
import com.lin.ui.base.RequestTask;
import com.lin.feed.ImageLoader;
import com.lin.feed2.PageSource;
import com.lin.feed2.SmallFeedController;
import com.lin.midea.ToggleListener;
import com.lin.util.SettingsStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 简单的分页视图适配器
 */
public final class AwkwardPagerAdapter extends PagerAdapter {
	/**
	 * Kept by reference from the constructor argument, so pager positions index this same list and
	 * getCount follows its size.
	 */
	private ArrayList<ItemInfo> items; // 物品（项目）列表

	/**
	 * Comment adapter per page position. An entry is stored only when the item's tags were
	 * non-null at the page's first build, and addComment expects an entry for its position.
	 */
	private HashMap<Integer, Object> commentAdapters = new HashMap<Integer, Object>();
	ToggleListener listener;
	Context context;
	private LayoutInflater inflater;
	private boolean isMyPage = false;
	/**
	 * Page view per position. The shown code only adds entries and never removes them, so a
	 * position keeps its view for the adapter's whole life.
	 */
	private HashMap cachedPages = new HashMap();
	/**
	 * Large image view per position, scanned by both release passes to find images outside the
	 * window around the current page.
	 */
	private HashMap imageViews = new HashMap();
	private ImageLoader imageLoader;
	/**
	 * Bitmaps shown inside the window, rebuilt on each releaseBitmaps call. A bitmap listed here
	 * is never recycled in that pass.
	 */
	private Set bitmapsInUse = new HashSet();
	/**
	 * Bitmaps cleared from views outside the window in the current pass. They are recycled only if
	 * no in-window view still shows them.
	 */
	private Set bitmapsToRecycle = new HashSet();
	private SettingsStore util;
	/**
	 * Loading placeholder, also handed to the image loader. Neither release pass recycles it.
	 */
	private Bitmap defaultBitmap;
	/**
	 * When true, each page shows the text2 author bar with the avatar and hides text1.
	 */
	private boolean showFollowButton = false;

	// 接受上下文对象和项目列表参数
	public AwkwardPagerAdapter(Context context, ArrayList itemList) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = itemList;
		this.util = new SettingsStore(context);
		// The drawable must be a BitmapDrawable, or this cast throws during construction.
		this.defaultBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.detail_pic_loading)).getBitmap();
		this.imageLoader = new ImageLoader(context, defaultBitmap);
	}

	// 接受上下文对象和项目列表参数，用于“我的”页面
	public AwkwardPagerAdapter(Context context, ArrayList itemList, boolean mine, byte variant) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = itemList;
		this.util = new SettingsStore(context);
		// With this flag set, pages use the it_image_content header, load the large image from
		// phone and hide the dateText hint.
		this.isMyPage = true;
		this.defaultBitmap = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.detail_pic_loading)).getBitmap();
		this.imageLoader = new ImageLoader(context, defaultBitmap);
	}

	// 接受上下文对象和项目列表参数，并显示作者栏
	public AwkwardPagerAdapter(Context context, ArrayList itemList, boolean showFollowButton) {
		// All setup comes from the two-argument constructor. Only the author bar flag is added.
		this(context, itemList);
		this.showFollowButton = true;
	}

	// 设置切换监听器
	public final void setListener(ToggleListener listener) {
		this.listener = listener;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key object, so identity comparison
		// is enough.
		return (view == object);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final void destroyItem(View view, int position, Object object) {

	}

	@Override
	public final Object instantiateItem(View view, final int position) {
		// 创建要返回的视图根对象，填充布局
		View pageView = inflater.inflate(R.layout.ac_awkward_info, null);
		// For a cached position this freshly inflated view is dropped just below. The cached page
		// had its indicator hidden at its own first build.
		pageView.findViewById(R.id.load).setVisibility(View.GONE);

		// 取listView以附加一个列表适配器
		ListView listView;
		// The header's views are looked up on the header itself: a ListView attaches its header
		// only at its first layout. The page keeps its header as its tag.
		View header;

		// Cached position: reuse the earlier page and take its header from the tag, because that
		// header is already attached to this list.
		if (cachedPages.containsKey(position)) {
			// 之前已创建过
			pageView = (View) cachedPages.get(position);
			listView = (ListView) pageView.findViewById(R.id.list);
			header = (View) pageView.getTag();
		}
		else {
			listView = (ListView) pageView.findViewById(R.id.list);
			header = null;
			// 检查当前是否为“我的”页面
			if (this.isMyPage == true) {
				header = inflater.inflate(R.layout.it_image_content, null);
			}
			else {
				header = inflater.inflate(R.layout.it_awkward_content, null);
			}
			// The header is added before any adapter is set on this list, as older ListView
			// versions require. It becomes the list's first row.
			listView.addHeaderView(header); // 添加装备详细信息界面
			pageView.setTag(header);
		}

		// Views inside the header are looked up on the header. The author bar, buttons and second
		// date view are looked up on the page.
		EditText titleView = (EditText) header.findViewById(R.id.content);
		ImageView largeImage = (ImageView) header.findViewById(R.id.sicon);
		TextView remarkView = (TextView) header.findViewById(R.id.date);
		TextView contentView = (TextView) pageView.findViewById(R.id.date2);
		ImageView avatarView = (ImageView) pageView.findViewById(R.id.userIcon);
		TextView nicknameView = (TextView) pageView.findViewById(R.id.userName);
		Button saveButton = (Button) pageView.findViewById(R.id.saveBtn);
		Button commentButton = (Button) pageView.findViewById(R.id.commentBtn);
		
		Button likeButton = (Button) pageView.findViewById(R.id.upBtn);
		
		// 获取当前项目
		ItemInfo itemInfo = this.items.get(position);
		
		titleView.setTextSize(util.getTextSize());
		titleView.setText(itemInfo.title);
		remarkView.setText(itemInfo.subtitle);
		contentView.setText(itemInfo.subtitle);
		nicknameView.setText(itemInfo.nickname);
		titleView.setTextSize(util.getTextSize());
		// 显示喜欢的次数
		likeButton.setText("喜欢" + "(" + itemInfo.status + ")");
		
		// 判断当前是否为我的页面？
		if (isMyPage == true) {
			// This branch loads the image URL from phone and adds no click handler. The other
			// branch loads from address and opens the image viewer on tap.
			imageLoader.loadResizing(itemInfo.phone, largeImage, true);
			header.findViewById(R.id.dateText).setVisibility(View.GONE); // 提示不显示
		}
		else {
			imageLoader.loadResizing(itemInfo.address, largeImage, false);
			ImageOpenListener listener = new ImageOpenListener(this, itemInfo);
			largeImage.setOnClickListener(listener);
		}

		// Visibility follows address on both kinds of page. A null, empty or literal "null"
		// address hides the image.
		if (itemInfo.address != null
		&& !itemInfo.address.equals("")
		&& !itemInfo.address.equals("null")) {
			largeImage.setVisibility(View.VISIBLE);
		}
		else {
			largeImage.setVisibility(View.GONE);
		}

		// New listeners are made on every call, so a reused page acts on the item now at this
		// position.
		LikeClickListener likeClickListener = new LikeClickListener(this, itemInfo, likeButton);
		likeButton.setOnClickListener(likeClickListener);

		SaveClickListener saveClickListener = new SaveClickListener(this, itemInfo);
		saveButton.setOnClickListener(saveClickListener); // 准备接受评论
		ToggleClickListener commentClickListener = new ToggleClickListener(this, itemInfo);
		commentButton.setOnClickListener(commentClickListener);

		// Parameters used to fetch further comments of this item. They are read only when a new
		// comment adapter is created below.
		HashMap<String, String> connectionParams = new HashMap<String, String>();
		connectionParams.put("type", "16");
		connectionParams.put("awkwardId", String.valueOf(itemInfo.itemId));
		
		// 是否需要新建一个列表视图适配器
		Object listAdapterObj = null;
		// Existing adapter: notify it and set it on the list again, so the reused page shows its
		// current comments.
		if (commentAdapters.containsKey(position)) {
			listAdapterObj = commentAdapters.get(position);
			CommentListAdapter adapter = (CommentListAdapter) listAdapterObj;
			adapter.notifyDataSetChanged();
			listView.setAdapter(adapter);
		}
		else {
			// 评论视图的列表视图适配器
			if (itemInfo.tags != null) {
				// The context must be an Activity here, or this cast throws.
				PageSource pageSource = new SmallFeedController((Activity) context, connectionParams);
				listAdapterObj = new CommentListAdapter(listView, context, R.layout.loading_more, R.layout.reloading, pageSource);
				CommentListAdapter adapter = (CommentListAdapter) listAdapterObj;
				adapter.setItems(itemInfo.tags);
				// 评论正好5条时设置底部栏状态
				if (itemInfo.tags.size() == 5) {
					adapter.setFooterState(true);
				}
				listView.setAdapter(adapter);
				// Stored only when tags is non-null. A position whose tags are null retries on
				// each rebuild and never gains an entry.
				commentAdapters.put(position, listAdapterObj);
			}
			listView.setVisibility(View.VISIBLE);
		}

		// The author bar shows the author's avatar, with ic_launcher as fallback, and passes taps
		// to UserCollectClickListener with this item.
		if (showFollowButton) {
			pageView.findViewById(R.id.text2).setVisibility(View.VISIBLE);
			pageView.findViewById(R.id.text1).setVisibility(View.GONE);

			imageLoader.loadWithFallback(itemInfo.avatarUrl, avatarView, R.drawable.ic_launcher);

			pageView.findViewById(R.id.text2).setOnClickListener(new UserCollectClickListener(this, itemInfo));
		}
		else {
			pageView.findViewById(R.id.text2).setVisibility(View.GONE);
		}

		// 没有使用过，请加入
		if (cachedPages.containsKey(position) == false) {
			((ViewPager) view).addView(pageView);
			// Added to the pager only at first build. A cached page is still attached because
			// destroyItem never removes it.
			cachedPages.put(position, pageView);
		}

		// The first image view seen for a position is kept. A cached page reuses the same header,
		// so later calls find the same view.
		if (imageViews.containsKey(position) == false) {
			imageViews.put(position, largeImage);
		}

		// This runs after the page's image view is registered, so the page just built counts as
		// inside the window.
		releaseBitmaps(position);

		return pageView;
	}

	/**
	 * Inserts the comment at index 0 of this position's comment adapter and adds one to the item's
	 * count. It fails if no adapter was stored for the position.
	 */
	public final void addComment(int position, UserInfo comment) {
		CommentListAdapter adapter = (CommentListAdapter) commentAdapters.get(position);
		adapter.prependItem(0, comment);
		this.items.get(position).count += 1;
	}

	/** 回收当前页左右各三页以外的图片 */
	public final void recycleDistantBitmaps(int position) {
		// The window is inclusive: position 10 keeps 7 to 13. defaultBitmap is skipped, because
		// the image loader holds it too, and every drawable must be a BitmapDrawable.
		Iterator iterator = this.imageViews.keySet().iterator();
		while (true) {
			if (!(iterator.hasNext())) {
				return;
			}

			int imagePosition = ((Integer) iterator.next()).intValue();
			if (imagePosition < position - 3 || imagePosition > position + 3) {
				ImageView imageView = (ImageView) this.imageViews.get(imagePosition);
				if (imageView != null && imageView.getDrawable() != null) {
					Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
					if (bitmap != null && !bitmap.equals(defaultBitmap)) {
						// The drawable is cleared before recycling, so the view no longer holds
						// the bitmap that is about to be recycled.
						imageView.setImageDrawable(null);
						if (!bitmap.isRecycled())
							bitmap.recycle();
					}
				}
			}
		}
	}
	
	/** 释放当前页左右三页以外的图片 */
	private void releaseBitmaps(int position) {
		// 获取需要回收的图片
		Set keySet = this.imageViews.keySet();
		// Both sets are cleared first, so each call decides only from views as they stand now.
		bitmapsInUse.clear();
		bitmapsToRecycle.clear();

		// 避免释放范围内的图片
		Iterator i = keySet.iterator();
		while (i.hasNext()) {
			int imagePosition = (Integer) i.next();
			ImageView imageView = (ImageView) this.imageViews.get(imagePosition);
			if (imageView != null && imageView.getDrawable() != null) {
			
			Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
			if (bitmap != null) {
			
			// Same inclusive window as recycleDistantBitmaps. For position 4, image positions 1 to
			// 7 are kept.
			if (imagePosition >= position-3 && imagePosition <= position+3) {
				bitmapsInUse.add(bitmap);
				// An in-window view that still shows a bitmap already recycled elsewhere is
				// cleared.
				if (bitmap.isRecycled()) {
					imageView.setImageDrawable(null);
				}
			}
			else {
				// Outside the window the view is cleared at once. Its bitmap only becomes a
				// candidate for the recycling loop below.
				imageView.setImageDrawable(null);
				bitmapsToRecycle.add(bitmap);
			}

			}

			}
		}
		
		// 回收位图
		Iterator i2 = bitmapsToRecycle.iterator();
		while ( i2.hasNext() ) {
			Bitmap bitmap = (Bitmap) i2.next();
			// A bitmap dropped by a far view but still shown by a view in the window is kept, and
			// so is the placeholder.
			if (! bitmapsInUse.contains(bitmap)
			&& ! bitmap.isRecycled()
			&& ! bitmap.equals(defaultBitmap)) {
				bitmap.recycle();
			}
		}
	}

	// 收藏物品
	public final void saveItem(ItemInfo item, Context context) {
		// Sends the save request through a RequestTask. It carries the item id, the stored user's
		// id and issave 1, and no result is read here.
		RequestTask requestTask = new RequestTask(context);
		HashMap<String, String> connectionParams = new HashMap<String, String>();
		connectionParams.put("type", "17");
		connectionParams.put("awkwardId", String.valueOf(item.itemId));
		connectionParams.put("userId", "" + util.loadUser().userId);
		// 收藏
		connectionParams.put("issave", "1");
		requestTask.execute(new HashMap[] { connectionParams });
	}
}
