/*
 * Shows a dialog holding a swipeable pager of advert cover images, one page per advert in the list
 * given to the constructor. onCreate builds all pages through createAdapter, sets the page
 * transformer and wires the close button. Each page's image opens a web page or starts a download,
 * depending on the advert's open type, and then records a click event. Each page draws its own row
 * of indicator dots with the dot at its own index selected, so the row seems to follow the current
 * page.
 */
package com.evvenix.qjnn.widget.modialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evvenix.qjnn.R;
import com.evvenix.qjnn.bean.appad.AppAdvert;
import com.evvenix.qjnn.constant.SelfAdOpenTypeEnum;
import com.evvenix.qjnn.constant.SelfAdShowTypeEnum;
import com.evvenix.qjnn.manager.DownloadManager;
import com.evvenix.qjnn.utils.AdUtils;
import com.evvenix.qjnn.utils.EventUtils;
import com.evvenix.qjnn.utils.StringUtils;
import com.evvenix.qjnn.view.adapter.NoticePagerAdapter;
import com.evvenix.qjnn.widget.CoverImageView;
import com.evvenix.qjnn.widget.NoticePagerTransformer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 自有广告弹窗界面
 */
public class PagerDialog extends Dialog {
	private List<AppAdvert> adItems;
	private Activity activity;
	private ViewPager viewPager = null;
	private ImageView dismissImgView = null;

	public PagerDialog(Activity activity, List<AppAdvert> adItems) {
		super(activity, R.style.pagerDialog);
		this.activity = activity;
		this.adItems = adItems;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setWindowAnimations(R.style.popupAnimation);
		setContentView(R.layout.interteristal_dialog);
		viewPager = findViewById(R.id.dialog_viewpager);
		dismissImgView = findViewById(R.id.imageview_dismiss_dialog);
		viewPager.setAdapter(createAdapter());
		viewPager.setPageTransformer(true, new NoticePagerTransformer()); //使用自定义PageTransformer
		// A limit equal to the advert count keeps every page alive, so pages are not rebuilt while
		// swiping; with 3 adverts the limit is 3.
		viewPager.setOffscreenPageLimit(adItems.size());
		dismissImgView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private PagerAdapter createAdapter() {
		List<View> viewItems = new ArrayList<>();
		for (int i = 0; i < adItems.size(); i++){
			// Each page gets a fresh array with one slot per advert, filled only when dots are
			// drawn.
			final ImageView[] dots = new ImageView[adItems.size()];
			// Converts 7 dp to pixels for the current screen; at density 3 this gives 21 px.
			final int dotSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getContext().getResources().getDisplayMetrics());
			int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getContext().getResources().getDisplayMetrics());
			// This single params object is shared by every dot on the page, so all dots get the
			// same size and margins.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
			View dialogItemView = LayoutInflater.from(getContext()).inflate(R.layout.interteristal_dialog_viewpager, null);
			final CoverImageView imageView = dialogItemView.findViewById(R.id.simpleDraweeView);
			LinearLayout layout = dialogItemView.findViewById(R.id.dots_layout);
			final AppAdvert adItem = adItems.get(i);
			Glide.with(activity).load(adItem.getCover()).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESOURCE).centerCrop().placeholder(R.drawable.img_cover_default).into(imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A browser opens only for a web-type advert with a non-empty page URL, and a
					// download starts only for a download-type advert with a non-empty APK URL.
					// Otherwise nothing opens, but the click event below is still recorded.
					if (adItem.getOpenType() == SelfAdOpenTypeEnum.WEB.getIndex() && !StringUtils.isEmpty(adItem.getPageUrl())) {
						//浏览器打开
						AdUtils.openByBrowser(activity, adItem.getPageUrl());
					} else if (adItem.getOpenType() == SelfAdOpenTypeEnum.DOWNLOAD.getIndex() && !StringUtils.isEmpty(adItem.getApkUrl())) {
						//下载功能
						DownloadManager.uniqueInstance().downLoadFile(activity, adItem.getApkUrl(), adItem.getTitle(), adItem.getId());
					}
					EventUtils.appAdClickEvent(adItem.getId(), SelfAdShowTypeEnum.INTERTERISTAL.getText());
				}
			});
			// 多于一页时添加指示点，当前页的点为选中状态
			if (adItems.size() > 0 &&  adItems.size() != 1) {
				// Only runs when there is more than one advert. For page 1 of 3, the dots are
				// unselected, selected, unselected.
				for (int j = 0; j < adItems.size(); j++) {
					dots[j] = new ImageView(getContext());
					dots[j].setBackgroundResource(R.drawable.dot_select);
					params.leftMargin = margin;
					params.rightMargin = margin;
					if (j == i) {
						dots[j].setSelected(true);
					} else {
						dots[j].setSelected(false);
					}
					dots[j].setLayoutParams(params);
					layout.addView(dots[j], j);
				}
			}
			//添加页面
			viewItems.add(dialogItemView);
		}
		return new NoticePagerAdapter(viewItems);
	}

	@Override
	public void show() {
		// With an empty list the dialog is never shown.
		if (adItems.size() > 0) {
			super.show();
		}
	}
}
