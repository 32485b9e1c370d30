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
      // Initializes with apiAppId, the same id the flag is keyed by.
      AdManager.init(MyUtils.getContext(), AdSdkInitializer.apiAppId, false);
      HlAdClient.initSuccessMap.put(AdSdkInitializer.apiAppId, true);
    }
  }
}
