/*
 * Starts Sigmob with the parsed id and key unless the id is flagged; neither this task nor
 * initSigmob sets that flag.
 */
package app.ads.init;

import com.hling.sdk.HlAdClient;

final class SigmobInitTask implements Runnable
{
  @Override
  public void run()
  {
    Boolean aBoolean = HlAdClient.initSuccessMap.get(AdSdkInitializer.sigmobAppId);
    if (aBoolean == null || !aBoolean) {
      AdSdkInitializer.initSigmob(AdSdkInitializer.sigmobAppId, AdSdkInitializer.sigmobAppKey);
    }
  }
}
