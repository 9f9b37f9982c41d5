/*
 * Holds a grid cell's only image view and is kept as the cell's tag.
 */
package com.lin.adapter;

import android.widget.ImageView;

/**
 * 放置加载后的图片
 */
final class ImageGridViewHolder {
	ImageView imageView;
}
