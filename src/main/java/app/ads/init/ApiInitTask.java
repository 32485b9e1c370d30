package app.ads.init;

import com.halomobi.ssp.sdk.AdManager;
import com.hling.core.common.utils.MyUtils;
import com.hling.sdk.HlAdClient;

final class ApiInitTask implements Runnable
{
  @Override
  public void run()
  {
    Boolean aBoolean = HlAdClient.initSuccessMap.get(AdSdkInitializer.apiAppId);
    if (aBoolean == null || !aBoolean) {
      // Initializes with the config request's appId, but the flag is keyed by apiAppId.
      AdManager.init(MyUtils.getContext(), AdSdkInitializer.appId, false);
      HlAdClient.initSuccessMap.put(AdSdkInitializer.apiAppId, true);
    }
  }
}
