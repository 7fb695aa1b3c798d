package com.talkweb.bitmap;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * Replacement for the talkweb image loader, handing on to Universal Image Loader: the view shows
 * the default image until the one at the url has loaded, decoded to about the size asked.
 */
public class ImageLoader {
	private final com.nostra13.universalimageloader.core.ImageLoader loader = com.nostra13.universalimageloader.core.ImageLoader
			.getInstance();

	public ImageLoader(Context context) {
		synchronized (ImageLoader.class) {
			if (!loader.isInited()) {
				loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
			}
		}
	}

	public void DisplayImage(String url, ImageView imageView, int defaultResId, final int requiredSize) {
		imageView.setImageResource(defaultResId);
		if (TextUtils.isEmpty(url)) {
			return;
		}
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultResId)
				.showImageOnFail(defaultResId).showImageForEmptyUri(defaultResId).cacheInMemory(true).build();
		loader.displayImage(url,
				new ImageViewAware(imageView) {
					public int getWidth() {
						return requiredSize;
					}

					public int getHeight() {
						return requiredSize;
					}
				}, options);
	}
}
