package com.solbenia.batterycooler.batterystatus;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.l;
import com.facebook.ads.o;

public class FacebookAds {
    public static l interstitialAd;

    public static com.facebook.ads.i bannerAd;
    public static RelativeLayout adContainer;
    public static Context context;

    public static void loadInterstitialAd(final Context c){
        interstitialAd = new l(c, AdPlacementIds.interstitialPlacementId);
        interstitialAd.a(new o() {
            @Override
            public void a(com.facebook.ads.Ad ad) {
                FacebookAds.interstitialAd.b();

            }

            @Override
            public void a(com.facebook.ads.Ad ad, com.facebook.ads.AdError error) {

            }

            @Override
            public void b(com.facebook.ads.Ad ad) {

            }

            @Override
            public void c(com.facebook.ads.Ad ad) {

            }

            @Override
            public void d(com.facebook.ads.Ad ad) {

            }

            @Override
            public void e(com.facebook.ads.Ad ad) {

            }
        });
        interstitialAd.a();
        context=c;
    }
    public static void loadBannerAd(Context error, View v){
        adContainer= (RelativeLayout) v.findViewById(R.id.fbadViewContainer);
        bannerAd=new com.facebook.ads.i(error, AdPlacementIds.bannerPlacementId, com.facebook.ads.h.a);
        adContainer.addView(bannerAd);
        bannerAd.a();
        context=error;
        bannerAd.setAdListener(new com.facebook.ads.f() {
            @Override
            public void a(com.facebook.ads.Ad ad) {

            }

            @Override
            public void a(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {

            }

            @Override
            public void b(com.facebook.ads.Ad ad) {

            }

            @Override
            public void c(com.facebook.ads.Ad ad) {

            }
        });
    }


}
