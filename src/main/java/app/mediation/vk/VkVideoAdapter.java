/*
 * Only overrides getDescription: the VKVideo@ prefix goes to ErrorLog.appendAndBuild with a null
 * slot id.
 */
package app.mediation.vk;

import mediation.VideoAdapter;
import app.player.ErrorLog;

public final class VkVideoAdapter extends VideoAdapter
{
  @Override
  public String getDescription() {
    StringBuilder str = new StringBuilder();
    str.append("VKVideo");
    str.append('@');
    return ErrorLog.appendAndBuild(null, str);
  }
}
