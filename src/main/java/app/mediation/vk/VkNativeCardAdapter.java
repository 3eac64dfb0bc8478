/*
 * Only overrides getDescription: the VKNativeCard@ prefix goes to ErrorLog.appendAndBuild with a
 * null slot id.
 */
package app.mediation.vk;

import mediation.NativeCardAdapter;
import app.player.ErrorLog;

public final class VkNativeCardAdapter extends NativeCardAdapter
{
  @Override
  public String getDescription() {
    StringBuilder str = new StringBuilder();
    str.append("VKNativeCard");
    str.append('@');
    return ErrorLog.appendAndBuild(null, str);
  }
}
