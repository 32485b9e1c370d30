/*
 * Runs initKuaishou unless the id is flagged. Because parseConfig clears the flags first, each new
 * config initializes Kuaishou again.
 */
package app.ads.init;

import com.hling.sdk.HlAdClient;

final class KsInitTask implements Runnable
{
  @Override
  public void run()
  {
    Boolean aBoolean = HlAdClient.initSuccessMap.get(AdSdkInitializer.ksAppId);
    if (aBoolean == null || !aBoolean) {
      AdSdkInitializer.initKuaishou(AdSdkInitializer.ksAppId);
      HlAdClient.initSuccessMap.put(AdSdkInitializer.ksAppId, true);
    }
  }
}
