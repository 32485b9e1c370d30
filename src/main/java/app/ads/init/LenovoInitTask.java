/*
 * Runs initLenovo with the parsed Lenovo id unless it is already flagged, then records the flag
 * under that same id.
 */
package app.ads.init;

import com.hling.sdk.HlAdClient;

final class LenovoInitTask implements Runnable
{
  @Override
  public void run()
  {
    Boolean aBoolean = HlAdClient.initSuccessMap.get(AdSdkInitializer.lenovoAppId);
    if (aBoolean == null || !aBoolean) {
      AdSdkInitializer.initLenovo(AdSdkInitializer.lenovoAppId);
      HlAdClient.initSuccessMap.put(AdSdkInitializer.lenovoAppId, true);
    }
  }
}
