/*
 * Runs initMtg unless the id is flagged; the flag is set by initMtg's success callback, not by
 * this task.
 */
package app.ads.init;

import com.hling.sdk.HlAdClient;

final class MtgInitTask implements Runnable
{
  @Override
  public void run()
  {
    Boolean aBoolean = HlAdClient.initSuccessMap.get(AdSdkInitializer.mtgAppId);
    if (aBoolean == null || !aBoolean) {
      AdSdkInitializer.initMtg(AdSdkInitializer.mtgAppId, AdSdkInitializer.mtgAppKey);
    }
  }
}
