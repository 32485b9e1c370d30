/*
 * Runs initBaidu unless the Baidu id is already flagged, and flags that id as soon as the call
 * returns.
 */
package app.ads.init;

import com.hling.sdk.HlAdClient;

final class BdInitTask implements Runnable
{
  @Override
  public void run()
  {
    Boolean aBoolean = HlAdClient.initSuccessMap.get(AdSdkInitializer.baiduAppId);
    if (aBoolean == null || !aBoolean) {
      AdSdkInitializer.initBaidu(AdSdkInitializer.baiduAppId);
      HlAdClient.initSuccessMap.put(AdSdkInitializer.baiduAppId, true);
    }
  }
}
