/*
 * Moves the banner to one of AdController's six position codes and then makes it visible;
 * setBannerPosition runs it on the UI thread. Each case builds wrap-content RelativeLayout params
 * with one vertical rule (top or bottom edge) and one horizontal rule (left edge, center or right
 * edge).
 */
package com.zensarel.game.zombieage.common;

import android.view.View;
import android.widget.RelativeLayout;

class BannerPositionTask implements Runnable {

	private final int position;

	BannerPositionTask(int position) {
		this.position = position;
	}

	@Override
	public void run() {

		// Example: POSITION_BOTTOM_CENTER (4) gives ALIGN_PARENT_BOTTOM plus CENTER_HORIZONTAL.
		// Fresh params are built on each run, so rules from an earlier position never carry over.
		switch (position) {
		case AdController.POSITION_TOP_LEFT: {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

			AdController.adView.setLayoutParams(lp);

			break;
		}
		case AdController.POSITION_TOP_CENTER: {
			RelativeLayout.LayoutParams lpb = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

			lpb.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lpb.addRule(RelativeLayout.CENTER_HORIZONTAL);

			AdController.adView.setLayoutParams(lpb);

			break;
		}
		case AdController.POSITION_TOP_RIGHT: {
			RelativeLayout.LayoutParams lpc = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
			lpc.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			lpc.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			AdController.adView.setLayoutParams(lpc);

			break;
		}
		case AdController.POSITION_BOTTOM_LEFT: {
			RelativeLayout.LayoutParams lpd = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
			lpd.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lpd.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

			AdController.adView.setLayoutParams(lpd);

			break;
		}
		case AdController.POSITION_BOTTOM_CENTER: {
			RelativeLayout.LayoutParams lpe = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
			lpe.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lpe.addRule(RelativeLayout.CENTER_HORIZONTAL);

			AdController.adView.setLayoutParams(lpe);

			break;
		}
		case AdController.POSITION_BOTTOM_RIGHT: {
			RelativeLayout.LayoutParams lpf = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
			lpf.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lpf.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

			AdController.adView.setLayoutParams(lpf);
			break;
		}
		// An unknown code leaves the current layout params in place, and the banner is still made
		// visible below.
		default: {
		}
		}
		// Runs for every code, so setting a position is also how a banner hidden by
		// BannerSetupTask or BannerHideTask is shown again.
		AdController.adView.setVisibility(View.VISIBLE);
	}
}
