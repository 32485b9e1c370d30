/*
 * Initializes the GDT SDK with the parsed id unless it is already flagged, then sets the flag
 * right after the init call returns, whatever the SDK's own outcome.
 */
package app.ads.init;

import com.hling.core.common.utils.MyUtils;
import com.hling.sdk.HlAdClient;
import com.qq.e.comm.managers.GDTAdSdk;

final class GdtInitTask implements Runnable
{
  @Override
  public void run()
  {
    Boolean aBoolean = HlAdClient.initSuccessMap.get(AdSdkInitializer.gdtAppId);
    if (aBoolean == null || !aBoolean) {
      GDTAdSdk.init(MyUtils.getContext(), AdSdkInitializer.gdtAppId);
      HlAdClient.initSuccessMap.put(AdSdkInitializer.gdtAppId, true);
    }
  }
}
