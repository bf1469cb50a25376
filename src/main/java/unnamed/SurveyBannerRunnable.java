/*
 * Posted to the UI handler by SurveyController after a delay, it adds one survey banner to the
 * current MarketingBannerManager, and skips silently when no survey is loaded or no manager
 * exists.
 */
package unnamed;

import com.meldelix.livepoker.marketbanners.MarketingBanner;
import com.meldelix.livepoker.marketbanners.MarketingBannerManager;

class SurveyBannerRunnable implements Runnable {

	final SurveyController controller;

	SurveyBannerRunnable(SurveyController controller) {
		this.controller = controller;
	}
	
	@Override
	public void run() {
		if (controller.survey != null) {
			MarketingBannerManager bannerManager = MarketingBannerManager.getCurrent();
			if (bannerManager != null) {
				bannerManager.addBanners(new MarketingBanner[]{controller.buildMarketBanner()});
			}
		}
	}

}
