/*
 * Handles the server side of one handshake connection. It reads a single message from the peer,
 * and if the message ends with the expected terminator, parses it as JSON peer info, broadcasts it
 * and stores the peer address. It then writes back this device's info plus the terminator and
 * sends a completion broadcast. ServerListener creates one instance per accepted socket and sets
 * socket before queuing it. Any exception is only logged.
 */
package app.download;

import android.content.Intent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.LogWriter;
import app.core.AppContextHolder;
import app.filetransfer.util.PrefsUtil;
import strings.StringDecoder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import info.LocalInfo;

public final class ReceiveTask extends SocketTask {

   public Socket socket;

   /**
    * Expects the terminator already stripped. Four string or int fields are required and a sixth
    * int is optional with a default of 0. Malformed JSON or a missing required field returns null
    * instead of throwing.
    */
   public static ParcelableData parseInfo(String json) {

      try {
         JSONObject object = new JSONObject(json);
         return new ParcelableData(
            object.getString(StringDecoder.decode("", "")),
            object.getInt(StringDecoder.decode("", "")),
            object.getString(StringDecoder.decode("", "")),
            object.getString(StringDecoder.decode("", "")),
            object.getInt(StringDecoder.decode("", "")),
            object.has(StringDecoder.decode("", ""))
               ? object.getInt(StringDecoder.decode("", ""))
               : 0
         );
      } catch (JSONException ex) {
         ex.printStackTrace();
         return null;
      }
   }

   @Override
   public final void close() throws IOException {
      // Does nothing if run was never given a socket.
      final Socket socket = this.socket;
      if (socket != null)
         socket.close();
   }

   @Override
   public final void run() {
      final Socket socket = this.socket;
      try
      {
         StringDecoder.decode("", "");
         StringDecoder.decode("", "");
         LogWriter.logDefault(StringDecoder.decode("", ""));
         // Stays 0 when the message lacks the terminator, so the reply is then built for type 0.
         int info = 0;
         socket.setKeepAlive(true);
         socket.setTcpNoDelay(true);
         final byte[] array = new byte[1024];
         // One read of at most 1024 bytes. A message split across reads fails the suffix check,
         // and the reply still goes out with type 0.
         final int read = new BufferedInputStream(socket.getInputStream()).read(array);
         if (read != -1) {
            final String s = new String(array, 0, read);
            if (s.endsWith(StringDecoder.decode("", ""))) {
               // If parseInfo returns null, reading type throws NullPointerException. The outer
               // catch logs it, and no reply or completion broadcast is sent.
               final ParcelableData info2 = parseInfo(s.substring(0, s.length() - StringDecoder.decode("", "").length()));
               info = info2.type;
               LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), info2));
               // Type 1 peers are addressed by the socket's remote address
               PrefsUtil.getInstance(AppContextHolder.context).putString2(StringDecoder.decode("", ""), (info == 1) ? socket.getInetAddress().getHostAddress() : info2.address);
            }
            final BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(socket.getOutputStream());
            bufferedOutputStream.write((ParcelableData.buildResponse(info, LocalInfo.get()) + StringDecoder.decode("", "")).getBytes());
            bufferedOutputStream.flush();
            // Half-closing output gives the peer end of stream so its single read returns. The
            // socket itself stays open here.
            socket.shutdownOutput();
            LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(new Intent(StringDecoder.decode("", "")));
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LogWriter.logDefault(StringDecoder.decode("", ""));
         }
      }
      catch (Exception ex) {
         StringDecoder.decode("", "");
         StringDecoder.decode("", "");
         LogWriter.logDefault(StringDecoder.decode("", ""));
         ex.printStackTrace();
      }
   }
}
