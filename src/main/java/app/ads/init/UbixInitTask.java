/*
 * Calls initUbix unless the id is flagged; only initUbix's success callback sets that flag.
 */
package app.ads.init;

import com.hling.sdk.HlAdClient;

final class UbixInitTask implements Runnable
{
  @Override
  public void run()
  {
    Boolean aBoolean = HlAdClient.initSuccessMap.get(AdSdkInitializer.ubixAppId);
    if (aBoolean == null || !aBoolean)
      AdSdkInitializer.initUbix(AdSdkInitializer.ubixAppId);
  }
}
