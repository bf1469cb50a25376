/*
 * Turns a survey model into a marketing banner with the survey's image, id and headline, a fixed
 * button text from resources, the NO_CODE_TEST action and a display time of 2. Its view and close
 * hooks send no_code_test tracking events named after the survey.
 */
package com.meldelix.livepoker.marketbanners;

import android.util.Log;

import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.net.MalformedURLException;

import unnamed.SurveyModel;
import unnamed.SurveyPreferences;

public class SurveyMarketingBanner extends MarketingBanner {
    private SurveyModel survey;
    
    public SurveyMarketingBanner(SurveyModel survey) {
        this.survey = survey;
        
        try {
            setImageUrl(this.survey.imageUrl);
        } catch (MalformedURLException e) {
            // On a bad URL only a warning is logged, and the image URL keeps its default of null.
            Log.w("SurveyMarketingBanner", "Could not parse URL: " + this.survey.imageUrl);
        }
        
        setId(String.valueOf(this.survey.id));
        setHeadline(this.survey.headline);
        setButtonText(LivePokerApplication.getContext().getString(R.string.HiLoPromo_Popup_ConfirmButton_Break));
        setAction(MarketingBannerAction.NO_CODE_TEST);
        setDisplayTime(2);
    }

    @Override
    public void onViewed(String target) {
        // The first view per instance also saves the survey id to SurveyPreferences; later views
        // send nothing.
        if (!viewTracked) {
            ZTracker.getInstance().trackEvent("dialog", "1", "no_code_test", survey.name, "", "view", "marketing_banner", "", "count");
            new SurveyPreferences().saveSurveyId(survey.getId());
            viewTracked = true;
        }
    }

    @Override
    public void onClosed(String target) {
        // Every close is tracked as a dismiss.
        ZTracker.getInstance().trackEvent("dialog", "1", "no_code_test", survey.name, "", "dismiss", "marketing_banner", "", "count");
    }
}
