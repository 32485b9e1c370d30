/*
 * Describes the request for one app's remote ad configuration, with fixed task id and type
 * constants and a JSON content-type header.
 */
package app.ads.init;

import com.hling.core.common.utils.Config;
import com.hling.core.common.utils.HttpUrlSettings;
import com.hling.core.common.utils.MyUtils;
import com.hling.core.engine.TaskIds;
import com.hling.core.engine.TaskTypes;
import com.hling.core.engine.net.HttpTask;

import java.io.OutputStream;
import java.net.HttpURLConnection;

public final class InitDataTask extends HttpTask
{
  private String appId;

  public InitDataTask(String appId)
  {
    super(MyUtils.getContext());
    this.appId = appId;
  }

  @Override
  protected void setRequestHeaders(HttpURLConnection connection) {
    connection.setRequestProperty("Content-Type", "application/json");
  }

  /**
   * Writes nothing, so the request has no body despite its JSON content type.
   */
  @Override
  protected void writeBody(OutputStream outputStream)
  {
  }

  @Override
  public int getTaskId()
  {
    return TaskIds.INIT_DATA;
  }

  @Override
  protected int getTaskType()
  {
    return TaskTypes.INIT_DATA;
  }

  /**
   * Appends to the base URL with no separator or encoding; an appId of "a1" gives base +
   * "appid=a1&sdk=" + SDK_VERSION.
   */
  @Override
  public String getUrl()
  {
    return HttpUrlSettings.getInitUrl() + "appid=" + this.appId + "&sdk=" + Config.SDK_VERSION;
  }

  @Override
  public String getName()
  {
    return "InitDataTask";
  }
}
