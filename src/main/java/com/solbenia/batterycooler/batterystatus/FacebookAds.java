/*
 * Loads ads through the Audience Network library using the ids in AdPlacementIds: an interstitial
 * that is shown as soon as it loads, and a banner 50 dp high placed into a container inside the
 * given view. The ads and the last context are kept in static fields, so each call replaces the
 * earlier references.
 */
package com.solbenia.batterycooler.batterystatus;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookAds {
    public static InterstitialAd interstitialAd;

    public static AdView bannerAd;
    public static RelativeLayout adContainer;
    public static Context context;

    /**
     * A call both loads and, through onAdLoaded, displays a full-screen ad; a failed load reaches
     * onError, which does nothing, so no ad shows and the load is not retried.
     */
    public static void loadInterstitialAd(final Context c){
        interstitialAd = new InterstitialAd(c, AdPlacementIds.interstitialPlacementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                FacebookAds.interstitialAd.show();

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {

            }
        });
        interstitialAd.loadAd();
        context=c;
    }
    /**
     * The view must contain a RelativeLayout with the id fbadViewContainer; each call adds another
     * AdView to it without removing earlier ones.
     */
    public static void loadBannerAd(Context c, View v){
        adContainer= (RelativeLayout) v.findViewById(R.id.fbadViewContainer);
        bannerAd=new AdView(c, AdPlacementIds.bannerPlacementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        context=c;
        bannerAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });
    }


}
