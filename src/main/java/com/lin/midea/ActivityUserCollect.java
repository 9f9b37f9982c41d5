/*
 * Shows a user's public profile, passed as the serializable "user" extra, above a list of that
 * user's posts that PostListAdapter fills through FeedController. initListener fills the header
 * texts and the avatar and hides the bottom bar for the current user's own profile. It builds the
 * list only when the user id is non-zero. The bottom buttons send a type-34 request with the
 * friend id or open ActivityMsgDetailList. Tapping the avatar opens ActivityImageList with its
 * URL. initView must run first, because the other methods use the views it finds.
 */
package com.lin.midea;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lin.feed.DrawableLoader;
import com.lin.feed2.FeedController;
import com.lin.adapter.PostListAdapter;
import com.lin.ui.base.BaseActivity;
import com.lin.ui.base.RequestTask;
import com.lin.model.UserProfile;

import java.util.HashMap;

public class ActivityUserCollect extends BaseActivity implements View.OnClickListener {
	private TextView nameText;
	private TextView signText;
	private TextView followText;
	private ListView commentList;
	ImageView avatar;
	private UserProfile user;
	private DrawableLoader imageLoader = new DrawableLoader();

	@Override
	public final void initView() {
		setContentView(R.layout.activity_user_collect);
		View publicInfo = LayoutInflater.from(this).inflate(R.layout.frame_user_public, null);

		this.commentList = ((ListView) findViewById(R.id.list));
		
		// The header is added in initView, before initListener sets the adapter, as older ListView
		// versions require headers to be added before setAdapter.
		this.commentList.addHeaderView(publicInfo);
		
		this.avatar = ((ImageView) findViewById(R.id.avatar));
		this.nameText = ((TextView) findViewById(R.id.highlight_line_text));
		this.signText = ((TextView) findViewById(R.id.text_2));
		this.followText = ((TextView) findViewById(R.id.text_fans));
	}

	@Override
	public final void initData() {
		this.avatar.setOnClickListener(this);
		findViewById(R.id.btn_bottom1).setOnClickListener(this);
		findViewById(R.id.btn_bottom2).setOnClickListener(this);
	}

	@Override
	public final void initListener() {
		this.user = ((UserProfile) getIntent().getSerializableExtra("user"));
		
		
		// The bottom bar is hidden when the shown user's id equals the id from helper.loadUser().
		if (this.user.userId == helper.loadUser().userId) {
			findViewById(R.id.bottomBar).setVisibility(View.GONE);
		}

		// A user id of 0 skips the list setup and leaves the list without an adapter; the header
		// texts below are still filled.
		if (this.user.userId != 0) {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "40");
			params.put("flag", String.valueOf(7));
			params.put("byte", String.valueOf(1));
			params.put("isComment", String.valueOf(1));
			params.put("cNum", String.valueOf(5));
			params.put("userId", String.valueOf(this.user.userId));

			FeedController controller = new FeedController(this, params);
			final PostListAdapter adapter = new PostListAdapter(this.commentList, this, R.layout.post_card2, R.layout.post_card2_mask,controller);
			this.commentList.setAdapter(adapter);
			this.commentList.setOnScrollListener(adapter);
			// The click listener gets the adapter and the same params map that the controller was
			// built with.
			this.commentList.setOnItemClickListener(new UserCollectItemClickListener(this, adapter, params));
		}

		this.nameText.setText(this.user.nickname);
		this.signText.setText(this.user.say);
		// The fans count is appended directly after the str_fans text, so a label "Fans:" with 12
		// gives "Fans:12".
		this.followText.setText(this.getString(R.string.str_fans) + this.user.fansCount);
		TextView labelCollects=(TextView)findViewById(R.id.text_like);
		labelCollects.setText("收藏数(" + this.user.num + ")");

		
		Drawable avatar = null;
		// The default head is shown when images are off, the URL is empty or null, or loadDrawable
		// returns null. AvatarLoadCallback is passed to the loader along with the URL.
		if ((helper.isShowIcon()) && (!"".equals(this.user.avatarUrl))) {
			avatar = this.imageLoader.loadDrawable(this.user.avatarUrl, getContext(),helper.ensurePreferences(), new AvatarLoadCallback(this));
		}
	

		if (avatar == null)
			this.avatar.setImageResource(R.drawable.tht_default_head);
		else
			this.avatar.setImageDrawable(avatar);
	}

	@Override
	public void onClick(View v) {
		RequestTask rt;
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_bottom1:
			rt = new RequestTask(this);

			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "34");
			params.put("userId", String.valueOf(helper.loadUser().userId));
			params.put("friendId", String.valueOf(this.user.userId));
			params.put("flag", String.valueOf(1));

			// This request sets no callback, so its result is not handled in this class.
			rt.execute(new HashMap[] { params });
			break;
		case R.id.btn_bottom2:
			intent = new Intent(getContext(), ActivityMsgDetailList.class);
			intent.putExtra("friendId", this.user.userId);
			intent.putExtra("fname", this.user.nickname);
			startActivity(intent);
			break;
		case R.id.avatar:
			// Only a null URL is skipped here; an empty URL still opens ActivityImageList, while
			// the header load above also skips empty strings.
			if (this.user.avatarUrl != null) {
				intent = new Intent(getContext(), ActivityImageList.class);
				intent.putExtra("web", true);
				intent.putExtra("url", this.user.avatarUrl);
				startActivity(intent);
			}

			break;
		}
	}
}
