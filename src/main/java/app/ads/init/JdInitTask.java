/*
 * Runs initJd unless the id is flagged. If initJd throws, the flag is not set here, so a later run
 * tries again.
 */
package app.ads.init;

import com.hling.sdk.HlAdClient;

final class JdInitTask implements Runnable
{
  @Override
  public void run()
  {
    Boolean aBoolean = HlAdClient.initSuccessMap.get(AdSdkInitializer.jdAppId);
    if (aBoolean == null || !aBoolean) {
      AdSdkInitializer.initJd(AdSdkInitializer.jdAppId);
      HlAdClient.initSuccessMap.put(AdSdkInitializer.jdAppId, true);
    }
  }
}
