/*
 * Routes a tap in the category grid to a screen chosen from the tapped TencentUtil entry's code
 * and total fields. Code 0 picks by total, code -1 opens the other-collect screen, and any other
 * code is treated as a server category id.
 */
package com.lin.midea;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lin.model.TencentUtil;

final class CategoryItemClickListener implements
		AdapterView.OnItemClickListener {

	private CategoryListTask task;

	CategoryItemClickListener(CategoryListTask task) {
		this.task = task;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int p, long i) {
		Intent intent;
		TencentUtil category = (TencentUtil) task.activity.types.get(p);
		// Code 0 entries switch on total: 7, 1 and 8 open fixed screens, and any other total opens
		// the idea category with typeId 0 and that total as flag.
		if(category.code == 0){
			switch(category.total){
				case 7 :
					intent = new Intent(task.activity.getContext(),
							ActivityIndex.class);
					task.activity.startActivity(intent);
					break;
				case 1 :
					intent = new Intent(task.activity.getContext(),
							ActivityAwkwardRandom.class);
					task.activity.startActivity(intent);
					break;
				case 8:
					// 日期时间轴
					intent = new Intent(task.activity.getContext(), ActivityTypeDate.class);
					task.activity.startActivity(intent);
					break;
				default:
					intent = new Intent(task.activity.getContext(),
							ActivityIdeaCategory.class);
					intent.putExtra("typeId", ((TencentUtil) task.activity.types.get(p)).code);
					intent.putExtra("flag", category.total);
					intent.putExtra("typeName", ((TencentUtil) task.activity.types.get(p)).message);
					task.activity.startActivity(intent);
					break;
			}
		}else if(category.code == -1){
			intent = new Intent(task.activity.getContext(),
					ActivityOtherCollect.class);
			intent.putExtra("flag", category.total);
			intent.putExtra("typeName", ((TencentUtil) task.activity.types.get(p)).message);
			task.activity.startActivity(intent);
		}else{
			intent = new Intent(task.activity.getContext(),
					ActivityIdeaCategory.class);
			intent.putExtra("typeId", ((TencentUtil) task.activity.types.get(p)).code);
			intent.putExtra("typeName", ((TencentUtil) task.activity.types.get(p)).message);
			task.activity.startActivity(intent);
		}
	}
}
