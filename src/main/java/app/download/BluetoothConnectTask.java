/*
 * Connects as an RFCOMM client to one Bluetooth device, reads everything it sends as text and
 * passes the result to the rest of the app through a local broadcast. The caller sets device
 * before run starts. After a permission check, run opens an insecure socket, tries to connect up
 * to three times, then reads to the end of the stream. When connecting fails or an IOException
 * occurs, it broadcasts an empty extra instead of content.
 */
package app.download;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.UUID;

import app.ads.util.AdUtils;
import app.logging.LogWriter;
import app.core.AppContextHolder;
import app.filetransfer.util.PermissionUtil;
import strings.StringDecoder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class BluetoothConnectTask implements Runnable {

   /**
    * Must be assigned before run executes, because run uses it directly.
    */
   public BluetoothDevice device;

   @SuppressLint("MissingPermission")
   @Override
   public final void run() {
      BluetoothSocket socket = null;
      try 
      {
         StringDecoder.decode("", "");
         StringDecoder.decode("", "");
         LogWriter.logDefault(StringDecoder.decode("", ""));
         final String[] permissions = PermissionUtil.permissions;
         // When the permission check fails, run returns without any broadcast, so listeners
         // receive nothing.
         if (!PermissionUtil.PermissionChecker.hasPermissionForActivity(null))
            return;

         socket = device.createInsecureRfcommSocketToServiceRecord(
            UUID.fromString(StringDecoder.decode("", "")));

         // Up to three connection attempts
         int i = 0;
         // i counts failed attempts, and a successful connect breaks out with i below 3. For
         // example, fail, fail, succeed leaves i at 2, so i reaching 3 means all three attempts
         // threw.
         while (i < 3) {
            try 
            {
               socket.connect();
               break;
            }
            catch (IOException e) {
               e.printStackTrace();
               i++;
            }
         }

         if (i >= 3) {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            LogWriter.logDefault(StringDecoder.decode("", ""));
            // A failed connect sends an empty-string extra, the same form the IOException handler
            // sends.
            LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), ""));
            AdUtils.closeQuietly(socket);
            return;
         }

         final BufferedInputStream in = new BufferedInputStream(socket.getInputStream());
         final byte[] array = new byte[1024];
         // The sender writes the whole text and closes, so read until the end of the stream.
         final ByteArrayOutputStream received = new ByteArrayOutputStream();
         int r;
         while ((r = in.read(array)) != -1) {
            received.write(array, 0, r);
         }
         // An empty stream counts as failure; the IOException thrown here is caught below, which
         // sends the empty-extra broadcast.
         if (received.size() == 0) {
            throw new IOException(StringDecoder.decode("", ""));
         }
         // The bytes are decoded with the platform default charset.
         final String content = received.toString();
         StringDecoder.decode("", "");
         StringDecoder.decode("", "");
         LogWriter.logDefault(StringDecoder.decode("", "") + content);
         LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), content));
         AdUtils.closeQuietly(in);
         AdUtils.closeQuietly(socket);
      }
      catch (IOException ex) {
         ex.printStackTrace();
         LocalBroadcastManager.getInstance(AppContextHolder.context).sendBroadcast(new Intent(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), ""));
      }
      catch (Throwable ex) {
         // Any error other than an IOException closes the socket and is rethrown out of run.
         AdUtils.closeQuietly(socket);
         throw ex;
      }
   }
}
