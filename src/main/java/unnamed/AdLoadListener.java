/*
 * Callback that receives the ad context and the loader that produced it when an ad loads.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

public interface AdLoadListener {

  void onAdLoaded(AdContext adContext, AdLoader source);

}
